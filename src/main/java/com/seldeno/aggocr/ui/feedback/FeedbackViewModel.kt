/*
 * Gives the feedback screens cold flows over DataRepository for submitting, listing and marking
 * feedback read. feedbackList also maintains the hasMore and isLoading flags that the history
 * activity checks. Before emitting a page, it turns each item's time text into a timestamp.
 */
package com.seldeno.aggocr.ui.feedback

import androidx.lifecycle.ViewModel
import app.data.FeedbackReqData
import com.seldeno.aggocr.data.DataRepository
import com.seldeno.lib_base.ext.logError
import com.seldeno.lib_base.base.BaseViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.flow

/**
 * 功能说明：意见反馈VM
 */
class FeedbackViewModel : BaseViewModel() {

    var hasMore: Boolean = true // 初始时假设有更多数据
    var isLoading: Boolean = false // 控制加载状态
    fun addFeedback(content: String, phoneNumber: String) = flow {
        val obj = FeedbackReqData(0, content, phoneNumber, 1)
        emit(DataRepository.addUserFeedback(obj))
    }

    /**
     * Nothing runs until the flow is collected, so isLoading turns true at collection, not at this
     * call.
     */
    fun feedbackList(page: Int, limit: Int) = flow {
        isLoading = true // 开始加载前标记为加载中
        val resp = DataRepository.listUserFeedback(page, limit)
        if (resp.success == true) {
            // 检查是否返回的数据少于请求的页面大小，判断是否还有更多数据
            val size = resp.data?.feedbackList?.size ?: 0
            // With a limit of 10, a page of 7 sets hasMore to false. Nothing here sets it back to
            // true.
            if (size < limit) {
                hasMore = false // 如果返回的数据少于请求的页面大小，则没有更多数据
            }
        }
        resp.data?.feedbackList?.let { feedbackItems ->
            feedbackItems.forEach { item ->
                val time = item.createTime ?: ""
                // Text that does not match, including the empty fallback, throws and is logged,
                // which leaves the timestamp at 0.
                val timeStamp = try {
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()) // 设置日期格式
                    val date: Date = dateFormat.parse(time) // 解析日期字符串
                    date.time
                } catch (e:Throwable){
                    e.logError()
                    0L
                }
                item.createTimeStamp = timeStamp
            }
            (feedbackItems as MutableList).reverse() // 倒序排列，以便数据在列表中从上到下按时间升序排列
        }
        emit(resp)
        // This runs only after emit returns, that is, once the collector has handled the response.
        isLoading = false // 数据加载完毕后标记为未加载
    }

    fun readFeedback() = flow {
        DataRepository.readUserFeedback()
        emit(Unit)
    }
}
