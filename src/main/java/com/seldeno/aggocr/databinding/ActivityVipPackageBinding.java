/*
 * Holds final references to the VIP package screen's twenty views. These are the package and
 * review lists, two pay-channel options (each a layout, a selection image and a stroke view), the
 * name and price texts, the buy buttons, the bottom bar, the scroll container and the title. The
 * subclass passes them in the order of their ids' names, which is why vipOriginalPrice (id
 * select_vip_original_price) comes before titleLayout. Nothing is observed (count 0), and callers
 * read the fields directly.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.seldeno.lib_base.widget.TitleLayout;

/**
 * VIP screen: packages, pay channels, buy buttons, bottom bar, reviews and title.
 */
public abstract class ActivityVipPackageBinding extends ViewDataBinding {

    /**
     * The first pay-channel group: this layout, the selection image and the stroke view below it.
     * The last three fields form the second group.
     */
    @NonNull
    public final ConstraintLayout alipayPayLayout;

    @NonNull
    public final ImageView alipayPaySelectImg;

    @NonNull
    public final View alipayPaySelectStroke;

    @NonNull
    public final ConstraintLayout botBarLay;

    @NonNull
    public final TextView payBut;

    @NonNull
    public final LinearLayout scrollContentLay;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Filled from the view with id select_vip_original_price.
     */
    @NonNull
    public final TextView vipOriginalPrice;

    @NonNull
    public final TitleLayout titleLayout;

    @NonNull
    public final ImageView userEvaluateBg;

    /**
     * Filled from the view with id user_evaluate_rv; vipPackageList comes from vip_package_rv.
     */
    @NonNull
    public final RecyclerView userEvaluateList;

    @NonNull
    public final TextView vipName;

    @NonNull
    public final RecyclerView vipPackageList;

    /**
     * Filled from the view whose id is vip_piace.
     */
    @NonNull
    public final TextView vipPrice;

    @NonNull
    public final ImageView vipPowerBg;

    @NonNull
    public final TextView vipPurchase;

    @NonNull
    public final TextView vipServerUrl;

    @NonNull
    public final ConstraintLayout wechatPayLayout;

    @NonNull
    public final ImageView wechatPaySelectImg;

    @NonNull
    public final View wechatPaySelectStroke;

    /**
     * Stores each argument as given, in the same order as the fields.
     */
    public ActivityVipPackageBinding(Object _bindingComponent, View _root, ConstraintLayout alipayPayLayout, ImageView alipayPaySelectImg, View alipayPaySelectStroke, ConstraintLayout botBarLay, TextView payBut, LinearLayout scrollContentLay, NestedScrollView scrollView, TextView vipOriginalPrice, TitleLayout titleLayout, ImageView userEvaluateBg, RecyclerView userEvaluateList, TextView vipName, RecyclerView vipPackageList, TextView vipPrice, ImageView vipPowerBg, TextView vipPurchase, TextView vipServerUrl, ConstraintLayout wechatPayLayout, ImageView wechatPaySelectImg, View wechatPaySelectStroke) {
        super(_bindingComponent, _root, 0);
        this.alipayPayLayout = alipayPayLayout;
        this.alipayPaySelectImg = alipayPaySelectImg;
        this.alipayPaySelectStroke = alipayPaySelectStroke;
        this.botBarLay = botBarLay;
        this.payBut = payBut;
        this.scrollContentLay = scrollContentLay;
        this.scrollView = scrollView;
        this.vipOriginalPrice = vipOriginalPrice;
        this.titleLayout = titleLayout;
        this.userEvaluateBg = userEvaluateBg;
        this.userEvaluateList = userEvaluateList;
        this.vipName = vipName;
        this.vipPackageList = vipPackageList;
        this.vipPrice = vipPrice;
        this.vipPowerBg = vipPowerBg;
        this.vipPurchase = vipPurchase;
        this.vipServerUrl = vipServerUrl;
        this.wechatPayLayout = wechatPayLayout;
        this.wechatPaySelectImg = wechatPaySelectImg;
        this.wechatPaySelectStroke = wechatPaySelectStroke;
    }

}
