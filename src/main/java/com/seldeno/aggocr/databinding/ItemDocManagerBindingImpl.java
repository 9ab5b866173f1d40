/*
 * Holds the views of a document list item. mapBindings walks the inflated tree into a ten-slot
 * array, and the private constructor casts six slots to superclass fields and three more to
 * locals. It then clears the root's tag, records this binding on the root, flags itself dirty and
 * asks for a rebind. Nothing is bound from data, so executeBindings only resets the dirty flag,
 * and setVariable accepts every id and stores nothing.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.seldeno.aggocr.R;

public class ItemDocManagerBindingImpl extends ItemDocManagerBinding  {

    /**
     * Nine ids take slots 1 to 9, and the root sits in slot 0, which gives the size 10 passed to
     * mapBindings.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.iv_doc_img, 1);
        viewIdMap.put(R.id.tv_doc_name, 2);
        viewIdMap.put(R.id.iv_pic_icon, 3);
        viewIdMap.put(R.id.tv_pic_count, 4);
        viewIdMap.put(R.id.tv_doc_time, 5);
        viewIdMap.put(R.id.tv_doc_type, 6);
        viewIdMap.put(R.id.tv_doc_type_content, 7);
        viewIdMap.put(R.id.fl_check, 8);
        viewIdMap.put(R.id.cb_check, 9);
    }

    public ItemDocManagerBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }
    private ItemDocManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in this order, not slot order: the check box from slot 9 comes first, then
        // slots 1, 2, 5, 7 and 4.
        super(bindingComponent, root
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        android.widget.FrameLayout frameLayout = (android.widget.FrameLayout) bindings[8];
        android.widget.ImageView imageView = (android.widget.ImageView) bindings[3];
        android.widget.TextView textView = (android.widget.TextView) bindings[6];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
