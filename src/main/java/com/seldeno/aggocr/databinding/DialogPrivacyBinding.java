/*
 * Holds the consent dialog's views: two button rows, the content and title texts, and two numbered
 * sets of agree and reject buttons. The subclass that inflates the layout hands over all eight
 * views in one constructor call, and they stay fixed for the binding's life.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Consent dialog: two button rows, content, title and the agree/reject buttons.
 */
public abstract class DialogPrivacyBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout butLayout1;

    @NonNull
    public final LinearLayout butLayout2;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvAgree1;

    @NonNull
    public final TextView tvAgree2;

    @NonNull
    public final TextView tvReject1;

    @NonNull
    public final TextView tvReject2;

    public DialogPrivacyBinding(Object _bindingComponent, View _root, LinearLayout butLayout1, LinearLayout butLayout2, TextView tvContent, TextView tvTitle, TextView tvAgree1, TextView tvAgree2, TextView tvReject1, TextView tvReject2) {
        // Zero observable fields, so these eight views are never rebound from data. The parameter
        // order must match the subclass call exactly, because most arguments share a type.
        super(_bindingComponent, _root, 0);
        this.butLayout1 = butLayout1;
        this.butLayout2 = butLayout2;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.tvAgree1 = tvAgree1;
        this.tvAgree2 = tvAgree2;
        this.tvReject1 = tvReject1;
        this.tvReject2 = tvReject2;
    }

}
