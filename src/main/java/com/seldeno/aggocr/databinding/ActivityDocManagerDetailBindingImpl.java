/*
 * Binds the document detail screen. The root includes three layouts, a title select bar and two
 * bottom bars, at slots 1 to 3, and the remaining views are found by id at slots 4 to 10.
 * Invalidation, pending checks, the lifecycle owner and execution are each passed to the three
 * included bindings in one fixed order: detailCheckTop, detailBottom, detailCheckBottom.
 * mDirtyFlags uses one bit per included binding (0x1 check bottom, 0x2 bottom, 0x4 top) plus 0x8
 * for a full invalidation.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.seldeno.aggocr.R;

public class ActivityDocManagerDetailBindingImpl extends ActivityDocManagerDetailBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root. The include names and the layout ids are parallel arrays whose
        // entries land at slots 1, 2 and 3 in that order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_doc_pics_detail_title_select", "layout_doc_manager_detail_bottom", "layout_doc_manager_detail_check_bottom"},
            new int[] {1, 2, 3},
            new int[] {com.seldeno.aggocr.R.layout.layout_doc_pics_detail_title_select, com.seldeno.aggocr.R.layout.layout_doc_manager_detail_bottom, com.seldeno.aggocr.R.layout.layout_doc_manager_detail_check_bottom});
        // View ids map to slots 4 through 10, and each index must match its cast in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_statusbar, 4);
        sViewsWithIds.put(R.id.titleLayout, 5);
        sViewsWithIds.put(R.id.btn_back, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.edit_icon, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.iv_to_text, 10);
    }

    public ActivityDocManagerDetailBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityDocManagerDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order. Slots 1 to 3 hold
        // included bindings rather than Views, and any cast that does not match the layout throws
        // ClassCastException.
        super(bindingComponent, root, (android.widget.ImageView) bindings[6]
            , (com.seldeno.aggocr.databinding.LayoutDocManagerDetailBottomBinding) bindings[2]
            , (com.seldeno.aggocr.databinding.LayoutDocManagerDetailCheckBottomBinding) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.seldeno.aggocr.databinding.LayoutDocPicsDetailTitleSelectBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[4]
            );
        // All three included bindings are registered as contained by this one before the first
        // invalidateAll.
        setContainedBinding(this.detailBottom);
        setContainedBinding(this.detailCheckBottom);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setContainedBinding(this.detailCheckTop);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit, set above the three per-include bits. Assigning it
                // replaces any partial bits.
                mDirtyFlags = 0x8L;
        }
        // Each included binding keeps its own flags, so each is invalidated here in turn.
        detailCheckTop.invalidateAll();
        detailBottom.invalidateAll();
        detailCheckBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true as soon as this binding or any included binding has work, checking top,
        // then bottom, then check bottom.
        if (detailCheckTop.hasPendingBindings()) {
            return true;
        }
        if (detailBottom.hasPendingBindings()) {
            return true;
        }
        if (detailCheckBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        detailCheckTop.setLifecycleOwner(lifecycleOwner);
        detailBottom.setLifecycleOwner(lifecycleOwner);
        detailCheckBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and value without changing any state.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 expects the check bottom binding. fieldId 0 sets 0x1, so for
                // example flags of 0x0 become 0x1 and hasPendingBindings then reports true.
                LayoutDocManagerDetailCheckBottomBinding checkBottomBinding = (LayoutDocManagerDetailCheckBottomBinding) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            // Local fields 1 and 2 hand off to helpers that set 0x2 and 0x4. An unknown local
            // field id falls through to false.
            case 1 :
                LayoutDocManagerDetailBottomBinding bottomBinding = (LayoutDocManagerDetailBottomBinding) object;
                return onChangeBottomContainer(fieldId);
            case 2 :
                LayoutDocPicsDetailTitleSelectBinding topBarBinding = (LayoutDocPicsDetailTitleSelectBinding) object;
                return onChangeTopBar(fieldId);
        }
        return false;
    }
    /**
     * Bottom bar rule: only fieldId 0 sets bit 0x2 and asks for a rebind, and every other field
     * returns false.
     */
    public final boolean onChangeBottomContainer(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Top bar counterpart of the rule above: fieldId 0 sets bit 0x4. For example, flags of 0x2
     * become 0x6 and the bottom bar's bit stays in place.
     */
    public final boolean onChangeTopBar(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Cleared first, so changes made during execution mark the binding dirty again.
            mDirtyFlags = 0;
        }
        // Nothing is evaluated here beyond the included bindings, which run in the same order used
        // for invalidation.
        executeBindingsOn(detailCheckTop);
        executeBindingsOn(detailBottom);
        executeBindingsOn(detailCheckBottom);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
