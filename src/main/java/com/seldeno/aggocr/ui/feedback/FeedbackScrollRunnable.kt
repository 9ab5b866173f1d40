/*
 * Scrolls the feedback list to its last item, jumping when mode is 0 and animating for any other
 * mode.
 */
package com.seldeno.aggocr.ui.feedback

class FeedbackScrollRunnable(
    private val activity: FeedbackHistoryActivity,
    private val mode: Int
) : Runnable {
    override fun run() {
        val last = activity.adapter.itemCount - 1
        if (mode == 0) {
            activity.binding.recyclerView.scrollToPosition(last)
        } else {
            activity.binding.recyclerView.smoothScrollToPosition(last)
        }
    }
}
