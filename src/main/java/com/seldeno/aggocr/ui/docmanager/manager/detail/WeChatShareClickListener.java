/*
 * Click handler for the WeChat share button: an accepted click passes the WeChat channel to the
 * owning ShareDialog. It uses the same static 300 ms gate as the other share buttons, so only the
 * first of two quick taps on any of them reaches the dialog.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail;

import android.view.View;

import androidx.annotation.NonNull;

import log.Logger;
import com.seldeno.aggocr.AppConst;
import com.seldeno.lib_base.ext.ViewExt;

/**
 * The share dialog's WeChat button.
 */
public final class WeChatShareClickListener implements View.OnClickListener {

    @NonNull
    public final ShareDialog dialog;

    public WeChatShareClickListener(@NonNull final ShareDialog dialog) {this.dialog = dialog;}

    @Override
    public final void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - ViewExt.lastClickTime > 300L) {
            // Passes SHARE_CHANNEL_WECHAT, which the share collectors map to the WeChat share.
            ShareDialog.notifySelection(dialog, AppConst.SHARE_CHANNEL_WECHAT);
            // Only accepted clicks move the window; a rejected tap is logged and nothing else
            // happens.
            ViewExt.lastClickTime = currentTimeMillis;
        } else {
            Logger.log("ViewExt", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u8bf7\u7a0d\u7b49");
        }
    }
}
