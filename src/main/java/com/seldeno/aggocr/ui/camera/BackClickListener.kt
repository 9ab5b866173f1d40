/*
 * Sends a back tap either to the hosting Activity's back handling or to the document check-mode
 * event channel, depending on the kind chosen at construction.
 */
package com.seldeno.aggocr.ui.camera

import android.app.Activity
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 返回按钮：kind 0 交给所在页面的返回处理；其他 kind 退出文档多选模式（发送 -1）
 */
class BackClickListener(private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // When the view's context is not an Activity, the as? cast gives null and the tap does
            // nothing.
            0 -> {
                (v.context as? Activity)?.onBackPressed()
            }
            else -> {
                LiveEventBus.get("event_doc_manager_check_mode", Int::class.java).post(-1)
            }
        }
    }
}
