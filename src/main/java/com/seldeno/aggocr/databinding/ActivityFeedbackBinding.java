/*
 * Gives the feedback screen typed references to its seven views, assigned once from the
 * constructor in parameter order. No included layout is observed, so the slot count passed to
 * super is zero.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.seldeno.lib_base.widget.TitleLayout;

/**
 * Feedback form: content, history entry, new-reply marker, phone number, submit, title.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {

    /**
     * The editable feedback text. AppCompatEditText's getText may return null, so read it with a
     * null check.
     */
    @NonNull
    public final AppCompatEditText content;

    @NonNull
    public final ConstraintLayout feedbackHistoryLayout;

    /**
     * A plain View that serves as the new-reply marker, so only properties such as visibility or
     * background apply to it.
     */
    @NonNull
    public final View newMessageRedPoint;

    @NonNull
    public final TextView newMessageText;

    @NonNull
    public final AppCompatEditText phoneNumber;

    @NonNull
    public final TextView submitFeedbackBut;

    /**
     * The title bar, a TitleLayout from the shared base library.
     */
    @NonNull
    public final TitleLayout titleLayout;

    public ActivityFeedbackBinding(Object _bindingComponent, View _root, AppCompatEditText content, ConstraintLayout feedbackHistoryLayout, View newMessageRedPoint, TextView newMessageText, AppCompatEditText phoneNumber, TextView submitFeedbackBut, TitleLayout titleLayout) {
        super(_bindingComponent, _root, 0);
        this.content = content;
        this.feedbackHistoryLayout = feedbackHistoryLayout;
        this.newMessageRedPoint = newMessageRedPoint;
        this.newMessageText = newMessageText;
        this.phoneNumber = phoneNumber;
        this.submitFeedbackBut = submitFeedbackBut;
        this.titleLayout = titleLayout;
    }

}
