/*
 * Wires the picture editor layout to its binding. A static table maps each id and each include to
 * a slot, mapBindings fills a 12-slot array from the view tree, and the private constructor casts
 * each slot into the typed fields. Three bits of mDirtyFlags track what changed: 0x1 is a new view
 * model, 0x2 is a full invalidation, and 0x4 is a change reported by an included bar. Setters and
 * callbacks only set bits and request a rebind. executeBindings later takes and clears the bits
 * under the lock, pushes the view model into the default bar when needed, and runs all three bars'
 * pending bindings.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.seldeno.aggocr.R;
import com.seldeno.aggocr.ui.edit.PicsEditViewModel;

/**
 * Slots: 0 the root, 1-3 the included default, filter and crop bars (direct children of the root,
 * in this order), 4-11 the views found by id. The view model is handed on to the default bar,
 * whose crop and filter buttons act through it.
 */
public class ActivityPicsEditBindingImpl extends ActivityPicsEditBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 12 slots: the root, three includes and eight views found by id. This count must match
        // the one given to mapBindings and stay above the highest slot used (11).
        sIncludes = new IncludedLayouts(12);
        // The includes sit under slot 0, the root. Names, slots and layouts are parallel arrays,
        // so an edit must change all three at the same index.
        sIncludes.setIncludes(0,
            new String[] {"layout_pics_bottom", "layout_pics_filter_bottom", "layout_pics_crop_bottom"},
            new int[] {1, 2, 3},
            new int[] {R.layout.layout_pics_bottom, R.layout.layout_pics_filter_bottom, R.layout.layout_pics_crop_bottom});
        sViewsWithIds = new SparseIntArray();
        // Field names differ from the ids: viewPager_croped feeds viewpager, ll_page_control feeds
        // llCropList, and tv_top_btn feeds btnDocConfirm.
        sViewsWithIds.put(R.id.v_statusbar, 4);
        sViewsWithIds.put(R.id.viewPager_croped, 5);
        sViewsWithIds.put(R.id.rv_filter, 6);
        sViewsWithIds.put(R.id.ll_page_control, 7);
        sViewsWithIds.put(R.id.iv_page_pre, 8);
        sViewsWithIds.put(R.id.iv_page_next, 9);
        sViewsWithIds.put(R.id.tv_page, 10);
        sViewsWithIds.put(R.id.tv_top_btn, 11);
    }

    public ActivityPicsEditBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityPicsEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 2 are swapped against the layout order because the base constructor takes
        // the crop bar before the filter bar.
        super(bindingComponent, root
            , (LayoutPicsBottomBinding) bindings[1]
            , (LayoutPicsCropBottomBinding) bindings[3]
            , (LayoutPicsFilterBottomBinding) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Marks each bar as contained in this binding, so a bar's rebind request is routed through
        // this one.
        setContainedBinding(bottomPicsEditLayout);
        setContainedBinding(bottomPicsEditFilterLayout);
        setContainedBinding(bottomPicsEditCropLayout);
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x2 alone is enough, because executeBindings masks with 0x3 and so treats it like a
            // new view model and pushes the model again.
            mDirtyFlags = 0x2L;
        }
        // The bars are invalidated too, because their own flags decide what they rebind.
        bottomPicsEditLayout.invalidateAll();
        bottomPicsEditFilterLayout.invalidateAll();
        bottomPicsEditCropLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks its own flags first, then each bar in turn, and is true if any of them has work
        // left.
        return bottomPicsEditLayout.hasPendingBindings()
            || bottomPicsEditFilterLayout.hasPendingBindings()
            || bottomPicsEditCropLayout.hasPendingBindings();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that each bar observes with the same owner as this binding.
        bottomPicsEditLayout.setLifecycleOwner(lifecycleOwner);
        bottomPicsEditFilterLayout.setLifecycleOwner(lifecycleOwner);
        bottomPicsEditCropLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 1 (viewModel) is known.
        if (1 == variableId) {
            // A value of another type fails the cast with ClassCastException rather than returning
            // false.
            setViewModel((PicsEditViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PicsEditViewModel viewModel) {
        // The field is written before the bit is set, so a rebind that sees 0x1 reads the new
        // model.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of property 1 that the model changed, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An included bar that changes only needs this binding to run again.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 3) {
            synchronized(this) {
                // 0x4 alone makes executeBindings run the bars without passing the view model
                // again.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change that arrives during the
            // bind sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PicsEditViewModel viewModel = mViewModel;
        // Example: after setViewModel the flags are 0x1, and 0x1 & 0x3 = 1, so the model is passed
        // on. After only a bar change the flags are 0x4, and 0x4 & 0x3 = 0, so it is not.
        if ((dirtyFlags & 0x3L) != 0) {
            bottomPicsEditLayout.setViewModel(viewModel);
        }
        // The bars are run on every pass, whatever bits were set.
        executeBindingsOn(bottomPicsEditLayout);
        executeBindingsOn(bottomPicsEditFilterLayout);
        executeBindingsOn(bottomPicsEditCropLayout);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
