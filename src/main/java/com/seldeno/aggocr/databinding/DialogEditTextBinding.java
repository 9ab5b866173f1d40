/*
 * Holds the text-entry dialog's cancel, confirm, input and title views as final references, so the
 * dialog code reads them directly instead of looking each one up; the Impl subclass finds them and
 * passes them in.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * EditTextDialog: cancel, confirm, the text field and the title.
 */
public abstract class DialogEditTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelBut;

    @NonNull
    public final TextView confirmBut;

    @NonNull
    public final EditText contentEt;

    @NonNull
    public final TextView titleTv;

    public DialogEditTextBinding(Object _bindingComponent, View _root, TextView cancelBut, TextView confirmBut, EditText contentEt, TextView titleTv) {
        // The zero passed up means this binding watches no observable fields, so the four
        // references are set once here and nothing rebinds them.
        super(_bindingComponent, _root, 0);
        this.cancelBut = cancelBut;
        this.confirmBut = confirmBut;
        this.contentEt = contentEt;
        this.titleTv = titleTv;
    }

}
