/*
 * Carries a VIP purchase request: package id, nullable device ids, wxUnionId, origin page and
 * payment channel code.
 */
package app.data

data class BuyVipReqData(
    val packageId: Int,
    var imei: String?,
    var oaid: String?,
    var androidId: String?,
    var wxUnionId: String,
    var deviceUnionId: String?,
    var originPageId : Int,
    var paymentChannel: Int,
) {
    companion object {
        val PAYMENT_CHANNEL_WX = 0
        val PAYMENT_CHANNEL_ALI = 1
    }
}
