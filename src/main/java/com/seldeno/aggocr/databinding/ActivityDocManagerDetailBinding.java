/*
 * Holds the document detail screen's view references and three included layouts, each of which
 * arrives as its own binding. A concrete subclass inflates the layout and passes every view in
 * parameter order, and each field is set once.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A document's pages.
 */
public abstract class ActivityDocManagerDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;
    /**
     * A nested binding of an included bottom layout; its views are reached through it, not through
     * this class.
     */
    @NonNull
    public final LayoutDocManagerDetailBottomBinding detailBottom;
    @NonNull
    public final LayoutDocManagerDetailCheckBottomBinding detailCheckBottom;
    /** Rename. */
    @NonNull
    public final ImageView ivRename;
    /** To the recognised text. */
    @NonNull
    public final ImageView tvEditText;
    /**
     * Lists the document's pages, and shows nothing until the screen attaches an adapter and a
     * layout manager.
     */
    @NonNull
    public final RecyclerView rvPics;
    /**
     * A nested binding for the selection title layout that is included at the top.
     */
    @NonNull
    public final LayoutDocPicsDetailTitleSelectBinding detailCheckTop;
    @NonNull
    public final LinearLayout clTitle;
    /** The document's name. */
    @NonNull
    public final TextView tvTitle;
    /**
     * A plain View, so only properties such as its size or visibility can be set on it.
     */
    @NonNull
    public final View vStatusbar;

    public ActivityDocManagerDetailBinding(Object _bindingComponent, View _root, ImageView ivBack, LayoutDocManagerDetailBottomBinding detailBottom, LayoutDocManagerDetailCheckBottomBinding detailCheckBottom, ImageView ivRename, ImageView tvEditText, RecyclerView rvPics, LayoutDocPicsDetailTitleSelectBinding detailCheckTop, LinearLayout clTitle, TextView tvTitle, View vStatusbar) {
        // Three observed slots: the check bottom bar, the bottom bar and the title bar.
        super(_bindingComponent, _root, 3);
        this.ivBack = ivBack;
        this.detailBottom = detailBottom;
        this.detailCheckBottom = detailCheckBottom;
        this.ivRename = ivRename;
        this.tvEditText = tvEditText;
        this.rvPics = rvPics;
        this.detailCheckTop = detailCheckTop;
        this.clTitle = clTitle;
        this.tvTitle = tvTitle;
        this.vStatusbar = vStatusbar;
    }
}
