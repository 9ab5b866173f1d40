/*
 * Gives the main screen typed references to its four views. Each is final and set once in
 * parameter order, and no slot is observed.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.seldeno.aggocr.widget.MainBottomDelete;
import com.seldeno.aggocr.widget.MainBottomNavigation;
import com.seldeno.aggocr.widget.NonSwipeableViewPager;

/**
 * Main screen: delete bar, bottom navigation, status-bar strip and the tab pager.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final MainBottomDelete deleteView;

    @NonNull
    public final MainBottomNavigation bottomBar;

    /**
     * A plain View strip, so only properties such as its height or visibility can be adjusted, for
     * example to match the status bar height.
     */
    @NonNull
    public final View vStatusbar;

    @NonNull
    public final NonSwipeableViewPager viewPager;

    public ActivityMainBinding(Object _bindingComponent, View _root, MainBottomDelete deleteView, MainBottomNavigation bottomBar, View vStatusbar, NonSwipeableViewPager viewPager) {
        super(_bindingComponent, _root, 0);
        this.deleteView = deleteView;
        this.bottomBar = bottomBar;
        this.vStatusbar = vStatusbar;
        this.viewPager = viewPager;
    }

}
