/*
 * Click handler that switches the owning ShareDialog to share type 1 when the click is accepted.
 * Its 300 ms gate uses the static ViewExt.lastClickTime shared with the other listeners, so a
 * quick tap here right after another button is only logged.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail;

import android.view.View;

import androidx.annotation.NonNull;

import log.Logger;
import com.seldeno.lib_base.ext.ViewExt;

/**
 * The share dialog's second share-type tab.
 */
public final class ShareTab1CheckClickListener implements View.OnClickListener {

    @NonNull
    public final ShareDialog dialog;

    public ShareTab1CheckClickListener(@NonNull final ShareDialog dialog) {this.dialog = dialog;}

    @Override
    public final void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - ViewExt.lastClickTime > 300L) {
            // Same effect as ShareTab1ClickListener: share type 1, gated by the shared 300 ms
            // click window.
            dialog.setShareType(1);
            ViewExt.lastClickTime = currentTimeMillis;
        } else {
            // The window is measured from the last accepted click, so a steady series of quick
            // taps keeps being rejected.
            Logger.log("ViewExt", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u8bf7\u7a0d\u7b49");
        }
    }
}
