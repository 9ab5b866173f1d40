/*
 * Binds the document text screen, a layout with no includes, by mapping nineteen view ids to slots
 * 1 to 19 of a 20-slot array and casting those slots into typed fields. It holds no variables or
 * observed fields. The methods therefore set only the single full-rebind bit 0x1, and
 * executeBindings has nothing to do but clear it.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.seldeno.aggocr.R;
import com.seldeno.aggocr.widget.DocTextScrollPanel;
import com.seldeno.aggocr.widget.DragHandleView;

public class ActivityDocManagerTextBindingImpl extends ActivityDocManagerTextBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the casts in the private constructor. Slot 0 is kept for the
        // root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_statusbar, 1);
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(R.id.iv_page_pre, 4);
        sViewsWithIds.put(R.id.tv_page_index, 5);
        sViewsWithIds.put(R.id.iv_page_next, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
        sViewsWithIds.put(R.id.but_lay, 8);
        sViewsWithIds.put(R.id.fv_copy, 9);
        sViewsWithIds.put(R.id.fv_share_txt, 10);
        sViewsWithIds.put(R.id.fv_re_text, 11);
        sViewsWithIds.put(R.id.btn_ok, 12);
        sViewsWithIds.put(R.id.scroll_panel, 13);
        sViewsWithIds.put(R.id.scroll_panel_lay, 14);
        sViewsWithIds.put(R.id.v_text_background, 15);
        sViewsWithIds.put(R.id.sv_text, 16);
        sViewsWithIds.put(R.id.tv_page_text, 17);
        sViewsWithIds.put(R.id.tv_page_text_empty, 18);
        sViewsWithIds.put(R.id.touch_scroll, 19);
    }

    public ActivityDocManagerTextBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The includes table is null because nothing is included. 20 is the slot count: the root
        // plus 19 views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    private ActivityDocManagerTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order. Each cast must
        // match the layout's view type, or a ClassCastException is thrown.
        super(bindingComponent, root, (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (com.seldeno.aggocr.widget.FunctionView) bindings[9]
            , (com.seldeno.aggocr.widget.FunctionView) bindings[11]
            , (com.seldeno.aggocr.widget.FunctionView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            );
        // Views the superclass does not take are still cast from their slots here, so changing
        // their type in the layout makes construction fail.
        LinearLayout firstLinearLayout = (LinearLayout) bindings[8];
        DocTextScrollPanel scrollPanel = (DocTextScrollPanel) bindings[13];
        ConstraintLayout panelLayout = (ConstraintLayout) bindings[14];
        FrameLayout frameLayout = (FrameLayout) bindings[2];
        DragHandleView dragHandleView = (DragHandleView) bindings[19];
        View spacerView = (View) bindings[1];
        LinearLayout secondLinearLayout = (LinearLayout) bindings[15];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit that means everything needs binding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means either the construction-time invalidation or a later invalidateAll is
            // still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole of the work, since nothing else is evaluated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
