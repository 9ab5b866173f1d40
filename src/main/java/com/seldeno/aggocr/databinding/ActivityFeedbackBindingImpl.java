/*
 * Binds the feedback screen's views, found by id in an 11-slot array, to the superclass's typed
 * fields. No layouts are included and no variables are held. The dirty-flag cycle is minimal:
 * invalidateAll sets bit 0x1 and asks for a rebind, and executeBindings clears it.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.R;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.seldeno.aggocr.R.id.title_layout, 1);
        // This id comes from the Material library's R, which is imported unqualified, while every
        // other id is written with the app's full R name. The view found at slot 2 is the
        // AppCompatEditText passed first to the superclass.
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(com.seldeno.aggocr.R.id.phone_number, 3);
        sViewsWithIds.put(com.seldeno.aggocr.R.id.submit_feedback_but, 4);
        sViewsWithIds.put(com.seldeno.aggocr.R.id.feedback_history_layout, 5);
        sViewsWithIds.put(com.seldeno.aggocr.R.id.icon_feedback_history, 6);
        sViewsWithIds.put(com.seldeno.aggocr.R.id.space, 7);
        sViewsWithIds.put(com.seldeno.aggocr.R.id.new_message_red_point, 8);
        sViewsWithIds.put(com.seldeno.aggocr.R.id.feedback_history_text, 9);
        sViewsWithIds.put(com.seldeno.aggocr.R.id.new_message_text, 10);
    }

    public ActivityFeedbackBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order. For example, slot 2
        // goes first and the title at slot 1 goes last.
        super(bindingComponent, root, (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.seldeno.lib_base.widget.TitleLayout) bindings[1]
            );
        // Slots 9, 6 and 7 are not superclass fields, but they are still cast, so their layout
        // types must match.
        TextView textView = (TextView) bindings[9];
        ImageView imageView = (ImageView) bindings[6];
        Space space = (Space) bindings[7];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit that stands for a full rebind.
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
        // Accepts any id and value without changing state.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always returns false.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound here beyond clearing the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
