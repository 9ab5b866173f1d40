package util

import android.app.Activity
import android.os.Handler
import android.os.Message

/**
 * Stands in for the Alipay pay task (a billing service that can't be had here). It runs on a
 * worker thread like the real one and always answers "not paid": resultStatus is never "9000".
 */
class OrderPayTask(
    private val activity: Activity,
    private val orderInfo: String,
    private val flag: Int,
    private val handler: Handler
) : Runnable {

    override fun run() {
        val result: Map<String?, String?> = mapOf(
            "resultStatus" to "6001",
            "result" to "",
            "memo" to "未支付"
        )
        handler.sendMessage(Message.obtain(handler, PAY_RESULT, result))
    }

    companion object {
        /** The message the VIP screen's PayResultHandler waits for. */
        const val PAY_RESULT = 59192899
    }
}
