/*
 * Binds the document manager fragment layout, which contains two included layouts that have their
 * own bindings. The constructor maps a five-slot array in which slots 1 and 2 hold the child
 * bindings and slots 3 and 4 hold the text and list views. It registers the children as contained
 * bindings, then invalidates. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to both children, so the parent reports and flushes their state
 * too. The dirty word uses bit 2 for a full invalidate, and bits 0 and 1 for full-change signals
 * from mainTop and titleSelect.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.aggocr.R;

public class FragmentDocManagerBindingImpl extends FragmentDocManagerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts is sized to the five slots. setIncludes(0, ...) says both includes sit
        // under the root at slot 0 and land in slots 1 and 2 with the given layout ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"include_main_top", "layout_doc_pics_detail_title_select"},
            new int[] {1, 2}, new int[] {R.layout.include_main_top, R.layout.layout_doc_pics_detail_title_select});
        sViewsWithIds = new SparseIntArray();
        // tv_doc_count fills the emptyText field and recycler_view fills docList, so the field
        // names differ from the ids.
        sViewsWithIds.put(R.id.tv_doc_count, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    public FragmentDocManagerBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // For included layouts, mapBindings stores a child binding object in the slot instead of a
        // view. That is why slots 1 and 2 are cast to binding types below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDocManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LayoutDocPicsDetailTitleSelectBinding) bindings[2]
            , (IncludeMainTopBinding) bindings[1]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[3]
            );
        // Registering each child as contained links it to this binding, so a rebind the child
        // requests is routed through here.
        setContainedBinding(titleSelect);
        setContainedBinding(mainTop);
        ((LinearLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 2 has no field of its own. It marks a full invalidate, separate from the
                // child-change bits 0 and 1.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated as well, so each has work to run when this binding
        // executes.
        mainTop.invalidateAll();
        titleSelect.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, even when this binding's own flags
        // are clear.
        if (mainTop.hasPendingBindings()) {
            return true;
        }
        if (titleSelect.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, and every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner, so any lifecycle-aware data in them follows the same
        // lifecycle as this binding.
        mainTop.setLifecycleOwner(lifecycleOwner);
        titleSelect.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is mainTop and local field 1 is titleSelect, matching the flag mapping
        // below. Only a full change (field id 0) marks a bit and returns true.
        switch (localFieldId) {
            case 0 :
                // field id 0 is BR._all
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                return onChangeTitleSelect(fieldId);
        }
        return false;
    }
    /**
     * Sets bit 1 when titleSelect reports a full change. Any other field id returns false, so no
     * rebind is requested.
     */
    public final boolean onChangeTitleSelect(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change raised while they execute
            // leaves this binding pending again.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs a child's pending bindings. mainTop goes first, then titleSelect,
        // in the same order as invalidateAll.
        executeBindingsOn(mainTop);
        executeBindingsOn(titleSelect);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainTop
        flag 1 (0x2L): titleSelect
        flag 2 (0x4L): null
    flag mapping end*/
}
