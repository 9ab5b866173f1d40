/*
 * Opens FeedbackHistoryActivity from FeedbackActivity. A click within 300 ms of the last one
 * accepted through ViewExt.lastClickTime is ignored.
 */
package com.seldeno.aggocr.ui.feedback

import android.content.Intent
import android.view.View
import com.seldeno.lib_base.ext.ViewExt
import log.Logger

/**
 * 功能说明：历史留言记录按钮
 */
class HistoryClickListener(private val activity: FeedbackActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if (now - ViewExt.lastClickTime > 300L) {
            // 处理点击事件的代码
            activity.startActivity(Intent(activity, FeedbackHistoryActivity::class.java))
            // Only accepted clicks are stamped, so ignored clicks don't extend the window.
            ViewExt.lastClickTime = now
        } else {
            Logger.log("ViewExt", "点击过快，请稍等")
        }
    }
}
