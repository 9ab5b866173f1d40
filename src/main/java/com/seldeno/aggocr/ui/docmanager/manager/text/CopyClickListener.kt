/*
 * Handles a click on the copy button of the document text screen. A click counts only if more than
 * 300 ms have passed since the time in the shared ViewExt.lastClickTime, and it acts only while
 * the copy button is enabled. If the activity's adapter holds exactly one picture, the current
 * page's text goes to the clipboard and a toast is shown. Otherwise EditToTextDialog opens, with
 * CopyAllTextAction wired to confirm and CopyCurrentTextAction wired to dismiss.
 */
package com.seldeno.aggocr.ui.docmanager.manager.text

import app.analytics.EventReporter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.seldeno.aggocr.databinding.ActivityDocManagerTextBinding
import com.seldeno.aggocr.ui.edit.EditToTextDialog
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.ext.CoroutineExt
import com.seldeno.lib_base.ext.ViewExt
import com.umeng.analytics.MobclickAgent
import log.Logger

/**
 * 复制按钮点击：只有一张图片时直接复制其文字，多张时弹出选择框
 */
class CopyClickListener(
    private val binding: ActivityDocManagerTextBinding,
    private val activity: DocManagerTextActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val clickTime = System.currentTimeMillis()
        // ReTextClickListener reads and writes the same timestamp, so a click on either button
        // within 300 ms of the last accepted one is dropped. For example, a last click at 1000 ms
        // and a new one at 1250 ms give 250, which is not over 300.
        if (clickTime - ViewExt.lastClickTime > 300L) {
            val pager = binding.viewPager
            val copyButton = binding.fvCopy
            if (copyButton.clickEnable) {
                val appContext = EventReporter.appContext
                // The analytics event is sent only when EventReporter has both an item index other
                // than -1 and a context; the copy itself goes ahead either way.
                if (EventReporter.itemIndex != -1 && appContext != null) {
                    CoroutineExt.printLog(
                        "aiqnsmw_wzsb_wzsbjgy_copy_click",
                        "EVENT_ID"
                    )
                    MobclickAgent.onEvent(
                        appContext,
                        "aiqnsmw_wzsb_wzsbjgy_copy_click"
                    )
                }
                // Zero pictures also take the dialog branch, since only a size of exactly 1 copies
                // directly.
                if (activity.picAdapter.data.size == 1) {
                    val index = pager.currentItem
                    val picsDataList =
                        activity.viewModel.picsData.value
                    // A null list, or a page whose text is null or empty, ends the click with no
                    // copy and no toast.
                    if (picsDataList != null) {
                        val textContent = picsDataList[index].docPics.textContent
                        if (!textContent.isNullOrEmpty()) {
                            val copyText = picsDataList[index].docPics.textContent!!
                            val clipboard =
                                BaseApp.appContext
                                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText("Label", copyText)
                            clipboard.setPrimaryClip(clip)
                            Toast.makeText(
                                activity.applicationContext,
                                "复制成功",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                } else {
                    val editToTextDialog = EditToTextDialog(activity)
                    editToTextDialog.title = "复制"
                    editToTextDialog.onConfirm = CopyAllTextAction(activity)
                    editToTextDialog.onDismiss = CopyCurrentTextAction(binding, activity)
                    editToTextDialog.show()
                }
            }
            // The time is stored even when the button is disabled, so such a click still starts a
            // new 300 ms window.
            ViewExt.lastClickTime = clickTime
        } else {
            Logger.log("ViewExt", "点击过快，请稍等")
        }
    }
}
