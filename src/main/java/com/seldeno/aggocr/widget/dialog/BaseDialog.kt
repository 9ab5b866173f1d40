/*
 * A generic full-screen dialog base that inflates a data-binding layout in its constructor and
 * wraps it in a transparent LinearLayout that fills the window. Subclasses choose the content
 * width and gravity. If the context is an AppCompatActivity, the dialog is dismissed when that
 * activity is destroyed. onCreate sets up the window, then calls initViews once and refresh; later
 * calls to show call refresh again, so one-time wiring belongs in initViews and copying state to
 * views belongs in refresh. Taps on the transparent area go to DialogClickListener, which reads
 * the two cancel flags below.
 */
package com.seldeno.aggocr.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.seldeno.lib_base.ext.ViewExt

abstract class BaseDialog<VB : ViewDataBinding>(
    context: Context,
    @LayoutRes layoutId: Int,
    @StyleRes themeResId: Int
) : Dialog(context, themeResId) {

    /**
     * Stays false until onCreate has run initViews, so show can tell whether the views are ready
     * for refresh.
     */
    @JvmField
    var created: Boolean = false

    @JvmField
    var cancelable = true

    @JvmField
    var canceledOnTouchOutside = true

    protected var activity: AppCompatActivity? = null

    /**
     * Built on first access in onCreate. Listener type 2 takes DialogClickListener's else branch,
     * which dismisses on a tap outside the content.
     */
    val rootView: Lazy<LinearLayout> = lazy {
        LinearLayout(context).apply {
            fitsSystemWindows = true
            setBackgroundColor(Color.TRANSPARENT)
            setOnClickListener(DialogClickListener(this@BaseDialog, 2))
        }
    }

    lateinit var binding: VB

    /**
     * Applied only when the inflated root's layout width is negative, that is MATCH_PARENT (-1) or
     * WRAP_CONTENT (-2).
     */
    open fun getContentWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    open fun getGravity(): Int {
        return Gravity.CENTER
    }

    init {
        (context as? AppCompatActivity)?.let { activity = it }
        activity?.apply {
            // The observer removes itself after ON_DESTROY, so it fires once per dialog.
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        if (isShowing) {
                            dismiss()
                        }
                        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
                    }
                }
            })
        }
        // Inflated with no parent and not attached, so the root gets its parent only when onCreate
        // adds it to rootView.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this.context),
            layoutId,
            null,
            false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(rootView.value)

        window?.let {

            // The system title divider is looked up by resource name, and any failure is ignored
            // so that creation carries on.
            try {
                val divider = findViewById<View>(
                    context.resources.getIdentifier(
                        "android:id/titleDivider",
                        null, null
                    )
                )
                divider?.setBackgroundColor(Color.TRANSPARENT)
            } catch (ignored: Throwable) {
            }
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The window fills the screen, and on API 28 and above it extends into short-edge
            // display cutouts.
            val lp = it.attributes.apply {
                width = FrameLayout.LayoutParams.MATCH_PARENT
                height = FrameLayout.LayoutParams.MATCH_PARENT
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }
            it.attributes = lp
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Lets the content lay out behind the system bars, while fitsSystemWindows on rootView
            // pads it back inside them.
            val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            it.decorView.systemUiVisibility = uiOptions
            it.setDimAmount(0.7f)
        }

        // Clearing first detaches binding.root if onCreate runs again, since adding a view that
        // already has a parent throws.
        rootView.value.removeAllViews()
        rootView.value.addView(binding.root)
        rootView.value.gravity = getGravity()

        // If the root has no layout params, both values are null and neither size is adjusted.
        val childWidth = binding.root.layoutParams?.width
        val childHeight = binding.root.layoutParams?.height

        // For example, a layout width of -1 becomes getContentWidth(), and PermissionDialog makes
        // that 300dp. A fixed 200px width is left alone.
        if (childWidth != null && childWidth < 0) {
            val root = binding.root
            val contentWidth = getContentWidth()
            val params = root.layoutParams ?: ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            if (params.width != contentWidth) {
                params.width = contentWidth
                root.layoutParams = params
            }
        }
        // A negative height becomes WRAP_CONTENT, so getGravity() can place the content inside the
        // full-height root.
        if (childHeight != null && childHeight < 0) {
            ViewExt.setHeight(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // A clickable content view consumes its own taps, so only taps on the bare root reach the
        // dismissing listener.
        binding.root.apply {
            isClickable = true
            isFocusable = true
        }

        initViews()
        // Set before refresh, so a refresh inside this call and every later one sees a ready
        // dialog.
        created = true
        refresh()
    }

    /**
     * Keeps a readable copy, because Dialog offers no getter and DialogClickListener checks this
     * flag.
     */
    final override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
        this.cancelable = cancelable
    }

    /**
     * Mirrors the value for DialogClickListener, because the outside-tap dismiss is done by
     * rootView and not by Dialog itself.
     */
    final override fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside)
        if (canceledOnTouchOutside && !this.canceledOnTouchOutside) {
            this.canceledOnTouchOutside = true
        }
        this.canceledOnTouchOutside = canceledOnTouchOutside
    }

    final override fun show() {
        // On the first show, super.show runs onCreate, which refreshes by itself; this refreshes
        // only on re-shows.
        if (created) {
            refresh()
        }
        if (!isShowing) {
            super.show()
        }
    }

    abstract fun initViews()

    open fun refresh() {
    }
}
