/*
 * Binds the share-file dialog layout. It has a close button, two selectable share-type rows (each
 * with a layout, image, text and check box), and three target layouts. The constructor maps a
 * 13-slot array, passes all twelve non-root views to the parent, and attaches this binding to the
 * root. The dirty-flag word is the only state, set by invalidateAll, tested by hasPendingBindings
 * and cleared by executeBindings.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;

import com.seldeno.aggocr.R;

public class DialogShareFileBindingImpl extends DialogShareFileBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 5 and 6 to 9 form two rows in the same order (layout, image, text, check
        // box). Slots 10 to 12 are the three target layouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_but, 1);
        sViewsWithIds.put(R.id.share_type_lay1, 2);
        sViewsWithIds.put(R.id.share_type_img1, 3);
        sViewsWithIds.put(R.id.share_type_text1, 4);
        sViewsWithIds.put(R.id.share_type_check1, 5);
        sViewsWithIds.put(R.id.share_type_lay2, 6);
        sViewsWithIds.put(R.id.share_type_img2, 7);
        sViewsWithIds.put(R.id.share_type_text2, 8);
        sViewsWithIds.put(R.id.share_type_check2, 9);
        sViewsWithIds.put(R.id.wechat_lay, 10);
        sViewsWithIds.put(R.id.qq_lay, 11);
        sViewsWithIds.put(R.id.more_lay, 12);
    }

    public DialogShareFileBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 13 slots: the root plus twelve ids. No includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private DialogShareFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments do not follow slot order. The more and qq layouts (slots 12 and 11) come
        // second and third, and the wechat layout (slot 10) comes last.
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[11]
            , (AppCompatCheckBox) bindings[5]
            , (AppCompatCheckBox) bindings[9]
            , (ImageView) bindings[3]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[10]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Puts this binding on the root view for later lookup.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One bit covers the whole layout, which has no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings next runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id. Nothing is assigned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so changes never mark this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags is all a rebind does here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
