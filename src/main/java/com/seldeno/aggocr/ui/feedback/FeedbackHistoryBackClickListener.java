/*
 * Closes the feedback history screen by running the activity's back action. Clicks are throttled
 * through ViewExt.lastClickTime, a timestamp shared by every click listener here, so an accepted
 * tap on any of them blocks this one for 300 ms.
 */
package com.seldeno.aggocr.ui.feedback;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExt;
import log.Logger;

public final class FeedbackHistoryBackClickListener implements View.OnClickListener {

    public final FeedbackHistoryActivity activity;

    @Override
    public final void onClick(View view) {

        final long currentTimeMillis = System.currentTimeMillis();
        final long lastClickTime = ViewExt.lastClickTime;
        // Ignore clicks that follow the previous one within 300 ms
        if (currentTimeMillis - lastClickTime > 300L) {
            activity.onBackPressed();
            // The timestamp is stored only after a click is accepted, so dropped taps don't extend
            // the window. A tap 250 ms after an accepted one is dropped, and one at 301 ms goes
            // through.
            ViewExt.lastClickTime = currentTimeMillis;
        } else {
            Logger.log("ViewExt", "点击过快，请稍等");
        }
    }


    public FeedbackHistoryBackClickListener(FeedbackHistoryActivity activity) {
        this.activity = activity;
    }
}
