/*
 * Holds the typed handles for the included top bar layout, an icon image and a linear container.
 * The home and document manager fragment bindings reach them through their mainTop field.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeMainTopBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout container;

    public IncludeMainTopBinding(Object _bindingComponent, View _root, ImageView icon, LinearLayout container) {
        // 0 observable local fields: the top bar watches nothing itself.
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.container = container;
    }

}
