/*
 * Looks up the VIP screen's twenty views by id into a 21-slot array, casts each slot to its type
 * and passes them to the base constructor in slot order, with the root at slot 0. The layout binds
 * no expressions, so the binding keeps one dirty bit. invalidateAll sets it and requests a rebind,
 * executeBindings only clears it, and setVariable accepts the view model id without keeping the
 * value.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.seldeno.aggocr.R;
import com.seldeno.aggocr.ui.vip.VipPackageViewModel;
import com.seldeno.lib_base.widget.TitleLayout;

/**
 * Binds activity_vip_package.
 */
public class ActivityVipPackageBindingImpl extends ActivityVipPackageBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the ids' alphabetical order and must match the indices the private
        // constructor reads, so inserting an id means renumbering both.
        sViewsWithIds.put(R.id.alipay_pay_layout, 1);
        sViewsWithIds.put(R.id.alipay_pay_select_img, 2);
        sViewsWithIds.put(R.id.alipay_pay_select_stroke, 3);
        sViewsWithIds.put(R.id.bot_bar_lay, 4);
        sViewsWithIds.put(R.id.pay_but, 5);
        sViewsWithIds.put(R.id.scroll_content_lay, 6);
        sViewsWithIds.put(R.id.scroll_view, 7);
        // This id feeds vipOriginalPrice.
        sViewsWithIds.put(R.id.select_vip_original_price, 8);
        sViewsWithIds.put(R.id.title_layout, 9);
        sViewsWithIds.put(R.id.user_evaluate_bg, 10);
        sViewsWithIds.put(R.id.user_evaluate_rv, 11);
        sViewsWithIds.put(R.id.vip_name, 12);
        sViewsWithIds.put(R.id.vip_package_rv, 13);
        // This id feeds vipPrice.
        sViewsWithIds.put(R.id.vip_piace, 14);
        sViewsWithIds.put(R.id.vip_power_bg, 15);
        sViewsWithIds.put(R.id.vip_purchase, 16);
        sViewsWithIds.put(R.id.vip_server_url, 17);
        sViewsWithIds.put(R.id.wechat_pay_layout, 18);
        sViewsWithIds.put(R.id.wechat_pay_select_img, 19);
        sViewsWithIds.put(R.id.wechat_pay_select_stroke, 20);
    }

    public ActivityVipPackageBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 21 is the root plus twenty ids, and it must stay above the highest slot (20).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private ActivityVipPackageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[2]
            , (View) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[6]
            , (NestedScrollView) bindings[7]
            , (TextView) bindings[8]
            , (TitleLayout) bindings[9]
            , (ImageView) bindings[10]
            , (RecyclerView) bindings[11]
            , (TextView) bindings[12]
            , (RecyclerView) bindings[13]
            , (TextView) bindings[14]
            , (ImageView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (ConstraintLayout) bindings[18]
            , (ImageView) bindings[19]
            , (View) bindings[20]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so it can be found from the view.
        setRootTag(root);
        // Schedules the first bind.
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
            // True from construction until executeBindings runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable 1 is the screen's view model; the layout binds no expression to it.
        if (1 == variableId) {
            // The cast rejects a wrong type with ClassCastException; the value is not stored.
            VipPackageViewModel viewModel = (VipPackageViewModel) variable;
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to write; clearing the bit ends the pending state.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
