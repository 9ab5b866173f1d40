/*
 * Holds the confirm dialog's cancel, confirm and message text views as final fields, set once by
 * the subclass and read directly. Nothing is observed.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * ConfirmDialog: cancel, confirm and the message.
 */
public abstract class DialogConfirmBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelBut;

    @NonNull
    public final TextView confirmBut;

    @NonNull
    public final TextView contentTv;

    /**
     * The order must match slots 1 to 3: btn_cancel, btn_ok, content.
     */
    public DialogConfirmBinding(Object _bindingComponent, View _root, TextView cancelBut, TextView confirmBut, TextView contentTv) {
        super(_bindingComponent, _root, 0);
        this.cancelBut = cancelBut;
        this.confirmBut = confirmBut;
        this.contentTv = contentTv;
    }

}
