/*
 * Builds the feedback screen. It wires the submit and history buttons, and listens on the
 * "EVENT_READ_FEEDBACK" bus event. It also recomputes whether submit is enabled whenever the
 * content or phone-number text changes. A lifecycle-bound collection of `feedbackList(1, 1)` is
 * handed to `FeedbackUnreadCountCollector`, and `setNewMessageVisible` toggles the red dot and
 * message text together.
 */
package com.seldeno.aggocr.ui.feedback

import com.seldeno.aggocr.R
import com.seldeno.aggocr.databinding.ActivityFeedbackBinding
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.lib_base.ext.asSafeFlow
import com.seldeno.lib_base.ext.collectWithLifecycle
import com.seldeno.lib_base.ext.launchWithLifecycle
import com.seldeno.lib_base.ext.setVisible
import com.seldeno.lib_base.ext.textChanges
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.flow.conflate

/**
 * Description: 用户反馈界面
 *
 */
class FeedbackActivity : BaseVMBActivity<FeedbackViewModel, ActivityFeedbackBinding>(R.layout.activity_feedback) {

    override fun initData() {
        // Fake bold draws the title bold through the text paint without changing the typeface.
        binding.titleLayout.binding.tvTitleText.paint.isFakeBoldText = true

        // 提交
        binding.submitFeedbackBut.setOnClickListener(FeedbackSubmitClickListener(this))

        // 历史
        binding.feedbackHistoryLayout.setOnClickListener(HistoryClickListener(this))

        // 管道消息观察者
        LiveEventBus.get<Any?>("EVENT_READ_FEEDBACK").observe(
            this,
            TaggedObserver(0, this)
        )

        // 内容 输入框监听
        launchWithLifecycle(this) {  // 输入变化时更新提交按钮可用性
            // `conflate` keeps only the latest pending change if several arrive while the state is
            // being updated; every update rereads both fields, so no change is lost in effect.
            textChanges(binding.content).conflate().collect {
                updateSubmitState(this@FeedbackActivity)
            }
        }

        // 联系方式 输入框监听
        launchWithLifecycle(this) {  // 输入变化时更新提交按钮可用性
            textChanges(binding.phoneNumber).conflate().collect {
                updateSubmitState(this@FeedbackActivity)
            }
        }

        // The collection follows this activity's lifecycle and runs once per `initData` call.
        collectWithLifecycle(
            viewModel.feedbackList(1, 1).asSafeFlow(), this, FeedbackUnreadCountCollector<Any?>(this)
        )

    }

    companion object {
        const val DEFAULT_STATE = 0

        /**
         * 更新提交按钮状态
         */
        private fun updateSubmitState(activity: FeedbackActivity) {
            // Example: content "ok" with phone "13812345678" enables submit. The phone
            // "12812345678", a 10-digit number, or empty content disables it. Null text counts as
            // false.
            activity.binding.submitFeedbackBut.apply {
                // 内容长度在 1..500 且手机号格式正确，才可点击
                isEnabled = activity.binding.content.text?.length in 1..500 &&
                        activity.binding.phoneNumber.text?.matches(regex = Regex("[1][3456789]\\d{9}")) ?: false
            }
        }
    }

    /**
     * Both views are always set together, so the red dot and message text never disagree.
     */
    fun setNewMessageVisible(visible: Boolean) {
        binding.newMessageRedPoint.setVisible(visible)
        binding.newMessageText.setVisible(visible)
    }

    override fun isStatusBarDarkFont(): Boolean = true
}
