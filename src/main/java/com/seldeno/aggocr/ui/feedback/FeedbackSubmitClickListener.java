/*
 * Submits the feedback form. It reads the content and phone number fields, shows a loading
 * indicator, calls the view model's addFeedback, and collects the result with
 * SubmitSuccessCollector bound to the activity. Taps within 300 ms of the last accepted click on
 * the shared ViewExt timestamp are only logged.
 */
package com.seldeno.aggocr.ui.feedback;

import android.text.Editable;
import android.view.View;

import com.seldeno.aggocr.databinding.ActivityFeedbackBinding;
import com.seldeno.lib_base.ext.FlowExtKt;
import com.seldeno.lib_base.ext.ViewExt;
import kotlinx.coroutines.flow.Flow;
import log.Logger;

public final class FeedbackSubmitClickListener implements View.OnClickListener {

    public final FeedbackActivity activity;

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        long lastClickTime = ViewExt.lastClickTime;
        // Ignore clicks that follow the previous one within 300 ms
        if (currentTimeMillis - lastClickTime > 300) {
            String content;
            Editable contentText = ((ActivityFeedbackBinding) activity.getBinding()).content.getText();
            // A null Editable falls back to an empty string, so addFeedback always receives
            // non-null content.
            if (contentText == null || (content = contentText.toString()) == null) {
                content = "";
            }
            String phoneNumber;
            Editable phoneText = ((ActivityFeedbackBinding) activity.getBinding()).phoneNumber.getText();
            // The phone number gets the same fallback and is sent as entered, whereas the history
            // screen always sends an empty phone value.
            if (phoneText == null || (phoneNumber = phoneText.toString()) == null) {
                phoneNumber = "";
            }
            Logger.debug("content=" + content);
            Logger.debug("phoenNumber=" + phoneNumber);
            // Unlike the history screen's send button, there is no empty-content check here, so
            // both values go to addFeedback as they are, even when blank.
            ViewExt.showLoading(activity, "请求网络中...");
            FeedbackViewModel viewModel = activity.getViewModel();
            Flow flow = FlowExtKt.prepareFlow(viewModel.addFeedback(content, phoneNumber));
            SubmitSuccessCollector collector = new SubmitSuccessCollector<>(activity);
            FlowExtKt.collectIn(flow, activity, collector);
            ViewExt.lastClickTime = currentTimeMillis;
            return;
        }
        Logger.log("ViewExt", "点击过快，请稍等");
    }

    public FeedbackSubmitClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }
}
