/*
 * Binds a small progress dialog layout with a title, a horizontal progress bar and a percent text.
 * The constructor maps a four-slot array, passes the three views to the parent, and then
 * invalidates. As in the other layouts without variables, a single dirty-flag word is set by
 * invalidateAll, tested by hasPendingBindings and cleared by executeBindings, which writes nothing
 * to the views.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class DialogProgressBindingImpl extends DialogProgressBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title and percent keys use the fully qualified app R class, because the plain R in
        // this file is the appcompat one.
        sViewsWithIds.put(com.seldeno.aggocr.R.id.tv_title, 1);
        // This key is read from the appcompat R class rather than the app's.
        sViewsWithIds.put(R.id.progress_horizontal, 2);
        sViewsWithIds.put(com.seldeno.aggocr.R.id.tv_percent, 3);
    }

    public DialogProgressBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 4 slots: the root plus three views. There are no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private DialogProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the progress bar (slot 2) first, then the percent text (3), then the
        // title (1).
        super(bindingComponent, root
            , (ProgressBar) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root so it can be retrieved from the view.
        setRootTag(root);
        // The field initializer has just set every bit. This replaces the word with 0x1 and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit marks the whole binding as stale.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every variable id is accepted and nothing is kept.
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The rebind has no expressions, so it only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
