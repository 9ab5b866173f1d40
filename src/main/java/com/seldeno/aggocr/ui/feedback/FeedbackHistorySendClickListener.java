/*
 * Sends a new message from the feedback history screen. It reads the input field, clears it,
 * submits the text through the view model with an empty phone value, and collects the resulting
 * flow on the activity. Taps within 300 ms of the last accepted click on the shared ViewExt
 * timestamp are only logged.
 */
package com.seldeno.aggocr.ui.feedback;

import android.view.View;

import com.seldeno.aggocr.databinding.ActivityFeedbackHistoryBinding;
import com.seldeno.lib_base.ext.FlowExtKt;
import com.seldeno.lib_base.ext.ViewExt;
import kotlinx.coroutines.flow.Flow;
import log.Logger;

public final class FeedbackHistorySendClickListener implements View.OnClickListener {

    public final FeedbackHistoryActivity activity;

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        long lastClickTime = ViewExt.lastClickTime;
        // Ignore clicks that follow the previous one within 300 ms
        if (currentTimeMillis - lastClickTime > 300) {
            String content = String.valueOf(((ActivityFeedbackHistoryBinding) activity.getBinding()).sendContent.getText());
            // An empty field sends nothing, but the timestamp below is still updated, so even an
            // empty tap starts a new 300 ms window.
            if (content.length() != 0) {
                ((ActivityFeedbackHistoryBinding) activity.getBinding()).sendContent.setText("");
                FeedbackViewModel viewModel = activity.getViewModel();
                Flow flow = FlowExtKt.prepareFlow(viewModel.addFeedback(content, ""));
                FeedbackMessageCollector collector = new FeedbackMessageCollector<>(activity, content);

                FlowExtKt.collectIn(flow, activity, collector);
            }
            ViewExt.lastClickTime = currentTimeMillis;
        } else {
            Logger.log("ViewExt", "点击过快，请稍等");
        }
    }


    public FeedbackHistorySendClickListener(FeedbackHistoryActivity activity) {
        this.activity = activity;
    }
}
