/*
 * Builds its view in code: a centred vertical column with a progress spinner above a white
 * message. setMessage fills that message, or hides it when the message is empty or null.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A small modal spinner with a message, shown while a request runs. */
class LoadingDialog(context: Context) : Dialog(context) {
    private val messageView = TextView(context).apply { setTextColor(Color.WHITE) }

    init {
        // Back presses do not close it; only dismiss() does, which ViewExt.dismissLoading calls.
        setCancelable(false)
        // 16 dp in pixels, for example 48 at density 3.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(0xCC000000.toInt())
            addView(ProgressBar(context))
            addView(messageView)
        })
        // Clears the window's own background so that only the column's backdrop shows.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setMessage(message: String?) {
        messageView.text = message
        messageView.visibility = if (message.isNullOrEmpty()) TextView.GONE else TextView.VISIBLE
    }
}
