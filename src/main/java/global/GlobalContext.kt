/*
 * Must be set before it is first read; reading it unset throws
 * UninitializedPropertyAccessException.
 */
package global

import android.content.Context

/** The application context for code that has no other way to it. */
object GlobalContext {
    lateinit var mContext: Context
}
