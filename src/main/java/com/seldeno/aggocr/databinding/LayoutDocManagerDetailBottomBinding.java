/*
 * Keeps the bottom bar of a document's page view together with its add, edit and share entries, so
 * the screen can attach click handlers to each.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The bottom bar of a document's pages: add, edit (select pages), share.
 */
public abstract class LayoutDocManagerDetailBottomBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llAddPic;
    /** The root. */
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llEditPic;
    @NonNull
    public final LinearLayout llShare;

    public LayoutDocManagerDetailBottomBinding(Object _bindingComponent, View _root, LinearLayout llAddPic, LinearLayout llBottom, LinearLayout llEditPic, LinearLayout llShare) {
        // No observable fields are declared; llBottom is the root view itself, passed in as an
        // argument alongside _root.
        super(_bindingComponent, _root, 0);
        this.llAddPic = llAddPic;
        this.llBottom = llBottom;
        this.llEditPic = llEditPic;
        this.llShare = llShare;
    }
}
