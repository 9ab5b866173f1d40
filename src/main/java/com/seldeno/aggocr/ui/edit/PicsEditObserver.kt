/*
 * Copies recognized text from emitted `DocPics` lists into the matching entries of `picEditList`.
 * `DocPics` is matched by its `order`. Kind 0 does only that copy. Any other kind also continues
 * by action: "action_provider_txt" launches `goFinish(1, …)`, and "action_add_pics_txt" launches
 * `insertDocPics`. Both run on the view model's scope, so the text is already updated when they
 * start.
 */
package com.seldeno.aggocr.ui.edit

import androidx.lifecycle.Observer
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.lib_base.ext.launchCoroutine
import com.seldeno.lib_base.ext.launchSafely
import log.Logger

class PicsEditObserver(val activity: PicsEditActivity, val kind: Int) : Observer<Any> {

    override fun onChanged(it: Any) {

        if (0 == kind) {
            // The cast fails with a `ClassCastException` if the emitted value is not an
            // `ArrayList`; non-`DocPics` items inside it are skipped.
            val list = it as ArrayList<*>
            if (list.size > 0) {
                // DocPics.order is 1-based: an item with order 3 updates index 2 of
                // picEditList.
                list.forEach { item ->
                    if (item is DocPics) {
                        // `picEditList` must already hold a value, and `order` must fall in
                        // 1..size, or the `!!` or the index access throws.
                        activity.viewModel.picEditList.value!![item.order - 1].textContent =
                            item.textContent
                    }
                }
            }
        } else {

            val list = it as ArrayList<*>
            if (list.size > 0) {
                list.forEach { item ->
                    if (item is DocPics) {
                        activity.viewModel.picEditList.value!![item.order - 1].textContent =
                            item.textContent
                    }
                }
            }

            // This runs even when the list is empty. Actions other than these two only get the
            // text update.
            if ("action_provider_txt" == activity.action) {
                launchSafely(activity.viewModel) {
                    goFinish(1, activity.viewModel)
                }
            } else if ("action_add_pics_txt" == activity.action) {
                Logger.log("insertDocPics")
                launchCoroutine(activity.viewModel) {
                    insertDocPics(activity.viewModel)
                }
            }
        }
    }
}
