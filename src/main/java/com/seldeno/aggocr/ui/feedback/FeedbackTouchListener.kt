/*
 * Touch listener shared by two screens and chosen by mode: mode 0 follows the feedback list, and
 * any other mode blocks MainActivity touches until privacy consent is given.
 */
package com.seldeno.aggocr.ui.feedback

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.seldeno.aggocr.ui.main.MainActivity
import com.seldeno.aggocr.ui.splash.PrivacyDialog

class FeedbackTouchListener(
    private val activity: AppCompatActivity,
    private val mode: Int
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        if (mode == 0) {
            val feedbackActivity = activity as FeedbackHistoryActivity
            // When a finger lifts while the list cannot scroll further down, asks for a delayed
            // scroll to the bottom; returning false leaves the touch to the view.
            if (event.action == MotionEvent.ACTION_UP && !feedbackActivity.binding.recyclerView.canScrollVertically(1)) {
                feedbackActivity.scrollToBottom(300L)
            }
            return false
        } else {
            val mainActivity = activity as MainActivity
            val consented = mainActivity.privacyConsent.value
            if (!consented && event.action == MotionEvent.ACTION_UP) {
                val dialog = mainActivity.privacyDialog.value as PrivacyDialog
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(true)
                dialog.updateContent(3)
                dialog.show()
            }
            // Returning true consumes every touch until consent is given, so the view underneath
            // never reacts.
            return !consented
        }
    }
}
