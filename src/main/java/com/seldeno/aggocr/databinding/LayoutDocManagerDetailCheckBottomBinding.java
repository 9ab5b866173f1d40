package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.seldeno.aggocr.widget.FunctionView;

/**
 * The bottom bar while pages are selected: delete and share the selected pages. The screen also
 * reads the share button as llExport.
 */
public abstract class LayoutDocManagerDetailCheckBottomBinding extends ViewDataBinding {

    /** The root. */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout llCheckBottom;
    @NonNull
    public final FunctionView llDelete;
    @NonNull
    public final FunctionView llShare;
    @NonNull
    public final FunctionView llExport;

    public LayoutDocManagerDetailCheckBottomBinding(Object _bindingComponent, View _root, LinearLayout root, FunctionView llDelete, FunctionView llShare) {
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.llCheckBottom = root;
        this.llDelete = llDelete;
        this.llShare = llShare;
        this.llExport = llShare;
    }
}
