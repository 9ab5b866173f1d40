/*
 * Binds a filter bottom bar: a LinearLayout root, a FrameLayout holding a check box, and a "next"
 * TextView fill a four-slot array from mapBindings. The constructor passes all four to the
 * superclass, tags the root and queues a rebind through invalidateAll. One variable, id 1, is
 * accepted as a PicsEditViewModel but is not kept. executeBindings therefore touches no view and
 * only clears the dirty flag.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.seldeno.aggocr.R;

public class LayoutPicsFilterBottomBindingImpl extends LayoutPicsFilterBottomBinding  {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.fl_filter_all, 1);
        viewIdMap.put(R.id.cb_filter_all, 2);
        viewIdMap.put(R.id.tv_filter_next, 3);
    }

    public LayoutPicsFilterBottomBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }
    private LayoutPicsFilterBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is slots 2, 1, 0, 3: the check box, its FrameLayout, the root layout, then the
        // next text.
        super(bindingComponent, root
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.layoutPicsFilterLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the value 2. Because it is nonzero, hasPendingBindings reports pending work
                // until executeBindings sets the flag back to 0.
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
        // Claims only id 1 and returns false for any other id. The cast throws ClassCastException
        // for a non-null value of another type, and null is accepted.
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
