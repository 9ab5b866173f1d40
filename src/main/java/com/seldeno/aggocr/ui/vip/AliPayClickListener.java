/*
 * Sends a VIP payment through the ALI payment channel on each accepted click. The debounce reads
 * and writes the static ViewExt.lastClickTime, which the other listeners here share, so a recent
 * accepted click on any of them blocks this one.
 */
package com.seldeno.aggocr.ui.vip;

import android.view.View;
import com.seldeno.lib_base.ext.ViewExt;
import app.data.BuyVipReqData;
import log.Logger;

public final class AliPayClickListener implements View.OnClickListener {
    public final VipPackageActivity activity;

    @Override
    public final void onClick(View view) {
        long timeStamp = System.currentTimeMillis();
        // Ignore clicks that follow the previous one within 300 ms
        if (timeStamp - ViewExt.lastClickTime > 300L) {
            VipPackageActivity companion = this.activity;
            int tag = BuyVipReqData.Companion.getPAYMENT_CHANNEL_ALI();
            int channel = VipPackageActivity.initMarker;
            companion.pay(tag);
            // This is stored only after pay returns. With a last click at 1000 ms, a click at 1301
            // passes (301 > 300) and one at exactly 1300 is dropped.
            ViewExt.lastClickTime = timeStamp;
        } else {
            Logger.log("ViewExt", "点击过快，请稍等");
        }
    }

    public AliPayClickListener(VipPackageActivity activity) {
        this.activity = activity;
    }
}
