/*
 * Routes the dialog's button clicks by kind code: every kind dismisses, kind 1 then runs
 * `onConfirm`, and any other nonzero kind runs `onDismiss`.
 */
package com.seldeno.aggocr.ui.edit

import android.view.View

class EditToTextDialogButtonListener(val dialog: EditToTextDialog, val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                // The dialog is dismissed before the callback runs, so the callback fires with the
                // dialog already closing.
                dialog.dismiss()
                dialog.onConfirm?.invoke()
            }
            else -> {
                dialog.dismiss()
                dialog.onDismiss?.invoke()
            }
        }
    }
}
