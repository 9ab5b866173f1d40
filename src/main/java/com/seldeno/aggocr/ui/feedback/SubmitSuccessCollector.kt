package com.seldeno.aggocr.ui.feedback

import android.widget.Toast
import app.data.ApiResult
import com.seldeno.aggocr.R
import com.seldeno.lib_base.ext.ViewExt
import kotlinx.coroutines.flow.FlowCollector

/**
 * 功能说明：提交成功
 */
class SubmitSuccessCollector<T>(private val activity: FeedbackActivity) : FlowCollector<T> {

    override suspend fun emit(it: T) {
        // Each emitted value hides the loading view; an accepted one clears both fields and closes the screen.
        ViewExt.dismissLoading()
        if ((it as ApiResult<*>).success != true) return
        activity.mBinding.content.setText("")
        activity.mBinding.phoneNumber.setText("")
        activity.finish()
        val message = activity.getString(R.string.submit_success)
        // The application context is used because the activity is already finishing.
        Toast.makeText(activity.applicationContext, message, Toast.LENGTH_SHORT).show()
    }
}
