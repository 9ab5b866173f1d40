/*
 * Holds the text screen's view references, which a concrete subclass fills once in parameter
 * order. Every field is final and non-null. Several names do not tell a view's role, such as
 * actionBackup and actionTakePics, so the field comments give each view's role.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.seldeno.aggocr.widget.FunctionView;

/**
 * The text screen: the page images in a pager, the page's text below, and the copy, share and
 * recognise buttons.
 */
public abstract class ActivityDocManagerTextBinding extends ViewDataBinding {

    /** Back (asks before dropping unsaved text). */
    @NonNull
    public final ImageView actionBackup;
    /** Finish: saves and closes. */
    @NonNull
    public final TextView actionClear;
    /**
     * The copy button, one of the three FunctionView buttons.
     */
    @NonNull
    public final FunctionView fvCopy;
    /**
     * The recognise button, also a FunctionView.
     */
    @NonNull
    public final FunctionView fvReText;
    /**
     * The share button, also a FunctionView.
     */
    @NonNull
    public final FunctionView actionShare;
    /** Next page. */
    @NonNull
    public final ImageView actionTakePics;
    /** Previous page. */
    @NonNull
    public final ImageView actionBack;
    /** Holds the page's text; hidden while the page has none. */
    @NonNull
    public final NestedScrollView tvText;
    /** "n/N". */
    @NonNull
    public final TextView imageTextIndex;
    /** The page's text, editable. */
    @NonNull
    public final TextView etText;
    /** Shown instead of the text when the page has none. */
    @NonNull
    public final TextView tvTextUnknown;
    /**
     * Holds the page images, one of which is shown at a time.
     */
    @NonNull
    public final ViewPager2 viewPager;

    public ActivityDocManagerTextBinding(Object _bindingComponent, View _root, ImageView actionBackup, TextView actionClear, FunctionView fvCopy, FunctionView fvReText, FunctionView actionShare, ImageView actionTakePics, ImageView actionBack, NestedScrollView tvText, TextView imageTextIndex, TextView etText, TextView tvTextUnknown, ViewPager2 viewPager) {
        // Zero observed slots, because no included layout binding is passed here, unlike the
        // camera and detail bindings.
        super(_bindingComponent, _root, 0);
        this.actionBackup = actionBackup;
        this.actionClear = actionClear;
        this.fvCopy = fvCopy;
        this.fvReText = fvReText;
        this.actionShare = actionShare;
        this.actionTakePics = actionTakePics;
        this.actionBack = actionBack;
        this.tvText = tvText;
        this.imageTextIndex = imageTextIndex;
        this.etText = etText;
        this.tvTextUnknown = tvTextUnknown;
        this.viewPager = viewPager;
    }
}
