/*
 * payV2 blocks until the payment ends, so run() belongs on a worker thread; the result then
 * reaches handler's own thread as a message.
 */
package util

import android.app.Activity
import android.os.Handler
import android.os.Message
import com.alipay.sdk.app.PayTask

/**
 * Runs an Alipay payment of [orderInfo] on a worker thread and hands the SDK's result map to
 * [handler] as message [PAY_RESULT] (the VIP screen's PayResultHandler reads it as a PayResult).
 */
class OrderPayTask(
    private val activity: Activity,
    private val orderInfo: String,
    flag: Int,
    private val handler: Handler
) : Runnable {

    override fun run() {
        val result: Map<String?, String?> = PayTask(activity).payV2(orderInfo, true)
        // Message.obtain takes a pooled message with what set to PAY_RESULT and obj set to the
        // result map.
        handler.sendMessage(Message.obtain(handler, PAY_RESULT, result))
    }

    companion object {
        /** The message the VIP screen's PayResultHandler waits for. */
        const val PAY_RESULT = 59192899
    }
}
