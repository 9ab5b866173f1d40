/*
 * Shows the feedback conversation as a paged list, with older messages loaded in at the top.
 * initView wires the buttons, keyboard dismissal and a scroll listener, gives the adapter the
 * user's avatar, and then fetches page 1. Each later page is requested when scrolling stops at the
 * top. loadFeedbackList skips requests according to the view model's hasMore and isLoading flags.
 * After page 1 it scrolls to the newest message and, if any were unread, marks them read and posts
 * an event.
 */
package com.seldeno.aggocr.ui.feedback

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.seldeno.aggocr.R
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.databinding.ActivityFeedbackHistoryBinding
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.lib_base.ext.ViewExt
import com.seldeno.lib_base.ext.collectFlow
import com.seldeno.lib_base.ext.collectIn
import com.seldeno.lib_base.ext.prepareFlow
import com.jeremyliao.liveeventbus.LiveEventBus
import log.Logger

/**
 * 功能说明：意见反馈记录页面
 */
class FeedbackHistoryActivity : BaseVMBActivity<FeedbackViewModel, ActivityFeedbackHistoryBinding>(R.layout.activity_feedback_history) {

    companion object {

        const val DEFAULT_OFFSET = 0
    }

    val adapter: FeedbackHistoryAdapter by lazy { FeedbackHistoryAdapter() }
    /**
     * This is the next page to request. It goes up only when a response reports success, so a
     * failed page is asked for again on the next scroll to the top.
     */
    private var page = 1


    override fun isImmersionEnabled(): Boolean {
        return true // 启用沉浸式状态栏
    }

    override fun initView(): Unit = mBinding.run {
        ivBack.setOnClickListener {
            val now = System.currentTimeMillis()
            // This debounce is shared with other listeners through ViewExt.lastClickTime. A click
            // at 1200 ms after one accepted at 1000 ms is within 300 ms, so it is only logged.
            if (now - ViewExt.lastClickTime > 300L) {
                // 处理点击事件的代码
                finish()
                ViewExt.lastClickTime = now
            } else {
                Logger.log("ViewExt", "点击过快，请稍等")
            }
        }
        sendBut.setOnClickListener(FeedbackHistorySendClickListener(this@FeedbackHistoryActivity))
        // 设置整个页面的触摸监听器：触摸时收起软键盘
        root.setOnTouchListener { view, _ ->
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            // Returning false leaves the touch unconsumed, so child views still receive it.
            false
        }

        // 监听滚动到顶部
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // 如果滑动停止且已经滚动到顶部
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
                    loadFeedbackList()
                }
            }
        })
        UserDataController.getUserSession()?.let {
            adapter.imageUrl = it.profilePhoto ?: "" // 获取用户头像
        }
        mBinding.recyclerView.adapter = adapter
        page = 1
        loadFeedbackList()
    }

    private fun loadFeedbackList(): Unit = mBinding.run {
        // 如果没有更多或者正在加载，则不执行
        if (!viewModel.hasMore || viewModel.isLoading) return@run

        viewModel.feedbackList(page, 10).prepareFlow().collectFlow(this@FeedbackHistoryActivity) {
            if (it.success == true) {
                val size = it.data?.feedbackList?.size ?: 0
                if (size > 0) {
                    // Each page is older than the rows already shown, so it goes before them. The
                    // view model has already reversed it into ascending time order.
                    val offset = DEFAULT_OFFSET // 新数据插入到列表顶部
                    adapter.data.addAll(offset, it.data?.feedbackList!!)
                    adapter.notifyItemRangeInserted(offset, it.data?.feedbackList!!.size)
                    // The sizes are equal only when the list was empty before this insert.
                    if (adapter.data.size == it.data?.feedbackList!!.size) {
                        // 首次加载时刷新整个列表
                        adapter.notifyDataSetChanged()
                    }
                    if (page == 1) {
                        // Only the first page jumps to the bottom, so loading older pages keeps
                        // the reader's position.
                        scrollToBottom()
                        // 如果第一页中有未读消息，标记为已读
                        val count = it.data?.unreadCount ?: 0
                        if (count > 0) {
                            viewModel.readFeedback().prepareFlow().collectIn(this@FeedbackHistoryActivity)
                            LiveEventBus.get<Boolean>("EVENT_READ_FEEDBACK").post(true)
                        }
                    }
                }
                page++
            }
        }
    }

    /**
     * A zero delay still posts the scroll, so it runs after the pending layout of newly inserted
     * rows.
     */
    fun scrollToBottom(delay: Long = 0) = mBinding.run {
        if (adapter.itemCount > 0) {
            if (delay <= 0) {
                recyclerView.post {
                    recyclerView.scrollToPosition(adapter.itemCount - 1) // 滚动到最后一个项目的底部
                }
            } else {
                recyclerView.postDelayed({
                    recyclerView.scrollToPosition(adapter.itemCount - 1) // 滚动到最后一个项目的底部
                }, delay)
            }
        }
    }
}
