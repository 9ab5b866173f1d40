/*
 * Runs one of three click actions picked by the kind given at construction: kind 0 asks before
 * deleting the selected documents, kind 1 closes a web screen, and any other kind sends a back
 * press to the hosting activity.
 */
package com.seldeno.aggocr.ui.main

import android.app.Activity
import android.content.Context
import android.view.View
import com.seldeno.aggocr.ui.web.WebActivity
import com.seldeno.aggocr.widget.dialog.ConfirmDialog

class ContextActionListener(private val context: Context, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // 确认删除所选文档
                val activity = context as MainActivity
                val confirmDialog = ConfirmDialog(activity)
                confirmDialog.message = "删除后无法恢复，确认删除所选文件吗?"
                confirmDialog.setOnConfirmListener(MainConfirmListener(activity))
                confirmDialog.show()
            }
            1 -> {
                (context as WebActivity).finish()
            }
            else -> {
                (context as Activity).onBackPressed()
            }
        }
    }


}
