/*
 * Binds a camera title bar: a LinearLayout root holds a status-bar spacer and a ConstraintLayout
 * row with three image buttons, all mapped into a six-slot array. The constructor passes the three
 * images and the spacer to the superclass and reads the row into a local. It then clears the
 * root's tag, records this binding on the root and queues a rebind. A CameraViewModel is accepted
 * as variable 1 but not kept, so executeBindings only resets the flag.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.seldeno.aggocr.R;

public class ViewCameraTitleBindingImpl extends ViewCameraTitleBinding  {

    /**
     * v_statusbar takes slot 1 and cl_titleBar slot 2, ahead of the three images in slots 3 to 5.
     * With the root in slot 0, the array size is 6.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.v_statusbar, 1);
        viewIdMap.put(R.id.cl_titleBar, 2);
        viewIdMap.put(R.id.iv_back, 3);
        viewIdMap.put(R.id.iv_flash, 4);
        viewIdMap.put(R.id.iv_crop, 5);
    }

    public ViewCameraTitleBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }
    private ViewCameraTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed as slots 3, 5, 4, 1: iv_back, iv_crop, then iv_flash, then the status-bar view.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[1]
            );
        androidx.constraintlayout.widget.ConstraintLayout constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Uses the value 2. Any nonzero value leaves hasPendingBindings true until the
                // queued executeBindings clears it.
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
        // Claims only id 1, and any other id returns false. A non-null value that is not a
        // CameraViewModel throws ClassCastException here.
        if (1 == variableId) {
            com.seldeno.aggocr.ui.camera.CameraViewModel viewModel = (com.seldeno.aggocr.ui.camera.CameraViewModel) variable;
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
