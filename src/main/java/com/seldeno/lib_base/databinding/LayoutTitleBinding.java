package com.seldeno.lib_base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * TitleLayout content: bar (a), back (b), left title (c), menu (d), centred title (e), status-bar strip (f).
 */
public abstract class LayoutTitleBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout a;

    @NonNull
    public final ImageView b;

    @NonNull
    public final TextView c;

    @NonNull
    public final TextView d;

    @NonNull
    public final TextView e;

    @NonNull
    public final View f;

    /** The centred title under the name the web screen uses. */
    public final TextView tvTitle;

    /** The centred title under the name the feedback and VIP screens use. */
    public final TextView titleText;

    /** The menu button under the name the web screen uses. */
    public final TextView tvAction;

    /** The back button under the name the web screen uses. */
    public final ImageView tvBack;

    public LayoutTitleBinding(Object _bindingComponent, View _root, ConstraintLayout a, ImageView b, TextView c, TextView d, TextView e, View f) {
        super(_bindingComponent, _root, 0);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.tvTitle = e;
        this.titleText = e;
        this.tvAction = d;
        this.tvBack = b;
    }

}
