/*
 * One click listener serves the detail screen's buttons, and the action code given at construction
 * picks what a click does. Codes 0 to 6 go back, open the text screen, rename, leave edit mode,
 * toggle select-all, open the page editor at page 0, or ask to delete the selected pages. Any
 * other code opens the camera to add pages. Every branch reads or drives state on the activity,
 * such as its adapter, dialogs, view model and ids, so these must be set up before the first
 * click.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import app.analytics.EventReporter
import android.content.Intent
import android.view.View
import com.seldeno.aggocr.ui.camera.CameraActivity
import com.seldeno.aggocr.ui.docmanager.manager.text.DocManagerTextActivity
import com.seldeno.aggocr.widget.dialog.ConfirmDialog

class DocManagerDetailClickListener(
        private val action: Int,
        private val activity: DocManagerDetailActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                EventReporter.logFileEvent(activity.docType, 5)

                val docId = activity.docId
                EventReporter.itemIndex = -1

                val intent =
                        Intent(activity, DocManagerTextActivity::class.java).apply {
                            putExtra("KEY_DOC_ID", docId)
                            putExtra("KEY_ACTION", "KEY_ACTION_BY_DETAIL")
                        }
                activity.startActivity(intent)
            }
            2 -> {
                // The rename dialog opens holding the title now shown, so the user edits it rather
                // than typing it again.
                activity.editTextDialog.text = activity.binding.tvTitle.text.toString()
                activity.editTextDialog.show()
            }
            3 -> {
                // The selection is cleared first, so no page stays checked once edit mode is
                // toggled.
                activity.picsAdapter.clearSelection()
                activity.toggleEditMode()
            }
            4 -> {
                activity.picsAdapter.apply {
                    // When every page is already selected, all are cleared; otherwise all are
                    // selected. For example, 2 of 3 selected gives 3 of 3, and 3 of 3 gives 0. An
                    // empty list matches 0 == 0 and stays at 0.
                    if (selectedCount == data.size) {
                        for (i in data.indices) {
                            val item = data[i]
                            item.selected = false
                        }
                        selectedCount = 0
                        notifyDataSetChanged()
                    } else {
                        for (i in data.indices) {
                            val item = data[i]
                            item.selected = true
                        }
                        selectedCount = data.size
                        notifyDataSetChanged()
                    }
                }
                // The activity's selection UI is refreshed only after the flags and the count have
                // both changed.
                activity.updateSelectionUi()
            }
            5 -> {
                EventReporter.logFileEvent(activity.docType, 3)
                activity.openPicsEditor(0)
            }
            6 -> {
                //  点击“删除（选中的）”按钮

                if (activity.picsAdapter.selectedCount > 0) {
                    //  弹出确认删除的对话框
                    val dialog = ConfirmDialog(activity).apply { message = "删除后无法恢复，确认删除所选文件吗?" }
                    // Nothing is deleted here: DeletePicsListener runs only on confirm, and no
                    // dialog appears while no page is selected.
                    dialog.setOnConfirmListener(DeletePicsListener(activity))
                    dialog.show()
                }
            }
            else -> {
                //  点击“添加（图片）”按钮
                EventReporter.logFileEvent(activity.docType, 2)

                // The type is null when the view model holds no document yet.
                val docType = activity.viewModel.docWithPics.value?.doc?.type

                // This local action shadows the constructor's action code and is used only as the
                // camera extra. Types null, 0 and unknown values all map to the document action;
                // only 1 maps to the text action.
                val action =
                        when (docType) {
                            null,
                            0 -> "ACTION_ADD_DOC_PICS"
                            1 -> "ACTION_ADD_TEXT_PICS"
                            else -> "ACTION_ADD_DOC_PICS"
                        }

                val docId = activity.docId
                val intent =
                        Intent(activity, CameraActivity::class.java).apply {
                            putExtra("KEY_ACTION", action)
                            putExtra("KEY_DOC_ID", docId)
                        }
                activity.startActivity(intent)
            }
        }
    }
}
