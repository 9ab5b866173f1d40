/*
 * Handles a tap by calling DocManagerDetailActivity.launchSelectList with false, the counterpart
 * of EnableSelectClickListener, which passes true. Taps pass through a 300 ms gate on the static
 * ViewExt.lastClickTime, which every listener here shares.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail;

import android.view.View;

import androidx.annotation.NonNull;

import log.Logger;
import com.seldeno.lib_base.ext.ViewExt;

/**
 * 退出选择模式
 */
public final class DisableSelectClickListener implements View.OnClickListener {

    @NonNull
    public final DocManagerDetailActivity activity;

    public DisableSelectClickListener(@NonNull final DocManagerDetailActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // The gap must be strictly greater than 300. With the last accepted tap at 1000 ms, a tap
        // at 1300 is only logged and one at 1301 runs.
        if (currentTimeMillis - ViewExt.lastClickTime > 300L) {
            // 退出选择模式
            DocManagerDetailActivity.launchSelectList(activity, false);
            // The time is stored only for accepted taps, so a burst of fast taps does not push the
            // window forward.
            ViewExt.lastClickTime = currentTimeMillis;
        } else {
            Logger.log("ViewExt", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u8bf7\u7a0d\u7b49");
        }
    }

}
