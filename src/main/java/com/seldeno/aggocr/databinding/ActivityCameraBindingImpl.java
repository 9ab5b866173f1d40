/*
 * Binds the camera screen's view tree to typed fields. The static tables say which layout the root
 * includes and which view id fills which slot of the array that mapBindings builds, and the
 * constructor casts those slots into the superclass fields. The included title binding topBar is
 * kept in step with this one, since invalidation, pending checks, the lifecycle owner and
 * execution are all passed on to it. mDirtyFlags records what needs rebinding, and the methods
 * here read and write it under the binding's monitor; requestRebind schedules executeBindings,
 * which clears it.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.seldeno.aggocr.R;
import com.seldeno.aggocr.ui.camera.CameraViewModel;
import com.saeed.infiniteflow.lib.FinitePagerContainer;

public class ActivityCameraBindingImpl extends ActivityCameraBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 15 binding slots. Slot 0 is the root, which includes view_camera_title as
        // the binding stored at slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"view_camera_title"},
            new int[] {1},
            new int[] {com.seldeno.aggocr.R.layout.view_camera_title});
        // Maps each view id to a slot index from 2 to 14. mapBindings stores the view found by
        // that id at that index, so each index must match its cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_take, 2);
        sViewsWithIds.put(R.id.pager_container, 3);
        sViewsWithIds.put(R.id.camera_tab, 4);
        sViewsWithIds.put(R.id.scroll_last, 5);
        sViewsWithIds.put(R.id.scroll_next, 6);
        sViewsWithIds.put(R.id.sv_camera, 7);
        sViewsWithIds.put(R.id.swipe_gesture, 8);
        sViewsWithIds.put(R.id.iv_anim, 9);
        sViewsWithIds.put(R.id.ll_import_pic, 10);
        sViewsWithIds.put(R.id.rl_pics, 11);
        sViewsWithIds.put(R.id.iv_last_pic, 12);
        sViewsWithIds.put(R.id.badgeView, 13);
        sViewsWithIds.put(R.id.tv_next, 14);
    }

    public ActivityCameraBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings walks root once and returns a 15-element array indexed by the slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must agree with the view type in the layout, or construction throws
        // ClassCastException. Slot 1 holds the included title binding, not a View.
        super(bindingComponent, root, (com.seldeno.aggocr.widget.BadgeView) bindings[13]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.camera.view.PreviewView) bindings[7]
            , (com.seldeno.aggocr.widget.SwipeGestureView) bindings[8]
            , (com.seldeno.aggocr.databinding.ViewCameraTitleBinding) bindings[1]
            );
        // Slots 3 and 14 are not superclass fields, but they are still cast, so their layout types
        // must stay as written.
        FinitePagerContainer pagerContainer = (FinitePagerContainer) bindings[3];
        TextView textView = (TextView) bindings[14];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers the included title binding as contained by this one, so it reports to this
        // binding as its container.
        setContainedBinding(topBar);
        setRootTag(root);
        // Marks everything dirty for the first bind. The field initializer has already run after
        // super returned, so this replaces the all-ones value with 0x4.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the whole-layout bit, separate from the 0x1 bit that onFieldChange sets
                // for topBar. The value is assigned rather than OR-ed, so any earlier partial bits
                // are dropped because a full rebind covers them.
                mDirtyFlags = 0x4L;
        }
        // The included title keeps its own flags, so it has to be invalidated separately.
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title also counts as pending here.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so anything it observes follows this screen's
        // lifecycle.
        topBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // Id 1 expects a CameraViewModel, and any other type throws ClassCastException here.
            // Any other id makes the method return false.
            CameraViewModel viewModel = (CameraViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 carries the ViewCameraTitleBinding. fieldId 0 sets bit 0x1 and
                // returns true so that a rebind follows; any other field returns false.
                ViewCameraTitleBinding titleBinding = (ViewCameraTitleBinding) object;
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
            // Flags are cleared before running, so a change that arrives during execution sets
            // them again instead of being lost.
            mDirtyFlags = 0;
        }
        // The only work here is running the included title's bindings.
        executeBindingsOn(topBar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
