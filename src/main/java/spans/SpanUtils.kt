/*
 * Walks text once per label and keeps a cursor, so repeated labels map to successive occurrences.
 * For "A or A" with two links labelled A, the first covers 0 to 1 and the second 5 to 6.
 */
package spans

import android.text.SpannableString
import android.text.Spanned
import app.analytics.LinkSpan

/**
 * Builds text whose labelled parts are links. The labels are looked up in the order given, each
 * after the previous one; a label without a click action only moves past its text.
 */
object SpanUtils {

    fun buildClickableText(
        text: String,
        color: Int,
        links: List<Pair<String, ((String) -> Unit)?>>
    ): CharSequence {
        val spannable = SpannableString(text)
        var from = 0
        for (link in links) {
            if (link.first.isEmpty()) continue
            var start = text.indexOf(link.first, from)
            // When the label is not found after the cursor, its first occurrence anywhere is used
            // instead; a label that is absent altogether is skipped and the cursor stays where it
            // was.
            if (start < 0) start = text.indexOf(link.first)
            if (start < 0) continue
            val end = start + link.first.length
            if (link.second != null) {
                spannable.setSpan(LinkSpan(link, color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            from = end
        }
        return spannable
    }

    /** The login dialog's name for [buildClickableText]. */
    fun buildLinkText(text: String, color: Int, links: List<Pair<String, ((String) -> Unit)?>>): CharSequence =
        buildClickableText(text, color, links)
}
