/*
 * Confirm action of the confirmation dialog: closes it only when boldFlag is set, then runs
 * onConfirm if present. Taps are throttled by the shared ViewExt click timestamp, so a tap within
 * 300 ms of any accepted click is only logged.
 */
package com.seldeno.aggocr.ui.user;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExt;
import kotlin.jvm.functions.Function0;
import log.Logger;
import kotlin.Unit;

public final class ConfirmDialogActionClickListener implements View.OnClickListener {

    public final ConfirmationDialog dialog;

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        long lastClickTime = ViewExt.lastClickTime;
        // Ignore clicks that follow the previous one within 300 ms
        if (currentTimeMillis - lastClickTime > 300) {
            // With boldFlag false the dialog stays open, but onConfirm still runs below.
            if (dialog.boldFlag) {
                dialog.dismiss();
            }

            Function0<Unit> onConfirm = dialog.onConfirm;
            if (onConfirm != null) {
                onConfirm.invoke();
            }
            ViewExt.lastClickTime = currentTimeMillis;
            return;
        }
        Logger.log("ViewExt", "点击过快，请稍等");
    }

    public ConfirmDialogActionClickListener(ConfirmationDialog confirmationDialog) {
        this.dialog = confirmationDialog;
    }
}
