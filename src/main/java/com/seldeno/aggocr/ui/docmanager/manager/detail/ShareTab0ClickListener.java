/*
 * Click handler that switches the owning ShareDialog to share type 0 when the click is accepted.
 * It reads and writes the same static ViewExt.lastClickTime as every other gated listener, so a
 * tap on this tab right after a tap elsewhere is ignored.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail;

import android.view.View;

import androidx.annotation.NonNull;

import log.Logger;
import com.seldeno.lib_base.ext.ViewExt;

/**
 * The share dialog's first share-type tab.
 */
public final class ShareTab0ClickListener implements View.OnClickListener {

    @NonNull
    public final ShareDialog dialog;

    public ShareTab0ClickListener(@NonNull final ShareDialog dialog) {this.dialog = dialog;}

    @Override
    public final void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - ViewExt.lastClickTime > 300L) {
            // Share type 0 selects the first tab; the timestamp is reset only after a click is
            // accepted.
            dialog.setShareType(0);
            ViewExt.lastClickTime = currentTimeMillis;
        } else {
            // Rejected taps are only logged, and the dialog's share type stays as it was.
            Logger.log("ViewExt", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u8bf7\u7a0d\u7b49");
        }
    }
}
