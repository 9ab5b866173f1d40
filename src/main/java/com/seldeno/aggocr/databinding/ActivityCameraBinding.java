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
 * The camera screen. Several views are read under more than one name by the camera's classes;
 * each such name is a second field holding the same view.
 */
public abstract class ActivityCameraBinding extends ViewDataBinding {

    /** Count of captured pictures on the thumbnail. */
    @NonNull
    public final BadgeView badgeView;
    @NonNull
    public final BadgeView numTextView;
    /** Mode tabs (document scan / text recognition). */
    @NonNull
    public final ViewPager2 viewPager2;
    @NonNull
    public final ViewPager2 viewPager;
    /** The picture that flies to the thumbnail after a capture. */
    @NonNull
    public final ImageView ivAnim;
    @NonNull
    public final ImageView animPicView;
    @NonNull
    public final ImageView ivLastPic;
    /** Shutter. */
    @NonNull
    public final ImageView pictureCaptureBtn;
    /** Import from the gallery; shown while nothing has been captured. */
    @NonNull
    public final LinearLayout completeBtn;
    @NonNull
    public final LinearLayout noPicView;
    /** Thumbnail with count: completes the capture set. */
    @NonNull
    public final ConstraintLayout editActionBtn;
    @NonNull
    public final ConstraintLayout btnComplete;
    @NonNull
    public final View scrollLast;
    @NonNull
    public final View scrollNext;
    @NonNull
    public final PreviewView previewView;
    @NonNull
    public final SwipeGestureView sgView;
    @NonNull
    public final ViewCameraTitleBinding topBar;
    @NonNull
    public final ViewCameraTitleBinding cameraTitle;

    public ActivityCameraBinding(Object _bindingComponent, View _root, BadgeView badgeView, ViewPager2 viewPager2, ImageView ivAnim, ImageView ivLastPic, ImageView pictureCaptureBtn, LinearLayout completeBtn, ConstraintLayout editActionBtn, View scrollLast, View scrollNext, PreviewView previewView, SwipeGestureView sgView, ViewCameraTitleBinding topBar) {
        // One observed slot: the included title.
        super(_bindingComponent, _root, 1);
        this.badgeView = badgeView;
        this.numTextView = badgeView;
        this.viewPager2 = viewPager2;
        this.viewPager = viewPager2;
        this.ivAnim = ivAnim;
        this.animPicView = ivAnim;
        this.ivLastPic = ivLastPic;
        this.pictureCaptureBtn = pictureCaptureBtn;
        this.completeBtn = completeBtn;
        this.noPicView = completeBtn;
        this.editActionBtn = editActionBtn;
        this.btnComplete = editActionBtn;
        this.scrollLast = scrollLast;
        this.scrollNext = scrollNext;
        this.previewView = previewView;
        this.sgView = sgView;
        this.topBar = topBar;
        this.cameraTitle = topBar;
    }
}
