/*
 * Holds the outcome of a WeChat login for the client page that started it.
 */
package app.wxresult

data class WxAuthResult(
    val resultCode: Int,
    /** 客户端登录页面 */
    val page: String,
    /** 微信登录的code */
    val loginCode: String,
)
