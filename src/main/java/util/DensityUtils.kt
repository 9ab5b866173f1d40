/*
 * Small helpers: dp and screen-size conversion, a pass-through to Love.e for the union-id header,
 * and the three fixed UserEvaluate entries built from string and mipmap resources. dpToPx reads
 * the system resources, so it needs no context.
 */
package util

import android.content.Context
import android.content.res.Resources
import com.seldeno.aggocr.R
import com.seldeno.aggocr.ui.vip.UserEvaluate
import com.seldeno.common.love.Love

/**
 * dp conversions and screen size, plus the cipher that protects the union-id request header.
 */
object DensityUtils {

    /** Screen adaptation switch; App turns it off, so sizes follow the system density. */
    @JvmStatic
    var enabled = true

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel: 3 dp at density 2.75 is 8.25,
     * plus 0.5 gives 8.75, so 8 px.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /**
     * Reads the pixel width from context's resources, so it follows that context's configuration.
     */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** Encrypts value under key with the union-id cipher. */
    @JvmStatic
    fun encrypt(key: String, value: String): String = Love.e(null, value, key)

    /** The three fixed user reviews the VIP and home screens show. */
    @JvmStatic
    fun getEvaluateList(context: Context): List<UserEvaluate> = listOf(
        UserEvaluate(context.getString(R.string.user_evaluate_info_name1), R.mipmap.icon_user_eavluate_img1,
            context.getString(R.string.user_evaluate_info_tag1), context.getString(R.string.user_evaluate_info_content1)),
        UserEvaluate(context.getString(R.string.user_evaluate_info_name2), R.mipmap.icon_user_eavluate_img2,
            context.getString(R.string.user_evaluate_info_tag2), context.getString(R.string.user_evaluate_info_content2)),
        UserEvaluate(context.getString(R.string.user_evaluate_info_name3), R.mipmap.icon_user_eavluate_img3,
            context.getString(R.string.user_evaluate_info_tag3), context.getString(R.string.user_evaluate_info_content3)),
    )
}

/** dp to pixels, for the views that size themselves in code. */
fun Int.dp(): Int = DensityUtils.dpToPx(this)
