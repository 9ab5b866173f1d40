/*
 * Keeps the permission dialog's cancel and confirm buttons, its explanation text and its title as
 * final references, set once by the subclass that inflates the layout.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Permission dialog: the two buttons, the reason and the title.
 */
public abstract class DialogPermissionBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelBut;

    @NonNull
    public final TextView confirmationBut;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView titleTv;

    public DialogPermissionBinding(Object _bindingComponent, View _root, TextView cancelBut, TextView confirmationBut, TextView contentTv, TextView titleTv) {
        // With zero observable fields, the text on these views changes only when other code sets
        // it directly.
        super(_bindingComponent, _root, 0);
        this.cancelBut = cancelBut;
        this.confirmationBut = confirmationBut;
        this.contentTv = contentTv;
        this.titleTv = titleTv;
    }

}
