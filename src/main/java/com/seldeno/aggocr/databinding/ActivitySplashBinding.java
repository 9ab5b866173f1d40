/*
 * Base for the splash screen binding, which exposes no views, observes no fields and holds only
 * the root.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Splash screen; the code reaches none of its views.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {

    public ActivitySplashBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }

}
