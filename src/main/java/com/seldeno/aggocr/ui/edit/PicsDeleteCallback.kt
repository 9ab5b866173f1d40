/*
 * Deletes the current page once the user confirms, then adjusts the activity's page state and
 * indicator; cancelling does nothing.
 */
package com.seldeno.aggocr.ui.edit

import com.seldeno.aggocr.widget.dialog.ConfirmDialog
import com.seldeno.lib_base.ext.launchSafely
import log.Logger

class PicsDeleteCallback(val activity: PicsEditActivity) : ConfirmDialog.ConfirmListener {
    override fun onConfirm() {
        // The index is read before the launch, so the coroutine deletes the page that was showing
        // at confirm time even if `pageIndex` is decremented below.
        val pageIndex = activity.pageIndex
        Logger.debug(activity.viewModel.TAG, "deletePic   = $pageIndex" )
        launchSafely(activity.viewModel) {
            deletePic(activity.viewModel, pageIndex)
        }
        if (activity.viewModel.picEditList.value != null && activity.viewModel.picEditList.value?.size == 0)
            activity.finish()

        // Example: with 3 adapter items and `pageIndex` 2, the index becomes 1, so it stays in
        // range after the last page goes.
        if (activity.pageIndex == activity.cropedAdapter.data.size - 1) {
            --activity.pageIndex
        }
        activity.updatePageIndicator()
    }

    override fun onCancel() {}
}
