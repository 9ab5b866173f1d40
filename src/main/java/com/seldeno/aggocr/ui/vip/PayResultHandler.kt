/*
 * Turns a payment result, posted as a message on the given looper, into this screen's response.
 * The message's string map is read into a PayResult. A "9000" status goes on to onPayFinished; any
 * other status closes the loading indicator and shows a failure tip.
 */
package com.seldeno.aggocr.ui.vip

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import bean.PayResult
import com.seldeno.lib_base.ext.dismissLoading
import app.analytics.SnackbarHelper

class PayResultHandler(
    val activity: VipPackageActivity, looper: Looper
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            59192899 -> {
                // The cast is unchecked, so a message with this code whose obj is not a Map fails
                // here with ClassCastException.
                @Suppress("UNCHECKED_CAST") val resultMap = msg.obj as Map<String?, String?>
                val payResult =
                    PayResult(resultMap)
                val resultStatus =
                    payResult.resultStatus
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    activity.onPayFinished()
                } else {
                    activity.apply {
                        dismissLoading()
                        SnackbarHelper.showTip(this, "支付失败")
                    }
                }
            }
        }
    }
}
