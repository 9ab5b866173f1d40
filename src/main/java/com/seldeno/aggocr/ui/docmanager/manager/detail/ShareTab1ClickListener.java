/*
 * Click handler that switches the owning ShareDialog to share type 1 when the click is accepted.
 * Accepted clicks store their time in the static ViewExt.lastClickTime, which gates every listener
 * that reads it.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail;

import android.view.View;

import androidx.annotation.NonNull;

import log.Logger;
import com.seldeno.lib_base.ext.ViewExt;

/**
 * The share dialog's second share-type tab.
 */
public final class ShareTab1ClickListener implements View.OnClickListener {

    @NonNull
    public final ShareDialog dialog;

    public ShareTab1ClickListener(@NonNull final ShareDialog dialog) {this.dialog = dialog;}

    @Override
    public final void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - ViewExt.lastClickTime > 300L) {
            // Share type 1 selects the second tab; clicks within 300 ms of any accepted click are
            // dropped.
            dialog.setShareType(1);
            // Recorded after setShareType, so this click's own handling is never blocked by its
            // own timestamp.
            ViewExt.lastClickTime = currentTimeMillis;
        } else {
            Logger.log("ViewExt", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u8bf7\u7a0d\u7b49");
        }
    }
}
