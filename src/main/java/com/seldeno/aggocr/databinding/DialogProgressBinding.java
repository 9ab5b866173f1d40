/*
 * Gives the progress dialog direct access to its bar, its percent label and its message label. The
 * values shown on them are set from outside this binding.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Progress dialog: the bar, the percent text and the message.
 */
public abstract class DialogProgressBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView percentTv;

    @NonNull
    public final TextView messageTv;

    public DialogProgressBinding(Object _bindingComponent, View _root, ProgressBar progressBar, TextView percentTv, TextView messageTv) {
        // No observable fields are declared, so updating progress means setting the views
        // directly.
        super(_bindingComponent, _root, 0);
        this.progressBar = progressBar;
        this.percentTv = percentTv;
        this.messageTv = messageTv;
    }

}
