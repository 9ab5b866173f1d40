/*
 * Fills ActivityMediaSeletorBinding from an inflated root: mapBindings walks the view tree and
 * places each view that has an id in the array slot sViewsWithIds gives it. The dirty flags drive
 * rebinding. Bit 0x1 marks a new view model and 0x2 a full invalidation. executeBindings only
 * clears the flags, because no expression reads anything.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.seldeno.aggocr.R;
import com.seldeno.aggocr.ui.mediaselector.MediaSelectorViewModel;

/**
 * Slots: 0 the root, 1 the confirm text, 2 the auto-crop check, 3 its container, 4 the picture
 * grid. The view model is stored for the layout; nothing in the layout binds to it.
 */
public class ActivityMediaSeletorBindingImpl extends ActivityMediaSeletorBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_next, 1);
        sViewsWithIds.put(R.id.cb_auto, 2);
        sViewsWithIds.put(R.id.fl_check, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    public ActivityMediaSeletorBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Five slots: the root plus four views with ids. There are no include layouts, so the
        // includes argument is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityMediaSeletorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Tags the root with this binding, so a later lookup on the same view reuses it instead of
        // binding again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones initial value, so after construction only bit 0x2 is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 1 (viewModel) is known.
        if (1 == variableId) {
            this.viewModel = (MediaSelectorViewModel) variable;
            synchronized(this) {
                // The flag is ORed, not assigned, so a pending 0x2 invalidation survives; for
                // example, 0x2 becomes 0x3.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
            return true;
        }
        // Any other id returns false, which tells the caller that the variable was not taken.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock lets hasPendingBindings report false afterwards;
            // no view is updated.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
