/*
 * Confirming the dialog deletes the checked items in the activity's document fragment and hides
 * the delete view; cancelling does nothing.
 */
package com.seldeno.aggocr.ui.main

import android.view.View
import com.seldeno.aggocr.databinding.ActivityMainBinding
import com.seldeno.aggocr.widget.dialog.ConfirmDialog

class MainConfirmListener(val activity: MainActivity):ConfirmDialog.ConfirmListener {

    override fun onConfirm() {
        activity.docManagerFragment.deleteCheckedItems()
        activity.binding.deleteView.visibility = View.GONE
    }

    override fun onCancel() {
    }
}
