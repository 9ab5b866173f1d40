/*
 * Binds the privacy dialog layout. It has a title, a content text and two button rows, each row
 * holding an agree view and a reject view. The constructor maps a nine-slot array, gives the eight
 * non-root views to the parent in its own order, and attaches this binding to the root. Rebinding
 * is driven by a single dirty-flag word: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings tests it.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.seldeno.aggocr.R;

public class DialogPrivacyBindingImpl extends DialogPrivacyBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // In the first row, reject is slot 4 and agree is slot 5. In the second row the order is
        // reversed: agree is slot 7 and reject is slot 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.privacy_title, 1);
        sViewsWithIds.put(R.id.privacy_content, 2);
        sViewsWithIds.put(R.id.but_layout1, 3);
        sViewsWithIds.put(R.id.tv_reject1, 4);
        sViewsWithIds.put(R.id.tv_agree1, 5);
        sViewsWithIds.put(R.id.but_layout2, 6);
        sViewsWithIds.put(R.id.tv_agree2, 7);
        sViewsWithIds.put(R.id.tv_reject2, 8);
    }

    public DialogPrivacyBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 9 slots: the root plus eight ids. There are no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private DialogPrivacyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent order is both row layouts (3, 6), content (2), title (1), then agree1 (5),
        // agree2 (7), reject1 (4) and reject2 (8).
        super(bindingComponent, root
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view for later lookup.
        setRootTag(root);
        // Sets the dirty word to 0x1 so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0 is enough because there is no variable or observed field to track
                // separately.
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
        // Returns true for any variable id. There is nothing to assign.
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resets the pending state. No view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
