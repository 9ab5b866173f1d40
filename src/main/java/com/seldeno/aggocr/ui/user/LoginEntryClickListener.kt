/*
 * Handles taps on the personal-center login entry. A 300 ms debounce is kept in
 * ViewExt.lastClickTime, which the privacy-check and VIP-banner listeners also read and write. A
 * tap on any of them therefore blocks the others for that window.
 */
package com.seldeno.aggocr.ui.user

import android.content.Intent
import android.view.View
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.lib_base.ext.CoroutineExt
import com.seldeno.lib_base.ext.ViewExt
import com.umeng.analytics.MobclickAgent
import app.analytics.EventReporter
import log.Logger

class LoginEntryClickListener(private val fragment: UserFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // With lastClickTime 1000, a tap at 1250 gives 250 and is ignored, and a tap at 1301
        // passes; a gap of exactly 300 is also ignored.
        if (currentTime - ViewExt.lastClickTime > 300) {
            // 有效的点击，执行业务逻辑
            // Logged-in users open their info page; others get the login dialog, with the
            // analytics event sent only once the reporter is initialized.
            when(UserDataController.isLoggedIn()) {
                true -> {
                    val context = fragment.requireContext()
                    context.startActivity(Intent(context, UserInfoActivity::class.java))
                }
                else -> {
                    //埋点 个人中心-登录入口
                    if (EventReporter.isInitialized()) {
                        CoroutineExt.log("aiqnsmw_grzx_login_click", "EVENT_ID")
                        MobclickAgent.onEvent(EventReporter.appContext, "aiqnsmw_grzx_login_click")
                    }
                    fragment.loginDialog.show()
                }
            }
            // Only handled taps move the timestamp, so ignored taps never lengthen the window.
            ViewExt.lastClickTime = currentTime
        } else {
            // 点击过快，忽略
            Logger.warn("ViewExt", "点击过快，请稍等")
        }
    }
}
