/*
 * Reject button of the privacy dialog: closes the dialog and then runs its onReject callback if
 * one is set. Taps are throttled by the shared ViewExt timestamp.
 */
package com.seldeno.aggocr.ui.splash;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExt;
import kotlin.jvm.functions.Function0;
import log.Logger;
import kotlin.Unit;

public final class PrivacyRejectClickListener implements View.OnClickListener {

    public final PrivacyDialog dialog;

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        long lastClickTime = ViewExt.lastClickTime;
        // Ignore clicks that follow the previous one within 300 ms
        if (currentTimeMillis - lastClickTime > 300) {
            dialog.dismiss();

            // onReject runs after the dialog is dismissed. With no callback set, the click only
            // closes the dialog and still resets the 300 ms window.
            Function0<Unit> onReject = dialog.onReject;
            if (onReject != null) {
                onReject.invoke();
            }
            ViewExt.lastClickTime = currentTimeMillis;
            return;
        }
        Logger.log("ViewExt", "点击过快，请稍等");
    }

    public PrivacyRejectClickListener(PrivacyDialog privacyDialog) {
        this.dialog = privacyDialog;
    }
}
