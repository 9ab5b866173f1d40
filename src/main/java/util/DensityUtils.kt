package util

import android.content.Context
import android.content.res.Resources
import com.seldeno.common.love.Love

/**
 * dp conversions and screen size, plus the cipher that protects the union-id request header.
 */
object DensityUtils {

    /** Screen adaptation switch; App turns it off, so sizes follow the system density. */
    @JvmStatic
    var enabled = true

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** Encrypts value under key with the union-id cipher. */
    @JvmStatic
    fun encrypt(key: String, value: String): String = Love.e(null, value, key)
}
