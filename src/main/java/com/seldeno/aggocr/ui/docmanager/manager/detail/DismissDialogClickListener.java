/*
 * Closes the given ShareDialog on tap, behind the same 300 ms gate on the shared
 * ViewExt.lastClickTime. A tap that comes soon after an accepted tap on any of these listeners is
 * only logged.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail;

import android.view.View;

import androidx.annotation.NonNull;

import log.Logger;
import com.seldeno.lib_base.ext.ViewExt;

/**
 * 关闭分享窗口
 */
public final class DismissDialogClickListener implements View.OnClickListener {

    @NonNull
    public final ShareDialog dialog;

    public DismissDialogClickListener(@NonNull final ShareDialog dialog) {this.dialog = dialog;}

    @Override
    public final void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - ViewExt.lastClickTime > 300L) {
            dialog.dismiss();
            // The time is recorded after the dismiss, and only for taps that pass the gate.
            ViewExt.lastClickTime = currentTimeMillis;
        } else {
            Logger.log("ViewExt", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u8bf7\u7a0d\u7b49");
        }
    }
}
