/*
 * Moves the edit screen's ViewPager forward one page on tap, then asks the activity to refresh its
 * page indicator. The shared ViewExt.lastClickTime gate drops taps that come within 300 ms of the
 * last accepted one.
 */
package com.seldeno.aggocr.ui.edit;

import android.view.View;

import androidx.annotation.NonNull;

import log.Logger;
import com.seldeno.aggocr.databinding.ActivityPicsEditBinding;
import com.seldeno.lib_base.ext.ViewExt;

/**
 * 下一页
 */
public final class NextPageClickListener implements View.OnClickListener {

    @NonNull
    public final PicsEditActivity activity;
    @NonNull
    public final ActivityPicsEditBinding binding;

    public NextPageClickListener(@NonNull final PicsEditActivity activity, @NonNull final ActivityPicsEditBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - ViewExt.lastClickTime > 300L) {
            // The pager moves only while pageIndex is below the adapter's item count. For example,
            // pageIndex 2 targets item 3.
            if (activity.pageIndex < activity.cropedAdapter.items.size()) {
                binding.viewpager.setCurrentItem(activity.pageIndex + 1);
                activity.updatePageIndicator();
            }
            // The time is stamped even when the pager did not move, so a tap at the boundary still
            // starts a new 300 ms window.
            ViewExt.lastClickTime = currentTimeMillis;
        } else {
            Logger.log("ViewExt", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u8bf7\u7a0d\u7b49");
        }
    }
}
