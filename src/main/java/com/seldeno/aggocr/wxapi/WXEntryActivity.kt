/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent pass each incoming intent to the IWXAPI,
 * which calls back onReq or onResp. onResp turns login and payment responses into LiveEventBus
 * events, each tagged with the page recorded in WxApiUtil, and then finishes. The screen also
 * closes when an intent is not handled, when handling throws, and when it is paused.
 */
package com.seldeno.aggocr.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.seldeno.aggocr.BuildConfig
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import log.Logger
import app.analytics.WeChatLogin as WxApiUtil
import app.wxresult.WxAuthResult
import app.wxresult.WxPayResult

open class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var wxApi: IWXAPI

    companion object {
        private const val TAG = "WXEntryActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The third argument asks the SDK to check the app signature. The API object must exist
        // before onNewIntent, which uses it without a check.
        wxApi = WXAPIFactory.createWXAPI(this, BuildConfig.WX_APP_ID, true)
        try {
            // handleIntent returns false when the intent carries nothing the SDK can dispatch, so
            // the screen closes instead of staying open.
            if (!wxApi.handleIntent(intent, this)) {
                finish()
            }
        } catch (e: Exception) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent return this one rather than the launch intent.
        setIntent(intent)
        wxApi.handleIntent(intent, this)
    }

    override fun onPause() {
        super.onPause()
        finish()
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    override fun onReq(req: BaseReq) {
        when (req) {
            is SendAuth.Req -> {
                Logger.log(TAG, "onReq  req.extData = ${req.extData}")
            }
        }
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    override fun onResp(resp: BaseResp) {
        Logger.log(TAG, "resp.type = ${resp.type} resp.errCode = ${resp.errCode}")
        Logger.log(TAG, "WxApiUtil.wxPayPage = ${WxApiUtil.wxPayPage}")
        Logger.log(TAG, "WxApiUtil.wxLoginPage = ${WxApiUtil.wxLoginPage}")

        val type = resp.type
        when (type) {
            ConstantsAPI.COMMAND_SENDAUTH -> {
                // COMMAND_SENDAUTH responses are SendAuth.Resp, so this cast holds in this branch.
                // Listeners on event_wx_auth get the error code, the value of
                // WxApiUtil.wxLoginPage at this moment, and an empty string when no code came
                // back.
                val authResp = resp as SendAuth.Resp
                if (authResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    Logger.log(TAG, "COMMAND_SENDAUTH success")
                } else {
                    Logger.log(TAG, "COMMAND_SENDAUTH fail")
                }
                // 授权失败或取消时没有 code
                LiveEventBus.get("event_wx_auth", WxAuthResult::class.java)
                    .post(WxAuthResult(authResp.errCode, WxApiUtil.wxLoginPage, authResp.code ?: ""))
            }

            ConstantsAPI.COMMAND_PAY_BY_WX -> {
                if (resp.errCode == 0) {
                    Logger.log(TAG, "COMMAND_PAY_BY_WX success")
                } else {
                    Logger.log(TAG, "COMMAND_PAY_BY_WX fail")
                }
                // Payment results go to event_wx_pay with the page from WxApiUtil.wxPayPage.
                // Responses of any other type post nothing.
                LiveEventBus.get("event_wx_pay", WxPayResult::class.java)
                    .post(WxPayResult(resp.errCode, WxApiUtil.wxPayPage))
            }
        }
        // This runs for every response type, so the screen closes after each callback.
        finish()
    }
}
