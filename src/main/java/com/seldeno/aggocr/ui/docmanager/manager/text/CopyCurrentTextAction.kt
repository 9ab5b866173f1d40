/*
 * Copies the text of the page the pager shows to the clipboard as plain text and shows a toast.
 */
package com.seldeno.aggocr.ui.docmanager.manager.text

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.seldeno.aggocr.databinding.ActivityDocManagerTextBinding
import com.seldeno.lib_base.BaseApp

internal class CopyCurrentTextAction(
    private val binding: ActivityDocManagerTextBinding,
    private val activity: DocManagerTextActivity
) : () -> Unit {

    override fun invoke() {
        // The pager position indexes straight into picsData, which the activity also hands to the
        // pager adapter, so both list pages in the same order.
        val itemIndex = binding.viewPager.currentItem
        activity.viewModel.picsData.value?.let {
            val text = it[itemIndex].docPics.textContent
            // Null or empty text returns early: the clipboard keeps its old content and no toast
            // appears.
            if (text.isNullOrEmpty()) {
                return
            }
            val cmb =
                BaseApp.appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText("Label", text))
            Toast.makeText(activity.applicationContext, "复制成功", Toast.LENGTH_LONG).show()
        }
    }
}
