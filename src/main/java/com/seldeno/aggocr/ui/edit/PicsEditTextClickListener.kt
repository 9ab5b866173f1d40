/*
 * Handles the text button with a click-time gate: an accepted click reports event 4 with the
 * current action. For "action_edit_txt" it opens the text detail of the first item's position; any
 * other action goes through `checkVipAndQuota(4)`.
 */
package com.seldeno.aggocr.ui.edit

import android.view.View
import app.analytics.EventReporter
import com.seldeno.aggocr.ui.docmanager.manager.text.DocManagerTextActivity
import com.seldeno.lib_base.ext.lastClickTime
import log.Logger

// 300 毫秒内的重复点击将被忽略
class PicsEditTextClickListener(val activity: PicsEditActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val cTime = System.currentTimeMillis()
        // Example: `lastClickTime` is 800. A click at 1000 (gap 200) is ignored and leaves it at
        // 800, so a click at 1150 (gap 350) passes.
        if (cTime - lastClickTime > 300) {
            EventReporter.logProviderEvent(4, activity.action)
            if (activity.action == "action_edit_txt") {
                DocManagerTextActivity.Launcher.startDetail(
                    activity,
                    activity.viewModel.picEditList.value!![0].position
                )
            } else {
                activity.checkVipAndQuota(4)
            }
            // `lastClickTime` is an imported property, not a field of this listener, so the 300 ms
            // window is not tied to one listener instance.
            lastClickTime = cTime

        } else {
            Logger.warn("ViewExt", "点击过快，请稍等")
        }

    }
}
