/*
 * Holds typed references to the six views of the title layout, so screens reach them without
 * looking them up; LayoutTitleBindingImpl finds the views in the inflated layout, and this class
 * only stores them.
 */
package com.seldeno.lib_base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * TitleLayout content: bar, back, left title, menu, centred title, status-bar strip.
 */
public abstract class LayoutTitleBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clTitleBar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvLeftTitleText;

    @NonNull
    public final TextView tvMenu;

    @NonNull
    public final TextView tvTitleText;

    @NonNull
    public final View vStatusbar;

    public LayoutTitleBinding(Object _bindingComponent, View _root, ConstraintLayout clTitleBar, ImageView ivBack, TextView tvLeftTitleText, TextView tvMenu, TextView tvTitleText, View vStatusbar) {
        // The third argument is the number of observable fields the binding listens to; with zero,
        // no data change in the layout triggers a rebind.
        super(_bindingComponent, _root, 0);
        this.clTitleBar = clTitleBar;
        this.ivBack = ivBack;
        this.tvLeftTitleText = tvLeftTitleText;
        this.tvMenu = tvMenu;
        this.tvTitleText = tvTitleText;
        this.vStatusbar = vStatusbar;
    }

}
