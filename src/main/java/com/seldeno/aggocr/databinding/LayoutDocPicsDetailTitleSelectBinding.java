/*
 * Holds the selection title bar's back icon, its root container, its select-all toggle text and
 * its selected-count text. Both the document list and a document's page view use it when they
 * enter selection mode.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The selection title bar shared by the document list and a document's pages.
 */
public abstract class LayoutDocPicsDetailTitleSelectBinding extends ViewDataBinding {

    /** Leaves selection. */
    @NonNull
    public final ImageView back;
    /** The root: the whole bar, shown only while selecting. */
    @NonNull
    public final LinearLayout container;
    /** "全选" / "取消全选". */
    @NonNull
    public final TextView selectAllText;
    /** "已选n项". */
    @NonNull
    public final TextView countText;

    public LayoutDocPicsDetailTitleSelectBinding(Object _bindingComponent, View _root, ImageView back, LinearLayout container, TextView selectAllText, TextView countText) {
        // With no observable fields, the toggle text and the count shown must be rewritten by the
        // screen each time the selection changes.
        super(_bindingComponent, _root, 0);
        this.back = back;
        this.container = container;
        this.selectAllText = selectAllText;
        this.countText = countText;
    }
}
