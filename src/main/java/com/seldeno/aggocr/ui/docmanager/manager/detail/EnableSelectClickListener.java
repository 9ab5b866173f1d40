/*
 * Reports a file event for the activity's document type, then calls launchSelectList with true.
 * Both happen inside a 300 ms tap gate on the static ViewExt.lastClickTime.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail;

import android.view.View;

import androidx.annotation.NonNull;

import log.Logger;
import app.analytics.EventReporter;
import com.seldeno.lib_base.ext.ViewExt;

/**
 * 进入选择模式
 */
public final class EnableSelectClickListener implements View.OnClickListener {

    @NonNull
    public final DocManagerDetailActivity activity;

    public EnableSelectClickListener(@NonNull final DocManagerDetailActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // 防止重复点击
        if (currentTimeMillis - ViewExt.lastClickTime > 300L) {
            // 进入选择模式
            EventReporter.INSTANCE.logFileEvent(activity.getDocType(), 4);
            // The event is reported before the launch, and only for taps that pass the gate. A
            // dropped tap reports nothing.
            DocManagerDetailActivity.launchSelectList(activity, true);
            ViewExt.lastClickTime = currentTimeMillis;
        } else {
            Logger.log("ViewExt", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u8bf7\u7a0d\u7b49");
        }
    }

}
