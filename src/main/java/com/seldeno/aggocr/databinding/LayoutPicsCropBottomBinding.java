/*
 * Holds the crop-mode bar's reset, auto-corner, rotate-left, rotate-right and confirm entries as
 * constructor arguments, along with the bar's layout. The cancel text is looked up by id in the
 * root once the others are set.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.seldeno.aggocr.R;

/**
 * The picture editor's crop-mode bar.
 */
public abstract class LayoutPicsCropBottomBinding extends ViewDataBinding {

    /** Back to the whole picture. */
    @NonNull
    public final LinearLayout reset;
    /** Corners found automatically. */
    @NonNull
    public final LinearLayout oneKey;
    @NonNull
    public final LinearLayout layoutPicsCropLayout;
    /** Turns the page a quarter to the left (ll_left). */
    @NonNull
    public final LinearLayout rotateLeft;
    /** Turns the page a quarter to the right (ll_right). */
    @NonNull
    public final LinearLayout rotate;
    @NonNull
    public final TextView confirm;
    /** Leaves crop mode as back does; not among the Impl's slots, so it is looked up by its id. */
    @NonNull
    public final TextView cancel;

    public LayoutPicsCropBottomBinding(Object _bindingComponent, View _root, LinearLayout reset, LinearLayout oneKey, LinearLayout layoutPicsCropLayout, LinearLayout rotateLeft, LinearLayout rotate, TextView confirm) {
        // Zero observable fields, so the rotation and crop actions reach these views only through
        // click handlers attached by the editor.
        super(_bindingComponent, _root, 0);
        this.reset = reset;
        this.oneKey = oneKey;
        this.layoutPicsCropLayout = layoutPicsCropLayout;
        this.rotateLeft = rotateLeft;
        this.rotate = rotate;
        this.confirm = confirm;
        // The lookup uses tv_crop_cancel within _root only, and findViewById returns null if no
        // view there carries that id.
        this.cancel = _root.findViewById(R.id.tv_crop_cancel);
    }
}
