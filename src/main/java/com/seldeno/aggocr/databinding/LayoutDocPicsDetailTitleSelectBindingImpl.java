/*
 * Binds a selection title bar: a LinearLayout root plus a close icon and two text views mapped to
 * slots 1 to 3 of a four-slot array. The constructor passes all four slots to the superclass,
 * clears the container's tag, records this binding on the root and calls invalidateAll to mark the
 * binding dirty and queue a rebind. No variables are bound, so executeBindings only resets the
 * flag.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.seldeno.aggocr.R;

public class LayoutDocPicsDetailTitleSelectBindingImpl extends LayoutDocPicsDetailTitleSelectBinding  {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.iv_title_close, 1);
        viewIdMap.put(R.id.tv_title_checkCount, 2);
        viewIdMap.put(R.id.tv_title_checkAll, 3);
    }

    public LayoutDocPicsDetailTitleSelectBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }
    private LayoutDocPicsDetailTitleSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in as 1, 0, 3, 2: the close image, the root container, then tv_title_checkAll
        // before tv_title_checkCount.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Called once from the constructor and again by any caller that wants a full refresh. Each
     * call sets the flag to 1 and queues another rebind.
     */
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
