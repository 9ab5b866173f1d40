/*
 * All JSON writing shares one Gson; toJson(null) gives the text null.
 */
package util

import com.google.gson.Gson

/**
 * One shared Gson for the JSON columns the app stores (crop points).
 */
object GsonUtil {

    private val gson = Gson()

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)
}
