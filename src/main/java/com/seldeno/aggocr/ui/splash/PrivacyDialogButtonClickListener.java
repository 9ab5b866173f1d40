/*
 * Handles the privacy dialog's button by the dialog's current mode. Mode 1 switches the content,
 * mode 3 closes the dialog and runs onReject, and any other mode only closes it. Taps are
 * throttled by the shared ViewExt timestamp.
 */
package com.seldeno.aggocr.ui.splash;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExt;
import kotlin.jvm.functions.Function0;
import log.Logger;
import kotlin.Unit;

public final class PrivacyDialogButtonClickListener implements View.OnClickListener {

    public final PrivacyDialog dialog;

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        long lastClickTime = ViewExt.lastClickTime;
        // Ignore clicks that follow the previous one within 300 ms
        if (currentTimeMillis - lastClickTime > 300) {
            int mode = dialog.mode;
            // Mode 1 leaves the dialog open and swaps its content via updateContent(2) instead of
            // closing it.
            if (mode == 1) {
                dialog.updateContent(2);
            } else if (mode != 3) {
                dialog.dismiss();
            } else {
                // Only mode 3 both dismisses and invokes onReject, and only when onReject is set.
                dialog.dismiss();

                Function0<Unit> onReject = dialog.onReject;
                if (onReject != null) {
                    onReject.invoke();
                }
            }
            ViewExt.lastClickTime = currentTimeMillis;
            return;
        }
        Logger.log("ViewExt", "点击过快，请稍等");
    }

    public PrivacyDialogButtonClickListener(PrivacyDialog privacyDialog) {
        this.dialog = privacyDialog;
    }
}
