/*
 * Calls VipPackageActivity.handleVipAction with the stored activity when clicked. The 300 ms
 * debounce works through the static ViewExt.lastClickTime, which other listeners also update.
 */
package com.seldeno.aggocr.ui.vip;

import android.view.View;
import com.seldeno.lib_base.ext.ViewExt;
import log.Logger;

public final class VipActionClickListener implements View.OnClickListener {
    public final VipPackageActivity activity;

    @Override
    public final void onClick(View view) {
        long timeStamp = System.currentTimeMillis();
        // Ignore clicks that follow the previous one within 300 ms
        if (timeStamp - ViewExt.lastClickTime > 300L) {
            VipPackageActivity.handleVipAction(this.activity);
            // The time is updated after handleVipAction returns, so a throwing call leaves the
            // earlier timestamp as the debounce reference.
            ViewExt.lastClickTime = timeStamp;
        } else {
            Logger.log("ViewExt", "点击过快，请稍等");
        }
    }

    public VipActionClickListener(VipPackageActivity activity) {
        this.activity = activity;
    }
}
