/*
 * Holds final references to all twelve views of the share sheet, which are passed in by the
 * subclass that inflates the layout. The references let the sheet's code read and wire each view
 * without any lookup. For each of the two share types there is a check box, an image, a layout and
 * a text.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

/**
 * The share sheet: two share types (tab 0 and tab 1, icon and note set by the screen) and three
 * targets (WeChat, QQ, more).
 */
public abstract class DialogShareFileBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeBut;
    @NonNull
    public final LinearLayout moreLay;
    @NonNull
    public final LinearLayout qqLay;
    /**
     * The two share-type checks are separate widgets. Keeping only one of them ticked depends on
     * the code that handles their taps.
     */
    @NonNull
    public final AppCompatCheckBox shareTypeCheck1;
    @NonNull
    public final AppCompatCheckBox shareTypeCheck2;
    @NonNull
    public final ImageView shareTypeImg1;
    @NonNull
    public final ImageView shareTypeImg2;
    @NonNull
    public final LinearLayout shareTypeLay1;
    @NonNull
    public final LinearLayout shareTypeLay2;
    @NonNull
    public final TextView shareTypeText1;
    @NonNull
    public final TextView shareTypeText2;
    @NonNull
    public final LinearLayout wechatLay;

    public DialogShareFileBinding(Object _bindingComponent, View _root, ImageView closeBut, LinearLayout moreLay, LinearLayout qqLay, AppCompatCheckBox shareTypeCheck1, AppCompatCheckBox shareTypeCheck2, ImageView shareTypeImg1, ImageView shareTypeImg2, LinearLayout shareTypeLay1, LinearLayout shareTypeLay2, TextView shareTypeText1, TextView shareTypeText2, LinearLayout wechatLay) {
        // The twelve parameters come in several groups of the same type. A swapped argument, such
        // as qqLay for moreLay, still compiles, so the subclass's call must follow this exact
        // order.
        super(_bindingComponent, _root, 0);
        this.closeBut = closeBut;
        this.moreLay = moreLay;
        this.qqLay = qqLay;
        this.shareTypeCheck1 = shareTypeCheck1;
        this.shareTypeCheck2 = shareTypeCheck2;
        this.shareTypeImg1 = shareTypeImg1;
        this.shareTypeImg2 = shareTypeImg2;
        this.shareTypeLay1 = shareTypeLay1;
        this.shareTypeLay2 = shareTypeLay2;
        this.shareTypeText1 = shareTypeText1;
        this.shareTypeText2 = shareTypeText2;
        this.wechatLay = wechatLay;
    }
}
