package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The bottom bar of a document's pages: add, edit (select pages), share. The screen also reads
 * the share button as llExport and the edit button as llSelect.
 */
public abstract class LayoutDocManagerDetailBottomBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llAddPic;
    /** The root. */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llEditPic;
    @NonNull
    public final LinearLayout llSelect;
    @NonNull
    public final LinearLayout llShare;
    @NonNull
    public final LinearLayout llExport;

    public LayoutDocManagerDetailBottomBinding(Object _bindingComponent, View _root, LinearLayout llAddPic, LinearLayout container, LinearLayout llEditPic, LinearLayout llShare) {
        super(_bindingComponent, _root, 0);
        this.llAddPic = llAddPic;
        this.container = container;
        this.llBottom = container;
        this.llEditPic = llEditPic;
        this.llSelect = llEditPic;
        this.llShare = llShare;
        this.llExport = llShare;
    }
}
