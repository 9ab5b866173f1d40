/*
 * Binds the home fragment layout, a 21-slot view tree with one included top bar. The constructor
 * maps the tree, hands six entries to the parent's fields, registers mainTop as a contained
 * binding, clears the tags on slots 0 and 1, and invalidates. Lifecycle owner, invalidation,
 * pending checks and execution are all forwarded to mainTop, so the two act as one unit. The dirty
 * word uses bit 0 for a full change reported by mainTop and bit 1 for a full invalidate. Because
 * no expressions are bound, a rebind only clears flags and runs the child.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.loader.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 21 slots. setIncludes(0, ...) places include_main_top directly under the root, in slot
        // 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, new String[] {"include_main_top"},
            new int[] {3}, new int[] {com.seldeno.aggocr.R.layout.include_main_top});
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 3 have no entry in this table. Slot 3 is the include, and slot 1 is the
        // second layout whose tag the constructor clears.
        sViewsWithIds.put(com.seldeno.aggocr.R.id.user_evaluate_lay_scroll, 2);
        sViewsWithIds.put(com.seldeno.aggocr.R.id.scroll_view, 4);
        sViewsWithIds.put(com.seldeno.aggocr.R.id.v_top, 5);
        sViewsWithIds.put(com.seldeno.aggocr.R.id.tv_top_title, 6);
        sViewsWithIds.put(com.seldeno.aggocr.R.id.tv_top_title2, 7);
        sViewsWithIds.put(com.seldeno.aggocr.R.id.tv_top_btn, 8);
        sViewsWithIds.put(com.seldeno.aggocr.R.id.v_fun_scan, 9);
        sViewsWithIds.put(R.id.line1, 10);
        sViewsWithIds.put(com.seldeno.aggocr.R.id.tv_fun1_title, 11);
        sViewsWithIds.put(com.seldeno.aggocr.R.id.tv_fun1_title2, 12);
        sViewsWithIds.put(com.seldeno.aggocr.R.id.v_fun_2, 13);
        sViewsWithIds.put(com.seldeno.aggocr.R.id.line2, 14);
        sViewsWithIds.put(com.seldeno.aggocr.R.id.tv_fun2_title, 15);
        sViewsWithIds.put(com.seldeno.aggocr.R.id.tv_fun2_title2, 16);
        sViewsWithIds.put(com.seldeno.aggocr.R.id.v_fun_3, 17);
        sViewsWithIds.put(R.id.line3, 18);
        sViewsWithIds.put(com.seldeno.aggocr.R.id.tv_fun3_title, 19);
        sViewsWithIds.put(com.seldeno.aggocr.R.id.tv_fun3_title2, 20);
    }

    public FragmentHomeBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 21 is the highest slot, 20, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fields do not follow slot order. headerText is slot 8, topCard 13, middleCard 17,
        // bottomCard 9 and vTop 5.
        super(bindingComponent, root
            , (IncludeMainTopBinding) bindings[3]
            , (TextView) bindings[8]
            , (CardView) bindings[13]
            , (CardView) bindings[17]
            , (CardView) bindings[9]
            , (ConstraintLayout) bindings[5]
            );
        // Links mainTop to this binding so that its rebind requests pass through here.
        setContainedBinding(mainTop);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Attaches this binding to the root view after the tags on slots 0 and 1 are cleared.
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 1 and also invalidates mainTop.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full-invalidate flag. Bit 0 is reserved for a change reported by
                // mainTop.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child too gives the next executeBindings work to pass down to it.
        mainTop.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the top bar makes the whole home binding report pending.
        if (mainTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so the included top bar observes with the same lifecycle.
        mainTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included mainTop, is observed. Other local ids, and field ids
        // other than 0 on it, return false and leave the flags alone.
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
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The flags are cleared first, so changes raised while the child runs mark this
            // binding pending again.
            mDirtyFlags = 0;
        }
        // Runs the included top bar's pending bindings. This layout has none of its own to apply.
        executeBindingsOn(mainTop);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainTop
        flag 1 (0x2L): null
    flag mapping end*/
}
