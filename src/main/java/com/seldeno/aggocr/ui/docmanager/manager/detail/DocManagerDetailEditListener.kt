/*
 * Passes the name confirmed in the rename dialog to the view model; cancelling does nothing.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import com.seldeno.aggocr.widget.dialog.EditTextDialog

class DocManagerDetailEditListener(
        private val activity: DocManagerDetailActivity
) : EditTextDialog.EditTextListener {

    override fun onConfirm(afterEdit: String) {
        activity.viewModel.updateDocName(afterEdit)
    }

    override fun onCancel() {}
}
