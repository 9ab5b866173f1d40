/*
 * Copies the recognised text of all pages, joined, to the clipboard as plain text and shows a
 * toast.
 */
package com.seldeno.aggocr.ui.docmanager.manager.text

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.seldeno.lib_base.BaseApp

internal class CopyAllTextAction(private val activity: DocManagerTextActivity) : () -> Unit {

    override fun invoke() {
        val sb = StringBuffer()
        // Pages are joined with no separator and a null text counts as empty, so pages "ab", null
        // and "cd" give "abcd".
        activity.viewModel.picsData.value?.forEach { sb.append(it.docPics.textContent ?: "") }
        val text = sb.toString()

        val cmb = BaseApp.appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cmb.setPrimaryClip(ClipData.newPlainText("Label", text))
        Toast.makeText(activity.applicationContext, "复制成功", Toast.LENGTH_LONG).show()
    }
}
