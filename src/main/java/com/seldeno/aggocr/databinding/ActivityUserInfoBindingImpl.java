/*
 * Finds the account screen's views by id into a 7-slot array and hands five of them to the base
 * class. The rest of the class keeps a single dirty bit, which invalidateAll sets and
 * executeBindings clears, because the layout has no bound expressions.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.seldeno.aggocr.R;
import com.seldeno.aggocr.ui.user.UserInfoViewModel;
import com.seldeno.lib_base.widget.TitleLayout;

/**
 * Binds activity_user_info.
 */
public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancellation_account, 1);
        sViewsWithIds.put(R.id.logout, 2);
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.user_head_image, 4);
        sViewsWithIds.put(R.id.user_name, 5);
        // Slot 6 is found but never handed to the base, so no field exposes user_name_title.
        sViewsWithIds.put(R.id.user_name_title, 6);
    }

    public ActivityUserInfoBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 7 must stay above the highest slot used, which is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TitleLayout) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root, whose tag was just cleared, so it can be found from the
        // view.
        setRootTag(root);
        // Schedules one bind; hasPendingBindings reports true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable 1 is the screen's view model; the layout binds no expression to it.
        if (1 == variableId) {
            // Only the type is checked, by the cast, and the value is dropped.
            UserInfoViewModel viewModel = (UserInfoViewModel) variable;
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so clearing the flag just ends the pending
            // state.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
