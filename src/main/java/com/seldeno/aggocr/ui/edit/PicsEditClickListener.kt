/*
 * Handles clicks on the picture edit screen, with actionId choosing the action: toggle the filter
 * check-all box, recrop, rotate the current page left or right, unselect or select it, go back,
 * ask to delete it, or finish. Each click reads the activity's binding, view model, adapter, page
 * index and action string at that moment, not when the listener is built. The finish branch routes
 * by the action string. The two doc actions need a logged-in VIP user and otherwise open the VIP
 * package screen. The two txt actions go to the quota check, and any other action saves the edits
 * in the background.
 */
package com.seldeno.aggocr.ui.edit

import app.analytics.EventReporter
import android.content.Intent
import android.view.View
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.ui.vip.VipPackageActivity
import com.seldeno.aggocr.widget.dialog.ConfirmDialog
import com.seldeno.lib_base.ext.CoroutineExt
import com.seldeno.lib_base.ext.ViewExt
import log.Logger

class PicsEditClickListener(
    val activity: PicsEditActivity,
    val actionId: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Values 0 to 7 pick fixed actions; every other actionId, negative ones included, falls to
        // the finish branch.
        when (actionId) {
            0 -> {
                activity.binding.bottomPicsEditFilterLayout.ivFilterCheckAll.isChecked =
                    !activity.binding.bottomPicsEditFilterLayout.ivFilterCheckAll.isChecked
            }

            1 -> {
                val viewModel = activity.viewModel
                // Resets the selection to the first item before recropping; filterType is reset at
                // once, without waiting for the launched recrop to end.
                viewModel.selectedIndex.value = 0
                CoroutineExt.launchSafely(viewModel) {
                    viewModel.reCropBitmap()
                }
                activity.viewModel.filterType.value = 0
            }

            2 -> {
                val pageIndex = activity.pageIndex
                val cropedAdapter = activity.cropedAdapter
                val editData = cropedAdapter.items[pageIndex]
                // Rotation accumulates unbounded: two left turns from 0 give -180 and are not
                // wrapped into 0 to 359, while lastRotate keeps only the latest step.
                // items[pageIndex] throws when the page index is out of range.
                editData.rotate += -90
                editData.lastRotate = -90
                editData.docPics.setRotate(editData.rotate)
                // Redraws only the rotated page, not the whole list.
                cropedAdapter.notifyItemChanged(pageIndex)
            }

            3 -> {
                val pageIndex = activity.pageIndex
                val cropedAdapter = activity.cropedAdapter
                val editData = cropedAdapter.items[pageIndex]
                // Mirror of the left turn: one right turn after a single left turn brings rotate
                // from -90 back to 0.
                editData.rotate += 90
                editData.lastRotate = 90
                editData.docPics.setRotate(editData.rotate)
                cropedAdapter.notifyItemChanged(pageIndex)
            }

            4 -> {
                activity.cropedAdapter.setPicSelected(activity.pageIndex, false)
            }

            5 -> {
                activity.cropedAdapter.setPicSelected(activity.pageIndex, true)
            }

            6 -> {
                activity.onBackPressed()
            }

            7 -> {
                EventReporter.logProviderEvent(5, activity.action)
                val deleteDialog = ConfirmDialog(activity)
                deleteDialog.message = "删除后无法恢复，确认删除该图片吗？"
                // Deletion happens only if the user confirms; the callback gets the activity to
                // act on.
                deleteDialog.setOnConfirmListener(PicsDeleteCallback(activity))
                deleteDialog.show()
            }

            else -> {
                EventReporter.logProviderEvent(6, activity.action)
                Logger.debug(activity.TAG, "action = ${activity.action}")
                val action = activity.action
                // For the doc actions the not-logged-in and non-VIP cases act alike, both
                // recording page index 5 and opening the VIP package screen.
                if (action == "action_provider_doc") {
                    if (!UserDataController.isLoggedIn()) {
                        EventReporter.pageIndex = 5
                        activity.startActivity(Intent(activity, VipPackageActivity::class.java))
                    } else if (!UserDataController.isVip()) {
                        EventReporter.pageIndex = 5
                        activity.startActivity(Intent(activity, VipPackageActivity::class.java))
                    } else {
                        // The loading indicator is shown before the work is launched.
                        ViewExt.showLoading(activity, "请求网络中...")
                        val viewModel = activity.viewModel
                        CoroutineExt.launchSafely(viewModel) {
                            viewModel.goFinish(0)
                        }
                    }
                } else if (action == "action_add_pics_doc") {
                    if (!UserDataController.isLoggedIn()) {
                        EventReporter.pageIndex = 5
                        activity.startActivity(Intent(activity, VipPackageActivity::class.java))
                    } else if (!UserDataController.isVip()) {
                        EventReporter.pageIndex = 5
                        activity.startActivity(Intent(activity, VipPackageActivity::class.java))
                    } else {
                        ViewExt.showLoading(activity, "请求网络中...")
                        val viewModel = activity.viewModel
                        Logger.log("insertDocPics")
                        CoroutineExt.launchTask(viewModel) {
                            viewModel.insertDocPics()
                        }
                    }
                } else if (action == "action_provider_txt" ||
                    action == "action_add_pics_txt"
                ) {
                    activity.checkVipAndQuota(6)
                } else {
                    val viewModel = activity.viewModel
                    Logger.log("updateDocPics")
                    CoroutineExt.launchSafely(viewModel) {
                        viewModel.updateDocPicsInBackground()
                    }
                }
            }
        }
    }
}
