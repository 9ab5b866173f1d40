/*
 * Cancel path of the confirmation dialog: closes it only when boldFlag is set and runs no
 * callback. Taps within 300 ms of the last accepted click are logged and dropped.
 */
package com.seldeno.aggocr.ui.user;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExt;
import log.Logger;

public final class ConfirmDialogDismissClickListener implements View.OnClickListener {

    public final ConfirmationDialog dialog;

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        long lastClickTime = ViewExt.lastClickTime;
        // Ignore clicks that follow the previous one within 300 ms
        if (currentTimeMillis - lastClickTime > 300) {
            if (dialog.boldFlag) {
                dialog.dismiss();
            }
            // The timestamp moves even when boldFlag is false and nothing else happens.
            ViewExt.lastClickTime = currentTimeMillis;
            return;
        }
        Logger.log("ViewExt", "点击过快，请稍等");
    }

    public ConfirmDialogDismissClickListener(ConfirmationDialog confirmationDialog) {
        this.dialog = confirmationDialog;
    }
}
