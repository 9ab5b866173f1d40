/*
 * Holds the bar shown while pages are selected, with its root layout and its delete and share
 * entries, which are FunctionView widgets rather than plain layouts.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.seldeno.aggocr.widget.FunctionView;

/**
 * The bottom bar while pages are selected: delete and share the selected pages.
 */
public abstract class LayoutDocManagerDetailCheckBottomBinding extends ViewDataBinding {

    /** The root. */
    @NonNull
    public final LinearLayout llCheckBottom;
    @NonNull
    public final FunctionView llDelete;
    @NonNull
    public final FunctionView llShare;

    public LayoutDocManagerDetailCheckBottomBinding(Object _bindingComponent, View _root, LinearLayout llCheckBottom, FunctionView llDelete, FunctionView llShare) {
        // Zero observable fields: the bar's visibility and the entries' enabled state are changed
        // only by other code.
        super(_bindingComponent, _root, 0);
        this.llCheckBottom = llCheckBottom;
        this.llDelete = llDelete;
        this.llShare = llShare;
    }
}
