/*
 * Holds the filter-mode bar's views: the apply-to-all check box, the cancel frame, the bar's
 * layout and the confirm text. The screen reads them to apply a filter to one page or to all
 * pages.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The picture editor's filter-mode bar: the "apply to all pages" check and the confirm button.
 */
public abstract class LayoutPicsFilterBottomBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox ivFilterCheckAll;
    @NonNull
    public final FrameLayout tvFilterCancel;
    @NonNull
    public final LinearLayout layoutPicsFilterLayout;
    @NonNull
    public final TextView tvFilterConfirm;

    public LayoutPicsFilterBottomBinding(Object _bindingComponent, View _root, CheckBox ivFilterCheckAll, FrameLayout tvFilterCancel, LinearLayout layoutPicsFilterLayout, TextView tvFilterConfirm) {
        // With zero observable fields, the check box's ticked state is read from the widget itself
        // when confirm is tapped, not from bound data.
        super(_bindingComponent, _root, 0);
        this.ivFilterCheckAll = ivFilterCheckAll;
        this.tvFilterCancel = tvFilterCancel;
        this.layoutPicsFilterLayout = layoutPicsFilterLayout;
        this.tvFilterConfirm = tvFilterConfirm;
    }
}
