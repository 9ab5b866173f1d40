/*
 * Closes the login dialog on click, with no callback, using the same 300 ms guard on
 * ViewExt.lastClickTime as the other listeners.
 */
package com.seldeno.aggocr.ui.user;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExt;
import log.Logger;

public final class LoginDialogDismissClickListener implements View.OnClickListener {

    public final LoginDialog dialog;

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        long lastClickTime = ViewExt.lastClickTime;
        // Ignore clicks that follow the previous one within 300 ms
        if (currentTimeMillis - lastClickTime > 300) {
            // Because the timestamp is shared, a tap that was just accepted by another listener
            // can make this one be ignored.
            dialog.dismiss();
            ViewExt.lastClickTime = currentTimeMillis;
            return;
        }
        Logger.log("ViewExt", "点击过快，请稍等");
    }

    public LoginDialogDismissClickListener(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }
}
