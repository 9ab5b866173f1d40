/*
 * Holds the web screen's title bar and web view as final fields, set once by the subclass. No
 * fields are observed and no variable is declared.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.seldeno.lib_base.widget.TitleLayout;

/**
 * Web screen: title and the web view.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {

    @NonNull
    public final TitleLayout titleLayout;

    @NonNull
    public final WebView webView;

    public ActivityWebBinding(Object _bindingComponent, View _root, TitleLayout titleLayout, WebView webView) {
        super(_bindingComponent, _root, 0);
        this.titleLayout = titleLayout;
        this.webView = webView;
    }

}
