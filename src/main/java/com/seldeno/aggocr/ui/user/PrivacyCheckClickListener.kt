/*
 * In the login dialog, continues through onAgree only when the privacy checkbox is ticked;
 * otherwise it shows a tip snackbar. It uses the same 300 ms shared debounce.
 */
package com.seldeno.aggocr.ui.user

import android.view.View
import com.seldeno.aggocr.R
import com.seldeno.lib_base.ext.ViewExt
import app.analytics.SnackbarHelper
import log.Logger

class PrivacyCheckClickListener(private val dialog: LoginDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - ViewExt.lastClickTime > 300) {
            // 有效的点击，执行业务逻辑
            if (dialog.binding.checkBox.isChecked) {
                // If onAgree is null nothing happens, yet the tap still counts for the debounce.
                dialog.onAgree?.invoke()
            } else {
                val message = dialog.context.getString(R.string.login_privacy_tip)
                // No tip appears when the dialog has no window.
                dialog.window?.let { SnackbarHelper.showStyledSnackbar(it, message, true) }
            }
            ViewExt.lastClickTime = currentTime
        } else {
            // 点击过快，忽略
            Logger.warn("ViewExt", "点击过快，请稍等")
        }
    }
}
