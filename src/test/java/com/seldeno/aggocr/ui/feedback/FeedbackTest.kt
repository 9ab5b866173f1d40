/*
 * Tests the feedback form and its history screen against the feedback kept in the test backend's
 * store. Each test gets its own unionId, so mine() sees only that test's messages whatever else
 * the store holds. Store reads and writes run under the store's lock. The form checks input
 * locally and closes only after the server accepts the message. Replies are read through the
 * history screen, which pages older messages in at the top and new ones at the end.
 */
package com.seldeno.aggocr.ui.feedback

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.device.DeviceInfo
import backend.BackendStore
import com.seldeno.aggocr.R
import com.seldeno.aggocr.ScanKit
import com.seldeno.aggocr.ScanKit.awaitUntil
import com.seldeno.aggocr.ScanKit.click
import com.seldeno.aggocr.TestBackend
import com.seldeno.lib_base.ext.ViewExt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private val store = TestBackend.server.store()

    @get:Rule
    val fresh = ScanKit.Fresh()

    @Before
    fun device() {
        // nanoTime makes the unionId differ on every run.
        DeviceInfo.unionId = "union-" + System.nanoTime()
    }

    /**
     * Returns a filtered list taken while the lock is held.
     */
    private fun mine() = synchronized(store) { store.data.feedback.filter { it.unionId == DeviceInfo.unionId } }

    @Test
    fun submitNeedsTextAndAPhoneNumberAndClosesOnlyWhenTheServerTakesIt() {
        val form = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val content = form.findViewById<EditText>(R.id.content)
        val phone = form.findViewById<EditText>(R.id.phone_number)
        val submit = form.findViewById<View>(R.id.submit_feedback_but)
        // Sets both fields, then idles the main looper so any queued update of the button's state
        // runs before it is read.
        fun enabled(text: String, number: String): Boolean {
            content.setText(text)
            phone.setText(number)
            shadowOf(Looper.getMainLooper()).idle()
            return submit.isEnabled
        }
        assertFalse(submit.isEnabled)
        // The cases show that empty text fails, that 500 characters still pass, and that numbers
        // starting with 12, with only 10 digits, or starting with 2 fail.
        assertEquals(listOf(false, true, true, false, false, false), listOf(
            enabled("", "13800138000"), enabled("字", "13800138000"), enabled("字".repeat(500), "19912345678"),
            enabled("字", "12800138000"), enabled("字", "1380013800"), enabled("字", "23800138000")))

        // Blank text passes the form but not the server: nothing claims success.
        enabled("   ", "13800138000")
        click(submit)
        // The loading dialog clears when the request ends, whether it succeeded or failed.
        awaitUntil { ViewExt.loadingDialog == null }
        assertFalse(form.isFinishing)
        assertNotEquals("提交成功", ShadowToast.getTextOfLatestToast())
        assertTrue(mine().isEmpty())

        enabled("识别结果少了一行", "13800138000")
        click(submit)
        awaitUntil { form.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        val sent = mine().single()
        // A form message is stored with feedbackType 0, replySwitch 1 and messageType 0.
        assertEquals(listOf("识别结果少了一行", "13800138000", 0, 1, 0),
            listOf(sent.content, sent.phoneNumber, sent.feedbackType, sent.replySwitch, sent.messageType))
    }

    @Test
    fun anUnreadReplyMarksTheFormAndHistoryPagesUpwardMarksItReadAndAddsTheReplyAtTheEnd() {
        // Twelve messages a minute apart, the user's and the service's in turn; the last reply unread.
        synchronized(store) {
            // Even i gives messageType 0 and odd i gives 1. Only i = 11 has status 0, and its
            // createTime minutes run from 00 to 11.
            for (i in 0 until 12) store.data.feedback.add(BackendStore.Feedback().apply {
                id = store.data.nextFeedbackId++
                unionId = DeviceInfo.unionId
                messageType = i % 2
                content = "消息$i"
                status = if (i == 11) 0 else 1
                createTime = "2024-05-01 10:%02d:00".format(i)
            })
        }
        val form = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val marker = form.findViewById<View>(R.id.new_message_red_point)
        // The unread reply alone makes the marker show on the form.
        awaitUntil { marker.visibility == View.VISIBLE }
        click(form.findViewById(R.id.feedback_history_layout))
        val intent = shadowOf(form).nextStartedActivity
        val history = Robolectric.buildActivity(FeedbackHistoryActivity::class.java, intent).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.history_rv)
        fun shown() = history.adapter.data.map { it.content }

        // The newest page, oldest first; reading it marks the reply read and clears the marker.
        awaitUntil { shown().size == 10 && mine().all { it.status == 1 } && marker.visibility == View.GONE }
        assertEquals((2 until 12).map { "消息$it" }, shown())
        assertEquals(View.GONE, form.findViewById<View>(R.id.new_message_text).visibility)

        // At the top, the older page goes above.
        list.smoothScrollToPosition(0)
        awaitUntil { shown().size == 12 }
        assertEquals((0 until 12).map { "消息$it" }, shown())

        history.findViewById<EditText>(R.id.send_content).setText("还是识别不全")
        click(history.findViewById(R.id.send_but))
        // The sent message appears as the 13th entry and is also the last one stored. Its row at
        // position 12 shows the same text.
        awaitUntil { shown().size == 13 }
        assertEquals("还是识别不全", shown().last())
        assertEquals("还是识别不全", mine().last().content)
        awaitUntil { list.findViewHolderForAdapterPosition(12) != null }
        assertEquals("还是识别不全", list.findViewHolderForAdapterPosition(12)!!.itemView.findViewById<TextView>(R.id.content).text.toString())
    }
}
