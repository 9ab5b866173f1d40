/*
 * Colours a clickable text span with the given colour, drops the underline, and on tap passes the
 * pair's string to its callback, if one is set.
 */
package app.analytics

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class LinkSpan(private val label: Pair<String, ((String) -> Unit)?>, private val linkColor: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        label.second?.invoke(label.first)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = linkColor
        ds.isUnderlineText = false
    }
}
