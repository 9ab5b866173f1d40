/*
 * Holds final references to the picture editor's views and to its three included bottom-bar
 * bindings, along with the view model the layout binds. A subclass finds the views, hands them to
 * the constructor once and implements setViewModel. Callers then read the fields directly.
 * getViewModel returns whatever was last set, or null before any set.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.seldeno.aggocr.ui.edit.PicsEditViewModel;

/**
 * The picture editor: the page pager with its page controls, the filter list and the three bottom
 * bars (default, filter, crop) as included bindings.
 */
public abstract class ActivityPicsEditBinding extends ViewDataBinding {

    /**
     * The default bar, and the only one that receives the view model when bindings run.
     */
    @NonNull
    public final LayoutPicsBottomBinding bottomPicsEditLayout;
    @NonNull
    public final LayoutPicsCropBottomBinding bottomPicsEditCropLayout;
    @NonNull
    public final LayoutPicsFilterBottomBinding bottomPicsEditFilterLayout;
    /** Recognizes the pictures' text. */
    @NonNull
    public final TextView btnDocConfirm;
    /**
     * Filled from the view with id iv_page_next (slot 9); ivPagePre comes from iv_page_pre (slot
     * 8).
     */
    @NonNull
    public final ImageView ivPageNext;
    @NonNull
    public final ImageView ivPagePre;
    /** The page controls, hidden while the filter list shows. */
    @NonNull
    public final LinearLayout llCropList;
    @NonNull
    public final RecyclerView rvFilterList;
    @NonNull
    public final TextView tvPage;
    @NonNull
    public final View vStatusBar;
    /**
     * Filled from the view whose id is viewPager_croped.
     */
    @NonNull
    public final ViewPager2 viewpager;

    @Bindable
    protected PicsEditViewModel mViewModel;

    /**
     * The parameter order is default bar, crop bar, filter bar, then the views. A subclass must
     * pass the bar bindings in this order, not in their layout order.
     */
    public ActivityPicsEditBinding(Object _bindingComponent, View _root, LayoutPicsBottomBinding bottomPicsEditLayout, LayoutPicsCropBottomBinding bottomPicsEditCropLayout, LayoutPicsFilterBottomBinding bottomPicsEditFilterLayout, TextView btnDocConfirm, ImageView ivPageNext, ImageView ivPagePre, LinearLayout llCropList, RecyclerView rvFilterList, TextView tvPage, View vStatusBar, ViewPager2 viewpager) {
        // Three observed slots: the included bars.
        super(_bindingComponent, _root, 3);
        this.bottomPicsEditLayout = bottomPicsEditLayout;
        this.bottomPicsEditCropLayout = bottomPicsEditCropLayout;
        this.bottomPicsEditFilterLayout = bottomPicsEditFilterLayout;
        this.btnDocConfirm = btnDocConfirm;
        this.ivPageNext = ivPageNext;
        this.ivPagePre = ivPagePre;
        this.llCropList = llCropList;
        this.rvFilterList = rvFilterList;
        this.tvPage = tvPage;
        this.vStatusBar = vStatusBar;
        this.viewpager = viewpager;
    }

    /**
     * Implementations store the model, mark it dirty and schedule a rebind. Null is accepted and
     * passed on to the default bar as is.
     */
    public abstract void setViewModel(@Nullable PicsEditViewModel viewModel);

    /**
     * Returns the field as stored, which is null until a view model is set.
     */
    @Nullable
    public PicsEditViewModel getViewModel() {
        return mViewModel;
    }
}
