/*
 * Holds the confirmation dialog's cancel and confirm buttons and its message text as final fields,
 * filled once by the subclass. No fields are observed and no variable is stored.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Account confirmation dialog: cancel, confirm and the message.
 */
public abstract class DialogConfirmationBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelBut;

    @NonNull
    public final TextView confirmationBut;

    @NonNull
    public final TextView messageText;

    /**
     * The order matches slots 1 to 3: cancel_but, confirmation_but, content_view.
     */
    public DialogConfirmationBinding(Object _bindingComponent, View _root, TextView cancelBut, TextView confirmationBut, TextView messageText) {
        super(_bindingComponent, _root, 0);
        this.cancelBut = cancelBut;
        this.confirmationBut = confirmationBut;
        this.messageText = messageText;
    }

}
