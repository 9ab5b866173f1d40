/*
 * Keeps one LoadingDialog for the whole app in ViewExt, so showing it on a new activity first
 * dismisses the one left on another. The top-level functions and the lastClickTime property
 * forward to the same object, so Kotlin and Java callers share one dialog and one click time. The
 * rest are one-line visibility, image and height setters.
 */
package com.seldeno.lib_base.ext

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.annotation.DrawableRes
import dialog.LoadingDialog

/**
 * View helpers shared by every screen: the one loading dialog, the shared click time that
 * debounces all guarded listeners, and visibility and size setters.
 */
object ViewExt {
    /** When the last accepted click happened; guarded listeners ignore clicks within 300 ms. */
    @JvmField
    var lastClickTime: Long = 0

    /**
     * At most one dialog is held at a time; dismissLoading always clears this reference, even when
     * nothing was showing.
     */
    var loadingDialog: LoadingDialog? = null

    @JvmStatic
    @JvmOverloads
    fun showLoading(activity: Activity, msg: String = "加载中...") {
        // For a finishing activity the call is skipped, and no window is shown on it.
        if (activity.isFinishing) return
        // A held dialog is reused only when its context equals activity; otherwise it is dismissed
        // and a new one is built below.
        if (loadingDialog?.context != activity) dismissLoading()
        val dialog = loadingDialog ?: LoadingDialog(activity).also { loadingDialog = it }
        dialog.setMessage(msg)
        dialog.show()
    }

    @JvmStatic
    fun dismissLoading() {
        loadingDialog?.let { if (it.isShowing) it.dismiss() }
        loadingDialog = null
    }

    @JvmStatic
    fun setHeight(view: View, height: Int) = view.setViewHeight(height)

    @JvmStatic
    fun setImage(view: ImageView, @DrawableRes resId: Int) = view.setImageRes(resId)

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    @JvmStatic
    fun visible(view: View) = view.visible()
}

var lastClickTime: Long
    get() = ViewExt.lastClickTime
    set(value) {
        ViewExt.lastClickTime = value
    }

fun showLoading(activity: Activity, msg: String = "加载中...") = ViewExt.showLoading(activity, msg)

fun dismissLoading() = ViewExt.dismissLoading()

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.setVisible(shown: Boolean) = if (shown) visible() else gone()

fun ImageView.setImageRes(@DrawableRes resId: Int) = setImageResource(resId)

fun View.setViewHeight(height: Int) {
    // A view that has not been laid out may have no params; it then gets MATCH_PARENT width with
    // the given height.
    val params = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
    params.height = height
    layoutParams = params
}

/** A dialog's window: see-through, as wide as the screen, as tall as its content. */
fun Window.applyDialogStyle() {
    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
