/*
 * Holds the camera screen's top bar views, namely the close icon, the auto-crop switch icon, the
 * torch icon and the status-bar spacer, so the camera screen can wire and update them.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The camera screen's top bar: close, auto-crop switch, torch, and the status bar spacer.
 */
public abstract class ViewCameraTitleBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backIconArea;
    @NonNull
    public final ImageView backControl;
    @NonNull
    public final ImageView ivFlash;
    @NonNull
    public final View statusBar;

    public ViewCameraTitleBinding(Object _bindingComponent, View _root, ImageView backIconArea, ImageView backControl, ImageView ivFlash, View statusBar) {
        // Zero observable fields; the torch and switch icons change only when the camera screen
        // sets them.
        super(_bindingComponent, _root, 0);
        this.backIconArea = backIconArea;
        this.backControl = backControl;
        this.ivFlash = ivFlash;
        this.statusBar = statusBar;
    }
}
