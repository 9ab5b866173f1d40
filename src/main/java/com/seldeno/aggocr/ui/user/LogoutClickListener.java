/*
 * Click handler that shows the logout dialog of the owning UserInfoActivity. Its 300 ms gate uses
 * the static ViewExt.lastClickTime shared with the other listeners, so a quick tap here right
 * after another gated button does nothing but log.
 */
package com.seldeno.aggocr.ui.user;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExt;
import log.Logger;

/**
 * Opens the dialog held in logoutDialog, subject to the shared 300 ms click window.
 */
public final class LogoutClickListener implements View.OnClickListener {
    public final UserInfoActivity activity;

    public LogoutClickListener(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore clicks that follow the previous one within 300 ms
        if (currentTimeMillis - ViewExt.lastClickTime > 300) {
            this.activity.logoutDialog.getValue().show();
            // Set after show(), so a second tap within 300 ms does not call show() again.
            ViewExt.lastClickTime = currentTimeMillis;
            return;
        }
        // The rejected path only logs and leaves lastClickTime as it was.
        Logger.log("ViewExt", "点击过快，请稍等");
    }
}
