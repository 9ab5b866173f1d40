/*
 * Opens the member service agreement in WebActivity when tapped. Taps are debounced against the
 * shared ViewExt.lastClickTime, so a tap within 300 ms of the last accepted tap is only logged.
 */
package com.seldeno.aggocr.ui.vip

import android.view.View
import com.seldeno.aggocr.R
import com.seldeno.aggocr.ui.web.WebActivity
import com.seldeno.lib_base.ext.ViewExt
import app.config.AppConfig
import com.seldeno.lib_base.http.Backend
import log.Logger

/**
 * 点击服务协议
 */
class MemberServiceClickListener(val activity: VipPackageActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // 检查距离上一次点击的时间
        if (currentTime - ViewExt.lastClickTime > 300L) {
            // Uses the configured AppConfig.serviceUrl when it is non-empty and otherwise falls
            // back to a fixed address resolved through Backend.url.
            WebActivity.start(
                activity,
                activity.getString(R.string.member_service),
                (if (!AppConfig.serviceUrl.isNullOrEmpty()) AppConfig.serviceUrl!! else Backend.url("http://www.ocr-vendor.example/newdoc/AIqnsmw/322/privacy.html"))
            )
            // The timestamp is updated only for accepted taps. For example, taps at 1000 and 1200
            // ms: the second is rejected (200 ≤ 300) and does not push the window forward.
            ViewExt.lastClickTime = currentTime
        } else {
            Logger.log("ViewExt", "点击过快，请稍等")
        }
    }
}
