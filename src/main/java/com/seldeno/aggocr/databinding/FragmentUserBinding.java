/*
 * Gives the Me tab final references to its settings list, its profile and sign-in views, its VIP
 * views and its version label. Eleven of these come in through the constructor from the subclass
 * that maps the layout. The banner title is found by id inside the root afterwards.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.seldeno.aggocr.R;

/**
 * Me tab: settings list, profile header, VIP banner and version.
 */
public abstract class FragmentUserBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView settingList;

    @NonNull
    public final ImageView userHeadImage;

    @NonNull
    public final ConstraintLayout userInfoLayout;

    @NonNull
    public final TextView userLoginRegister;

    @NonNull
    public final ImageView userLoginRegisterArrow;

    @NonNull
    public final TextView userName;

    @NonNull
    public final TextView userVipDate;

    @NonNull
    public final ImageView userVipScale;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final ConstraintLayout vipBannerLayout;

    @NonNull
    public final TextView vipPurchase;

    /** The banner title; the Impl maps it but does not pass it on. */
    public final TextView vipBannerTitle;

    public FragmentUserBinding(Object _bindingComponent, View _root, RecyclerView settingList, ImageView userHeadImage, ConstraintLayout userInfoLayout, TextView userLoginRegister, ImageView userLoginRegisterArrow, TextView userName, TextView userVipDate, ImageView userVipScale, TextView versionText, ConstraintLayout vipBannerLayout, TextView vipPurchase) {
        // Zero observable fields, so none of these views update on their own; all text and images
        // are set by the tab's code.
        super(_bindingComponent, _root, 0);
        this.settingList = settingList;
        this.userHeadImage = userHeadImage;
        this.userInfoLayout = userInfoLayout;
        this.userLoginRegister = userLoginRegister;
        this.userLoginRegisterArrow = userLoginRegisterArrow;
        this.userName = userName;
        this.userVipDate = userVipDate;
        this.userVipScale = userVipScale;
        this.versionText = versionText;
        this.vipBannerLayout = vipBannerLayout;
        this.vipPurchase = vipPurchase;
        // findViewById searches _root and its descendants and returns null when no view has this
        // id. This makes vipBannerTitle the only field here that carries no non-null guarantee,
        // and it is looked up only after the other fields are assigned.
        this.vipBannerTitle = _root.findViewById(R.id.vip_banner_title);
    }

}
