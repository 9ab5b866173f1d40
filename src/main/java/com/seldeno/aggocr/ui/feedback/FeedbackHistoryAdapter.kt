/*
 * Binds each feedback message as a chat bubble. A messageType of 1 puts the row on the left with a
 * fixed name string, the app icon and the first bubble background. Any other value puts it on the
 * right with the second name string, the user's avatar and the second bubble. The activity sets
 * imageUrl before attaching the adapter.
 */
package com.seldeno.aggocr.ui.feedback

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.data.FeedbackListResp
import com.seldeno.aggocr.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 历史留言记录列表适配器
 */
class FeedbackHistoryAdapter : BaseQuickAdapter<FeedbackListResp.FeedbackItem, BaseViewHolder>(R.layout.item_feedback_history) {

    /**
     * When this is empty, right-hand rows show the ic_head_right placeholder instead of a loaded
     * avatar.
     */
    var imageUrl: String = ""
    override fun convert(holder: BaseViewHolder, item: FeedbackListResp.FeedbackItem) {
        val messageType = item.messageType
        // 设置根视图FrameLayout的对齐方式
        val frameGravity = if (messageType == 1) Gravity.LEFT else Gravity.RIGHT
        // Gravity is changed only when the parent is a FrameLayout. Assigning layoutParams again
        // makes the view request a new layout.
        holder.getViewOrNull<View>(R.id.historyFrame)?.let {
            if (it.layoutParams is FrameLayout.LayoutParams) {
                val layoutParams = it.layoutParams as FrameLayout.LayoutParams
                layoutParams.gravity = frameGravity
                it.layoutParams = layoutParams
            }
        }
        // 设置contentFrame的对齐方式
        holder.getViewOrNull<View>(R.id.contentFrame)?.let {
            if (it.layoutParams is FrameLayout.LayoutParams) {
                val layoutParams = it.layoutParams as FrameLayout.LayoutParams
                layoutParams.gravity = frameGravity
                it.layoutParams = layoutParams
            }
        }
        val contentFrame = holder.getView<LinearLayout>(R.id.contentFrame)
        // The LinearLayout's own gravity also aligns its children to the same side.
        contentFrame.gravity = frameGravity // 确保contentFrame的内容也根据类型对齐
        if (item.messageType == 1) {
            holder.setText(R.id.name, R.string.str_auther_name)
            holder.setImageResource(R.id.headPortrait, R.mipmap.ic_splash)
            holder.setBackgroundResource(R.id.content, R.drawable.bg_msg_blur)
        } else {
            holder.setText(R.id.name, R.string.str_game_profile)
            // Glide loads the URL asynchronously and crops it to a circle. The same image is
            // reused on every right-hand row.
            if (imageUrl.isNotEmpty()) {
                holder.getView<ImageView>(R.id.headPortrait).let { imageView ->
                    Glide.with(imageView.context)
                        .load(imageUrl)
                        .circleCrop()
                        .into(imageView)
                }
            } else {
                holder.setImageResource(R.id.headPortrait, R.mipmap.ic_head_right)
            }
            holder.setBackgroundResource(R.id.content, R.drawable.bg_msg_blur2)
        }
        holder.setText(R.id.content, item.communContent)
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        // createTimeStamp holds the milliseconds computed by FeedbackViewModel from createTime. It
        // is shown to the minute, so 14:30:45 prints as 14:30.
        val dateTimeStr = sdf.format(Date(item.createTimeStamp))
        holder.setText(R.id.date, dateTimeStr)
    }
}
