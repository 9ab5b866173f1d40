/*
 * Toggles the login dialog's checkbox on click, reading the current state from the binding and
 * writing its negation. Taps are throttled by the shared ViewExt timestamp.
 */
package com.seldeno.aggocr.ui.user;

import android.view.View;

import com.seldeno.aggocr.databinding.DialogLoginBinding;
import com.seldeno.lib_base.ext.ViewExt;
import log.Logger;

public final class LoginCheckboxClickListener implements View.OnClickListener {

    public final LoginDialog dialog;

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        long lastClickTime = ViewExt.lastClickTime;
        // Ignore clicks that follow the previous one within 300 ms
        if (currentTimeMillis - lastClickTime > 300) {
            DialogLoginBinding dialogLoginBinding = (DialogLoginBinding) dialog.getBinding();
            // Setting the inverse of isChecked flips the box, so checked becomes unchecked and
            // back. A second tap within 300 ms is dropped, so a quick double tap gives a single
            // flip.
            dialogLoginBinding.checkBox.setChecked(
            !((DialogLoginBinding) dialog.getBinding()).checkBox.isChecked()
            );
            ViewExt.lastClickTime = currentTimeMillis;
            return;
        }
        Logger.log("ViewExt", "点击过快，请稍等");
    }

    public LoginCheckboxClickListener(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }
}
