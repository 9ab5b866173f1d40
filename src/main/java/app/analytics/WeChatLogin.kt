package app.analytics

import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat login helpers.
 */
object WeChatLogin {
    var pendingPage: String = ""
    var pendingState: String = ""

    /** The page that started the last WeChat payment. */
    var sourceActivity: String = ""

    /** The page a login result belongs to ([pendingPage]), as the WeChat entry screen reads it. */
    val wxLoginPage: String get() = pendingPage

    /** The page a payment result belongs to ([sourceActivity]), as the WeChat entry screen reads it. */
    val wxPayPage: String get() = sourceActivity

    var wxApi: IWXAPI? = null

    /** The same API object under the name the text screen uses. */
    var api: IWXAPI?
        get() = wxApi
        set(value) {
            wxApi = value
        }

    fun loginWithWeChat(context: Context, page: String) {
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "none"
        }
        // The page is stored before the request goes out, and each call replaces the previous
        // page.
        pendingPage = page
        ensureApi(context)
        wxApi?.sendReq(req)
    }

    fun ensureApi(context: Context) {
        // Create the API only when it has not been created yet
        val api = wxApi
        val isEmpty = when (api) {
            null -> true
            is List<*> -> api.isEmpty()
            is Map<*, *> -> api.isEmpty()
            else -> false
        }
        // Only a null wxApi leads to creation, so later calls reuse the instance built with the
        // first context.
        if (isEmpty) {
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
        }
    }
}
