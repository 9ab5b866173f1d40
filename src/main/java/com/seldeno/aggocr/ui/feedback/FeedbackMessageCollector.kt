/*
 * Adds the user's sent feedback message to FeedbackHistoryActivity's list once the send result
 * reports success, then asks the activity to scroll to the bottom.
 */
package com.seldeno.aggocr.ui.feedback

import app.data.FeedbackListResp
import app.data.ApiResult
import kotlinx.coroutines.flow.FlowCollector

class FeedbackMessageCollector<T>(
    @JvmField
    val activity: FeedbackHistoryActivity,
    @JvmField
    val message: String?
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Every emitted value is cast to ApiResult, so any other type throws; a false or null
        // success adds nothing.
        if ((value as ApiResult<*>).success == true) {
            val adapter = activity.adapter
            val msg = FeedbackListResp.FeedbackItem().apply {
                messageType = 0
                content = message
                createTimeStamp = System.currentTimeMillis()
            }
            adapter.data.add(msg)
            adapter.notifyItemInserted(adapter.data.size - 1)
            // A size of 1 means the list was empty before this message, so the whole list is
            // refreshed.
            if (adapter.data.size == 1) {
                adapter.notifyDataSetChanged()
            }
            activity.scrollToBottom(0L)
        }
    }
}
