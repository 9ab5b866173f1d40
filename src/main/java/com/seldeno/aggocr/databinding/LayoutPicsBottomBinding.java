/*
 * Holds the picture editor's default bottom bar: the crop, filter, text-recognition and delete
 * entries, two finish entries and a badge icon, plus a bindable PicsEditViewModel field. Seven of
 * the views come in through the constructor. btnFinish2 is found by id in the root afterwards.
 * Layout expressions can read the view model through mViewModel once the subclass's setViewModel
 * has stored it.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.seldeno.aggocr.R;
import com.seldeno.aggocr.ui.edit.PicsEditViewModel;
import com.seldeno.aggocr.widget.VipBadgeView;

/**
 * The picture editor's default bar: crop (btnFirst), filter (btnSecond), text recognition, delete
 * and the finish buttons. The view model hands the crop and filter taps on (see the Impl).
 */
public abstract class LayoutPicsBottomBinding extends ViewDataBinding {

    @NonNull
    public final VipBadgeView ivFinishVipIcon2;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final LinearLayout btnSecond;
    @NonNull
    public final LinearLayout llDelete;
    @NonNull
    public final LinearLayout btnFirst;
    @NonNull
    public final ConstraintLayout llTextRecognition;
    @NonNull
    public final TextView btnFinish;
    /** The second finish entry, not among the Impl's slots, so it is looked up by its id. */
    @NonNull
    public final View btnFinish2;

    /**
     * The field is protected so that the subclass's setViewModel can assign it. getViewModel reads
     * it back and returns null until something has been stored.
     */
    @Bindable
    protected PicsEditViewModel mViewModel;

    public LayoutPicsBottomBinding(Object _bindingComponent, View _root, VipBadgeView ivFinishVipIcon2, LinearLayout bottomBar, LinearLayout btnSecond, LinearLayout llDelete, LinearLayout btnFirst, ConstraintLayout llTextRecognition, TextView btnFinish) {
        super(_bindingComponent, _root, 0);
        this.ivFinishVipIcon2 = ivFinishVipIcon2;
        this.bottomBar = bottomBar;
        this.btnSecond = btnSecond;
        this.llDelete = llDelete;
        this.btnFirst = btnFirst;
        this.llTextRecognition = llTextRecognition;
        this.btnFinish = btnFinish;
        // findViewById returns the first view in _root's tree that has the btn_finish id, or null
        // when there is none.
        this.btnFinish2 = _root.findViewById(R.id.btn_finish);
    }

    /**
     * Each subclass decides how storing the model triggers a rebind. Pass null to detach the
     * model.
     */
    public abstract void setViewModel(@Nullable PicsEditViewModel viewModel);

    @Nullable
    public PicsEditViewModel getViewModel() {
        return mViewModel;
    }
}
