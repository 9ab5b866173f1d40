/*
 * Shows one-off messages as Snackbars whose own padding and background are removed, with a custom
 * layout inflated inside them in their place. Every variant makes an empty short Snackbar on the
 * window's content view. It then resizes and repositions the Snackbar's layout, inflates the
 * layout into it and writes the text into its message view. The styled variant is an extension on
 * Window declared inside the object, so the public wrappers below give it to callers that do not
 * have the object in scope.
 */
package app.analytics

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import util.DensityUtils
import com.seldeno.aggocr.R
import com.google.android.material.snackbar.Snackbar

object SnackbarHelper {

    fun showSnackbar(activity: Activity, text: String?) {
        val decorView = activity.window.decorView
        val rootView: View = decorView.findViewById(android.R.id.content)
        val snackbar = Snackbar.make(rootView, "", Snackbar.LENGTH_SHORT)

        snackbar.view.setPadding(0, 0, 0, 0)
        snackbar.view.setBackgroundColor(Color.TRANSPARENT)
        // The cast relies on Snackbar's view being a SnackbarLayout. The new FrameLayout params
        // keep its current height and only change the width and gravity.
        val layout = snackbar.view as Snackbar.SnackbarLayout
        val layoutParams: ViewGroup.LayoutParams = layout.layoutParams
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, layoutParams.height)
        params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        layout.layoutParams = params

        // Passing the layout as the parent attaches the inflated view to it, so the lookup below
        // finds the message inside the Snackbar.
        val snackView = LayoutInflater.from(layout.context).inflate(R.layout.snackbar, layout)
        val textView = snackView.findViewById<TextView>(R.id.message)
        textView.text = text

        snackbar.show()
    }
    /**
     * The Snackbar is fixed at 300dp wide, centred horizontally and lifted 93dp from the bottom.
     * When isLoginFailed is true, the layout's own background and text colour are kept. When it is
     * false, the message gets the rounded green background and white text.
     */
    fun Window.showStyledSnackbar(
        text: String?,
        isLoginFailed: Boolean
    ) {
        val decorView = this.decorView
        val rootView = decorView.findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(rootView, "", Snackbar.LENGTH_SHORT)

        snackbar.view.setPadding(0, 0, 0, 0)
        snackbar.view.setBackgroundColor(Color.TRANSPARENT)
        val layout = snackbar.view as Snackbar.SnackbarLayout
        val layoutParams: ViewGroup.LayoutParams = layout.layoutParams
        val params = FrameLayout.LayoutParams(DensityUtils.dpToPx(300), layoutParams.height)
        params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        params.bottomMargin = DensityUtils.dpToPx(93)
        layout.layoutParams = params

        val snackView = LayoutInflater.from(layout.context).inflate(R.layout.snackbar_style2, layout)
        val textView = snackView.findViewById<TextView>(R.id.message)
        textView.text = text

        if (!isLoginFailed) {
            textView.setBackgroundResource(R.drawable.back_radius_20_43d62f_solid)
            textView.setTextColor(Color.WHITE)
        }

        snackbar.show()
    }

    /** The styled snackbar on [window], for callers outside this object. */
    @JvmName("showStyledSnackbarOn")
    fun showStyledSnackbar(window: Window, text: String?, isLoginFailed: Boolean) =
        window.showStyledSnackbar(text, isLoginFailed)

    /** The styled snackbar under the name the VIP screen calls. */
    fun showSnackbar(window: Window, text: String?, isLoginFailed: Boolean) =
        window.showStyledSnackbar(text, isLoginFailed)

    /** A green tip at the bottom of [activity]. */
    fun showTip(activity: Activity, text: String?) =
        activity.window.showStyledSnackbar(text, false)

    fun showLoginFailed(activity: FragmentActivity) {
        val window = activity.window
        // Passing true keeps the layout's default look for this message.
        window.showStyledSnackbar("\u767b\u5f55\u5931\u8d25", true)
    }

}
