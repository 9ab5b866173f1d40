/*
 * Binds the feedback history screen, a LinearLayout root with five views found by id in a 6-slot
 * array, to typed superclass fields. There are no includes, variables or observed fields, so the
 * methods here move the dirty flag between 0x1 after invalidateAll and 0 after executeBindings.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.aggocr.R;

public class ActivityFeedbackHistoryBindingImpl extends ActivityFeedbackHistoryBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_leftTitleText, 2);
        sViewsWithIds.put(R.id.history_rv, 3);
        sViewsWithIds.put(R.id.send_content, 4);
        sViewsWithIds.put(R.id.send_but, 5);
    }

    public ActivityFeedbackHistoryBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Six slots: the root at 0 plus ids 1 to 5. The includes table is null because nothing is
        // included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ActivityFeedbackHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order; a type mismatch throws
        // ClassCastException during construction.
        super(bindingComponent, root, (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            );
        // Slot 2 is not a superclass field but is still cast, so its layout type must stay a
        // TextView.
        TextView textView = (TextView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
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
        // Returns true for any id and value without touching state.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false.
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
