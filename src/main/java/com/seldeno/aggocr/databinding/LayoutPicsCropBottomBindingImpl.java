/*
 * Binds a crop bottom bar of four LinearLayout options and a "next" TextView under a LinearLayout
 * root, using a six-slot array. The constructor passes all six slots to the superclass, tags the
 * root and queues a rebind. The binding accepts one variable, id 1, typed as PicsEditViewModel. It
 * never stores that value, and executeBindings only clears the dirty flag.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.seldeno.aggocr.R;

public class LayoutPicsCropBottomBindingImpl extends LayoutPicsCropBottomBinding  {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.ll_left, 1);
        viewIdMap.put(R.id.ll_right, 2);
        viewIdMap.put(R.id.ll_all, 3);
        viewIdMap.put(R.id.ll_auto, 4);
        viewIdMap.put(R.id.tv_crop_next, 5);
    }

    public LayoutPicsCropBottomBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }
    private LayoutPicsCropBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is slots 3, 4, 0, 1, 2, 5: ll_all and ll_auto come before the root, then
        // ll_left, ll_right and tv_crop_next.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.layoutPicsCropLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets bit value 2 rather than 1. Any nonzero value keeps hasPendingBindings true
                // until executeBindings resets the flag to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is claimed, and every other id returns false. A non-null value of another type
        // throws ClassCastException at this cast, while null passes.
        if (1 == variableId) {
            com.seldeno.aggocr.ui.edit.PicsEditViewModel viewModel = (com.seldeno.aggocr.ui.edit.PicsEditViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
