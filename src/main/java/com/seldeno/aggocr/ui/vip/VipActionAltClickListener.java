/*
 * Runs VipPackageActivity.handleVipAction for its activity on a click. It skips the click if any
 * listener sharing the static ViewExt.lastClickTime accepted a click within the last 300 ms.
 */
package com.seldeno.aggocr.ui.vip;

import android.view.View;
import com.seldeno.lib_base.ext.ViewExt;
import log.Logger;

public final class VipActionAltClickListener implements View.OnClickListener {
    public final VipPackageActivity activity;

    @Override
    public final void onClick(View view) {
        long timeStamp = System.currentTimeMillis();
        // Ignore clicks that follow the previous one within 300 ms
        if (timeStamp - ViewExt.lastClickTime > 300L) {
            VipPackageActivity.handleVipAction(this.activity);
            // This is recorded only after the action, so an exception in handleVipAction leaves
            // the previous time in place.
            ViewExt.lastClickTime = timeStamp;
        } else {
            Logger.log("ViewExt", "点击过快，请稍等");
        }
    }

    public VipActionAltClickListener(VipPackageActivity activity) {
        this.activity = activity;
    }
}
