/*
 * Handles the recognise button. Outside the 300 ms window kept in the shared
 * ViewExt.lastClickTime, it reports an analytics event when EventReporter has an item index and a
 * context, then calls checkQuotaAndScan and stores the click time. Faster clicks are only logged
 * and do not move the window.
 */
package com.seldeno.aggocr.ui.docmanager.manager.text

import app.analytics.EventReporter
import android.view.View
import com.seldeno.lib_base.ext.CoroutineExt
import com.seldeno.lib_base.ext.ViewExt
import com.umeng.analytics.MobclickAgent
import log.Logger

/**
 * 文字识别按钮点击，300 毫秒内的重复点击只打日志
 */
class ReTextClickListener(private val activity: DocManagerTextActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val clickTime = System.currentTimeMillis()
        if (clickTime - ViewExt.lastClickTime > 300L) {
            val appContext = EventReporter.appContext
            if (EventReporter.itemIndex != -1 && appContext != null) {
                CoroutineExt.printLog(
                    "aiqnsmw_wzsb_wzsbjgy_wzsb_click",
                    "EVENT_ID"
                )
                MobclickAgent.onEvent(
                    appContext,
                    "aiqnsmw_wzsb_wzsbjgy_wzsb_click"
                )
            }
            activity.checkQuotaAndScan()
            ViewExt.lastClickTime = clickTime
        } else {
            Logger.log("ViewExt", "点击过快，请稍等")
        }
    }
}
