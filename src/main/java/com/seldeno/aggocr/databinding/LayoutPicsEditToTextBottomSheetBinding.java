/*
 * Holds the four views of the sheet that asks whether to run text recognition on every page or on
 * the current one. These are a close icon, two choice buttons and the title.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The editor's "recognize all pages or the current one" sheet.
 */
public abstract class LayoutPicsEditToTextBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeButton;
    /** All pages. */
    @NonNull
    public final TextView confirmButton;
    /** The current page. */
    @NonNull
    public final TextView dismissButton;
    @NonNull
    public final TextView titleText;

    public LayoutPicsEditToTextBottomSheetBinding(Object _bindingComponent, View _root, ImageView closeButton, TextView confirmButton, TextView dismissButton, TextView titleText) {
        // No observable fields, so the title and button texts stay as laid out unless code sets
        // them.
        super(_bindingComponent, _root, 0);
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.dismissButton = dismissButton;
        this.titleText = titleText;
    }
}
