/*
 * Binds a bottom bar made of a LinearLayout root and two FunctionView children found by id, using
 * a three-slot array from mapBindings. The constructor passes the root and both children to the
 * superclass, tags the root with this binding and queues a rebind through invalidateAll. With no
 * variables bound, executeBindings only clears the dirty flag.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.seldeno.aggocr.R;

public class LayoutDocManagerDetailCheckBottomBindingImpl extends LayoutDocManagerDetailCheckBottomBinding  {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.ll_share, 1);
        viewIdMap.put(R.id.ll_delete, 2);
    }

    public LayoutDocManagerDetailCheckBottomBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }
    private LayoutDocManagerDetailCheckBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (ll_delete) is passed before slot 1 (ll_share). Keep this order matched to the
        // superclass parameters whenever ids are added or moved.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[0]
            , (com.seldeno.aggocr.widget.FunctionView) bindings[2]
            , (com.seldeno.aggocr.widget.FunctionView) bindings[1]
            );
        this.llCheckBottom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs on the rebind queued by invalidateAll. It updates no view, so its only effect is the
     * reset that makes hasPendingBindings return false.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
