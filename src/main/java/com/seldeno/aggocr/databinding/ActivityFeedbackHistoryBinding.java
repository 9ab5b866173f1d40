/*
 * Holds the feedback history screen's four views, each set once in the constructor. Nothing is
 * included, so there are zero observed slots.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Feedback history: the conversation list, back button, send button and send box.
 */
public abstract class ActivityFeedbackHistoryBinding extends ViewDataBinding {

    /**
     * The conversation list, which shows nothing until an adapter and a layout manager are
     * attached.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView sendBut;

    /**
     * The send box. Its getText is nullable, so check the result before reading the text.
     */
    @NonNull
    public final AppCompatEditText sendContent;

    public ActivityFeedbackHistoryBinding(Object _bindingComponent, View _root, RecyclerView recyclerView, ImageView ivBack, TextView sendBut, AppCompatEditText sendContent) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.ivBack = ivBack;
        this.sendBut = sendBut;
        this.sendContent = sendContent;
    }

}
