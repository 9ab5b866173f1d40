/*
 * Moves the edit screen's ViewPager back one page on tap and refreshes the activity's page
 * indicator. This happens behind the 300 ms gate on the static ViewExt.lastClickTime that the
 * other listeners share.
 */
package com.seldeno.aggocr.ui.edit;

import android.view.View;

import androidx.annotation.NonNull;

import log.Logger;
import com.seldeno.aggocr.databinding.ActivityPicsEditBinding;
import com.seldeno.lib_base.ext.ViewExt;

/**
 * 上一页
 */
public final class PrevPageClickListener implements View.OnClickListener {

    @NonNull
    public final PicsEditActivity activity;
    @NonNull
    public final ActivityPicsEditBinding binding;

    public PrevPageClickListener(@NonNull final PicsEditActivity activity, @NonNull final ActivityPicsEditBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - ViewExt.lastClickTime > 300L) {
            // Page 0 has no earlier page, so a tap there moves nothing. From pageIndex 3 the tap
            // targets item 2.
            if (activity.pageIndex > 0) {
                binding.viewpager.setCurrentItem(activity.pageIndex - 1);
                activity.updatePageIndicator();
            }
            // The time is stamped even at page 0, so that tap still starts a fresh 300 ms window.
            ViewExt.lastClickTime = currentTimeMillis;
        } else {
            Logger.log("ViewExt", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u8bf7\u7a0d\u7b49");
        }
    }
}
