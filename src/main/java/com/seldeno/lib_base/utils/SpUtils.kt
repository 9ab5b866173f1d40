/*
 * Wraps one private SharedPreferences file: getters fall back to false or an empty string, and
 * saveObject stores a UserInfo as Gson JSON under a key, or removes the key for null.
 */
package com.seldeno.lib_base.utils

import android.content.Context
import android.content.SharedPreferences
import app.data.UserInfo
import com.seldeno.lib_base.BaseApp
import com.google.gson.Gson

object SpUtils {

    val gson: Gson by lazy { Gson() }
    val prefs: SharedPreferences? =
        BaseApp.appContext.getSharedPreferences("agg_shared_name", Context.MODE_PRIVATE)
    /**
     * A single editor is created at object init and reused by every save; apply commits
     * asynchronously.
     */
    val editor = prefs?.edit()

    fun getBoolean(key: String): Boolean {
        return prefs?.getBoolean(key, false) ?: false
    }

    fun getString(key: String): String {
        // A missing key yields the empty-string default, so callers cannot tell an absent value
        // from a stored empty one.
        return prefs?.let { it.getString(key, "")!! } ?: ""
    }


    fun saveObject(info: UserInfo?, key: String) {
        try {
            if (info == null) {
                // In SharedPreferences, putting a null string removes the key, so a later
                // getString returns "".
                editor?.putString(key, null)
            } else {
                editor?.putString(key, gson.toJson(info))
            }
            editor?.apply()

        } catch (e: Exception) {
        }
    }

}
