/*
 * Click handler for the QQ share button: an accepted click passes the QQ channel to the owning
 * ShareDialog. It is gated by the same static lastClickTime as the other listeners, so the 300 ms
 * window spans every button that uses ViewExt.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail;

import android.view.View;

import androidx.annotation.NonNull;

import log.Logger;
import com.seldeno.aggocr.AppConst;
import com.seldeno.lib_base.ext.ViewExt;

/**
 * The share dialog's QQ button.
 */
public final class QqShareClickListener implements View.OnClickListener {

    @NonNull
    public final ShareDialog dialog;

    public QqShareClickListener(@NonNull final ShareDialog dialog) {this.dialog = dialog;}

    @Override
    public final void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - ViewExt.lastClickTime > 300L) {
            // Passes SHARE_CHANNEL_QQ, which the share collectors map to shareFile with the
            // document's MIME type.
            ShareDialog.notifySelection(dialog, AppConst.SHARE_CHANNEL_QQ);
            // Set only after notifySelection returns, so a click that throws there never starts a
            // new window.
            ViewExt.lastClickTime = currentTimeMillis;
        } else {
            Logger.log("ViewExt", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u8bf7\u7a0d\u7b49");
        }
    }
}
