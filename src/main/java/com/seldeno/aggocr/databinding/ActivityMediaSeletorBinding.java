/*
 * Abstract base that holds typed references to the media selector views plus a bindable view
 * model. A subclass supplies the views, and the superclass is told there is one observable local
 * field to track.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.aggocr.ui.mediaselector.MediaSelectorViewModel;

public abstract class ActivityMediaSeletorBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatCheckBox selectAllCheckBox;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Not final and not set by the constructor, so it stays null until assigned.
     */
    @Bindable
    public MediaSelectorViewModel viewModel;
    @NonNull
    public final TextView text;

    public ActivityMediaSeletorBinding(Object _bindingComponent, View _root, TextView text, AppCompatCheckBox selectAllCheckBox, FrameLayout container, RecyclerView recyclerView) {
        // The 1 is the number of local fields this binding may observe.
        super(_bindingComponent, _root, 1);
        this.text = text;
        this.selectAllCheckBox = selectAllCheckBox;
        this.container = container;
        this.recyclerView = recyclerView;
    }
}
