/*
 * Click handler that passes the system-share choice to the owning ShareDialog. It shares the
 * static ViewExt.lastClickTime with the other share listeners, so a tap that comes within 300 ms
 * of any accepted click on any of them is only logged.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail;

import android.view.View;

import androidx.annotation.NonNull;

import log.Logger;
import com.seldeno.aggocr.AppConst;
import com.seldeno.lib_base.ext.ViewExt;

/**
 * The share dialog's "more" button: the system chooser.
 */
public final class MoreShareClickListener implements View.OnClickListener {

    @NonNull
    public final ShareDialog dialog;

    public MoreShareClickListener(@NonNull final ShareDialog dialog) {this.dialog = dialog;}

    @Override
    public final void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - ViewExt.lastClickTime > 300L) {
            // Passes SHARE_CHANNEL_SYSTEM, which the share collectors map to shareBox.
            ShareDialog.notifySelection(dialog, AppConst.SHARE_CHANNEL_SYSTEM);
            // Updated only when a click is accepted, so rejected taps never extend the 300 ms
            // window.
            ViewExt.lastClickTime = currentTimeMillis;
        } else {
            Logger.log("ViewExt", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u8bf7\u7a0d\u7b49");
        }
    }
}
