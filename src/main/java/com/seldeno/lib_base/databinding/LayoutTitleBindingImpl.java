/*
 * Binds the title layout, which has no variables or expressions. The constructor finds the six
 * views by id and hands them to LayoutTitleBinding. The dirty-flag methods then only set and clear
 * a single bit, so a rebind changes no view.
 */
package com.seldeno.lib_base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.seldeno.lib_base.R;

/**
 * Binds lib_base layout_title.
 */
public class LayoutTitleBindingImpl extends LayoutTitleBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // ids use slots 1 to 6 and mapBindings is asked for 7 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_titleBar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_leftTitleText, 3);
        sViewsWithIds.put(R.id.tv_menu, 4);
        sViewsWithIds.put(R.id.tv_titleText, 5);
        sViewsWithIds.put(R.id.v_statusbar, 6);
    }

    public LayoutTitleBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private LayoutTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (View) bindings[6]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Slot 0 holds the root view, and its tag was cleared just above; setRootTag then tags
        // root with this binding so the binding can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts as all ones, but Java runs this initializer before the constructor body, so
     * invalidateAll leaves it at 1 once construction ends; executeBindings resets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
