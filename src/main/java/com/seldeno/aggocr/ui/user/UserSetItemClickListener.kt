/*
 * Routes taps on settings rows by SetConfig.type. Type 1 sends the feedback event, but only when
 * the reporter is initialized, and opens FeedbackActivity. Types 2, 3 and 4 open the privacy
 * policy, the user agreement and the SDK info through WebActivity. Other types do nothing. Unlike
 * the other listeners, it has no debounce.
 */
package com.seldeno.aggocr.ui.user

import android.content.Intent
import android.view.View
import com.seldeno.aggocr.ui.feedback.FeedbackActivity
import com.seldeno.aggocr.ui.web.WebActivity
import com.seldeno.lib_base.ext.CoroutineExt
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.umeng.analytics.MobclickAgent
import app.analytics.EventReporter

class UserSetItemClickListener(
    private val fragment: UserFragment,
    private val adapter: UserSetAdapter
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The callback's adapter parameter shadows the constructor's, so this.adapter is needed to
        // get a typed SetConfig.
        val item = this.adapter.getItem(position)
        when (item.type) {
            1 -> {
                //埋点 我的--意见反馈
                if (EventReporter.isInitialized()) {
                    CoroutineExt.log("aiqnsmw_grzx_yjfk_click", "EVENT_ID")
                    MobclickAgent.onEvent(EventReporter.appContext, "aiqnsmw_grzx_yjfk_click")
                }
                val context = fragment.requireContext()
                context.startActivity(Intent(context, FeedbackActivity::class.java))
            }
            2 -> {
                WebActivity.openPrivacyPolicy(fragment.requireContext())
            }
            3 -> {
                WebActivity.openUserAgreement(fragment.requireContext())
            }
            4 -> {
                WebActivity.openSdkInfo(fragment.requireContext())
            }
        }
    }
}
