package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The selection title bar shared by the document list and a document's pages. The list reads it
 * as back/selectBar/selectAllText/countText, the pages screen as
 * tvCancel/clCheckTop/tvSelectAll/tvSelectedCount; each pair holds the same view.
 */
public abstract class LayoutDocPicsDetailTitleSelectBinding extends ViewDataBinding {

    /** Leaves selection. */
    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView tvCancel;
    /** The root: the whole bar, shown only while selecting. */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LinearLayout selectBar;
    @NonNull
    public final LinearLayout clCheckTop;
    /** "全选" / "取消全选". */
    @NonNull
    public final TextView selectAllText;
    @NonNull
    public final TextView tvSelectAll;
    /** "已选n项". */
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView tvSelectedCount;

    public LayoutDocPicsDetailTitleSelectBinding(Object _bindingComponent, View _root, ImageView back, LinearLayout container, TextView selectAllText, TextView countText) {
        super(_bindingComponent, _root, 0);
        this.back = back;
        this.tvCancel = back;
        this.container = container;
        this.selectBar = container;
        this.clCheckTop = container;
        this.selectAllText = selectAllText;
        this.tvSelectAll = selectAllText;
        this.countText = countText;
        this.tvSelectedCount = countText;
    }
}
