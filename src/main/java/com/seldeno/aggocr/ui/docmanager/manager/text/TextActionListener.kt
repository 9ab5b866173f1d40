/*
 * One click listener serves four actions, picked by kind, and casts target to the type that action
 * needs. Kind 0 reports a finish event and calls saveAndFinish. Kind 1 calls onBackPressed. Kind 2
 * reports a share event and opens the share dialog for the current page's text. Any other kind
 * treats target as the screen binding and pages back. The caller must pass a target that matches
 * the kind, or the cast throws ClassCastException when the view is clicked.
 */
package com.seldeno.aggocr.ui.docmanager.manager.text

import app.analytics.EventReporter
import android.view.View
import com.seldeno.aggocr.databinding.ActivityDocManagerTextBinding
import com.seldeno.lib_base.ext.CoroutineExt
import com.umeng.analytics.MobclickAgent

class TextActionListener(
    private val kind: Int, private val target: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as DocManagerTextActivity
                val appContext = EventReporter.appContext
                if (EventReporter.itemIndex != -1 && appContext != null) {
                    CoroutineExt.printLog(
                        "aiqnsmw_wzsb_wzsbjgy_finish_click",
                        "EVENT_ID"
                    )
                    MobclickAgent.onEvent(
                        appContext,
                        "aiqnsmw_wzsb_wzsbjgy_finish_click"
                    )
                }
                activity.saveAndFinish()
            }

            1 -> {
                val activity = target as DocManagerTextActivity
                activity.onBackPressed()
            }

            2 -> {
                val activity = target as DocManagerTextActivity
                val appContext = EventReporter.appContext
                if (EventReporter.itemIndex != -1 && appContext != null) {
                    CoroutineExt.printLog(
                        "aiqnsmw_wzsb_wzsbjgy_share_click",
                        "EVENT_ID"
                    )
                    MobclickAgent.onEvent(
                        appContext,
                        "aiqnsmw_wzsb_wzsbjgy_share_click"
                    )
                }
                // The text is read from the adapter item at the pager's current position, so the
                // adapter and pager must hold the same pages.
                val shareText =
                    activity.picAdapter.getItem(activity.binding.viewPager.currentItem).docPics.textContent
                // sharedText is replaced even when the new text is null or empty; the dialog opens
                // only for non-empty text.
                activity.sharedText = shareText
                if (!shareText.isNullOrEmpty()) {
                    activity.shareDia.show()
                }
            }

            else -> {
                val binding = target as ActivityDocManagerTextBinding
                val pager = binding.viewPager
                // On the first page nothing happens; from page 3 the pager smooth-scrolls to page
                // 2.
                if (pager.currentItem > 0) {
                    pager.setCurrentItem(pager.currentItem - 1, true)
                }
            }
        }
    }
}
