package com.alipay.sdk.app

import android.app.Activity

/**
 * Stands in for the Alipay SDK's pay task (a billing service that isn't rebuilt here): there is
 * no Alipay to pay with, so every order comes back unpaid, as a user who backs out of Alipay
 * ("6001"); resultStatus is never "9000".
 */
class PayTask(private val activity: Activity) {

    /**
     * orderInfo and showLoading are ignored and no payment screen opens, unlike Alipay's payV2,
     * which runs the payment for orderInfo.
     */
    fun payV2(orderInfo: String, showLoading: Boolean): Map<String?, String?> =
        mapOf("resultStatus" to "6001", "result" to "", "memo" to "未支付")
}
