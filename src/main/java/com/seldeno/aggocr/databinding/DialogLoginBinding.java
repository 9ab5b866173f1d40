/*
 * Gives the login dialog final references to its five views: the agreement check box, the frame
 * around it, close, the agreement text and the sign-in button, so the dialog can wire their taps
 * without looking them up.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

/**
 * Login dialog: agreement tick and its touch area, close, agreement links, WeChat button.
 */
public abstract class DialogLoginBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final FrameLayout checkBoxLay;

    @NonNull
    public final ImageView closeBut;

    @NonNull
    public final TextView privacyText;

    @NonNull
    public final TextView wechatLogin;

    public DialogLoginBinding(Object _bindingComponent, View _root, AppCompatCheckBox checkBox, FrameLayout checkBoxLay, ImageView closeBut, TextView privacyText, TextView wechatLogin) {
        // Passing zero observable fields means no data change ever rebinds these views; whoever
        // creates the binding must pass all five non-null, as the annotations require.
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        this.checkBoxLay = checkBoxLay;
        this.closeBut = closeBut;
        this.privacyText = privacyText;
        this.wechatLogin = wechatLogin;
    }

}
