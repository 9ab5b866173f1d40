/*
 * Declares the camera screen's view references, which a concrete subclass fills from the inflated
 * layout in a single constructor call. The fields are final and non-null, so each view exists for
 * the binding's whole life. The included title bar arrives as a binding of its own.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.seldeno.aggocr.widget.BadgeView;
import com.seldeno.aggocr.widget.SwipeGestureView;

/**
 * The camera screen.
 */
public abstract class ActivityCameraBinding extends ViewDataBinding {

    /** Count of captured pictures on the thumbnail. */
    @NonNull
    public final BadgeView badgeView;
    /** Mode tabs (document scan / text recognition). */
    @NonNull
    public final ViewPager2 viewPager2;
    /** The picture that flies to the thumbnail after a capture. */
    @NonNull
    public final ImageView ivAnim;
    @NonNull
    public final ImageView ivLastPic;
    /** Shutter. */
    @NonNull
    public final ImageView pictureCaptureBtn;
    /** Import from the gallery; shown while nothing has been captured. */
    @NonNull
    public final LinearLayout completeBtn;
    /** Thumbnail with count: completes the capture set. */
    @NonNull
    public final ConstraintLayout editActionBtn;
    @NonNull
    public final View scrollLast;
    @NonNull
    public final View scrollNext;
    /**
     * A CameraX PreviewView, the surface that a camera preview use case draws into.
     */
    @NonNull
    public final PreviewView previewView;
    @NonNull
    public final SwipeGestureView sgView;
    /**
     * A nested binding for the included title layout; it is the single observed slot passed to
     * super.
     */
    @NonNull
    public final ViewCameraTitleBinding topBar;

    /**
     * Stores every view exactly as passed, without checking types or nulls, so the caller must
     * supply each reference in parameter order.
     */
    public ActivityCameraBinding(Object _bindingComponent, View _root, BadgeView badgeView, ViewPager2 viewPager2, ImageView ivAnim, ImageView ivLastPic, ImageView pictureCaptureBtn, LinearLayout completeBtn, ConstraintLayout editActionBtn, View scrollLast, View scrollNext, PreviewView previewView, SwipeGestureView sgView, ViewCameraTitleBinding topBar) {
        // One observed slot: the included title.
        super(_bindingComponent, _root, 1);
        // Each field takes the view from its same-named parameter. Views of one type, such as the
        // four ImageViews, would be accepted even if swapped, so a wrong argument order binds the
        // wrong view without any error.
        this.badgeView = badgeView;
        this.viewPager2 = viewPager2;
        this.ivAnim = ivAnim;
        this.ivLastPic = ivLastPic;
        this.pictureCaptureBtn = pictureCaptureBtn;
        this.completeBtn = completeBtn;
        this.editActionBtn = editActionBtn;
        this.scrollLast = scrollLast;
        this.scrollNext = scrollNext;
        this.previewView = previewView;
        this.sgView = sgView;
        this.topBar = topBar;
    }
}
