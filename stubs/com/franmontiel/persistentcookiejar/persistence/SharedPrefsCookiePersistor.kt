package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl

/** Part of the PersistentCookieJar stand-in: lasting cookies kept in SharedPreferences. */
class SharedPrefsCookiePersistor(context: Context) {
    private val prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    fun loadAll(): List<Cookie> = prefs.all.mapNotNull { (key, value) ->
        Cookie.parse(origin(key).toHttpUrl(), value as String)
    }

    fun saveAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        // Stores the text of Cookie.toString(), which loadAll reads back with Cookie.parse, unlike
        // the library, which stores an encoded serialized cookie.
        cookies.forEach { editor.putString(keyOf(it), it.toString()) }
        editor.apply()
    }

    fun removeAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        cookies.forEach { editor.remove(keyOf(it)) }
        editor.apply()
    }

    private fun keyOf(cookie: Cookie) =
        (if (cookie.secure) "https://" else "http://") + cookie.domain + cookie.path + "#" + SetCookieCache.key(cookie)

    private fun origin(key: String) = key.substringBefore("#")
}
