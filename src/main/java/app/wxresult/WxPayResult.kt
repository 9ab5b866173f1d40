package app.wxresult

/**
 * Holds the outcome of a WeChat payment for the client page that started it.
 */
data class WxPayResult(
    val resultCode: Int,
    /** 客户端支付页面 */
    val page: String,
)
