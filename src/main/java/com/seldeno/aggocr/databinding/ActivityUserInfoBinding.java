/*
 * Holds final references to the account screen's five views, set once by the subclass constructor
 * and read directly by callers. The binding observes no fields (count 0) and carries no variable.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.seldeno.lib_base.widget.TitleLayout;

/**
 * Account screen: delete-account link, log-out button, title, avatar and nickname.
 */
public abstract class ActivityUserInfoBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancellationAccount;

    @NonNull
    public final TextView logout;

    @NonNull
    public final TitleLayout titleLayout;

    @NonNull
    public final ImageView userHeadImage;

    @NonNull
    public final TextView userName;

    /**
     * The argument order matches slots 1 to 5 that the subclass reads: cancellation_account,
     * logout, title_layout, user_head_image, user_name.
     */
    public ActivityUserInfoBinding(Object _bindingComponent, View _root, TextView cancellationAccount, TextView logout, TitleLayout titleLayout, ImageView userHeadImage, TextView userName) {
        super(_bindingComponent, _root, 0);
        this.cancellationAccount = cancellationAccount;
        this.logout = logout;
        this.titleLayout = titleLayout;
        this.userHeadImage = userHeadImage;
        this.userName = userName;
    }

}
