/*
 * Collects a feedback list response and toggles the activity's new-message indicator. The
 * indicator is shown only when the response reports an unread count above zero.
 */
package com.seldeno.aggocr.ui.feedback;

import app.data.FeedbackListResp;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class FeedbackUnreadCountCollector<T> implements FlowCollector {

    public final FeedbackActivity activity;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        FeedbackListResp apiResponse = (FeedbackListResp) value;
        boolean flag = true;
        FeedbackListResp.FeedbackData feedbackData = apiResponse.getData();
        Integer num;
        // Missing data or a missing unread count is treated as 0, which hides the indicator. For
        // example, a count of 3 shows it, while 0 or a negative value hides it.
        if (feedbackData != null && (num = feedbackData.getUnreadCount()) != null) {
        } else {
            num = Integer.valueOf(0);
        }
        if (num.intValue() <= 0) {
            flag = false;
        }
        activity.setNewMessageVisible(flag);
        return Unit.INSTANCE;
    }

    public FeedbackUnreadCountCollector(FeedbackActivity activity) {
        this.activity = activity;
    }
}
