/*
 * Opens VipPackageActivity from the personal-center VIP banner. It first sends the banner click
 * event when the reporter is initialized. The shared 300 ms debounce on ViewExt.lastClickTime
 * applies.
 */
package com.seldeno.aggocr.ui.user

import android.view.View
import com.seldeno.aggocr.ui.vip.VipPackageActivity
import com.seldeno.lib_base.ext.CoroutineExt
import com.seldeno.lib_base.ext.ViewExt
import com.umeng.analytics.MobclickAgent
import app.analytics.EventReporter
import log.Logger

class VipBannerClickListener(private val fragment: UserFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - ViewExt.lastClickTime > 300) {
            // 有效的点击，执行业务逻辑
            if (EventReporter.isInitialized()) {
                CoroutineExt.log("aiqnsmw_grzx_vipbanner_click", "EVENT_ID")
                MobclickAgent.onEvent(EventReporter.appContext, "aiqnsmw_grzx_vipbanner_click")
            }
            VipPackageActivity.start(fragment.requireContext(), 3)
            // The stamp comes after start is called, so a second tap within 300 ms cannot open
            // another copy.
            ViewExt.lastClickTime = currentTime
        } else {
            // 点击过快，忽略
            Logger.warn("ViewExt", "点击过快，请稍等")
        }
    }
}
