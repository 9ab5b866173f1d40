package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

/** Part of the PersistentCookieJar stand-in: the cookies in memory, one per name, domain and path. */
class SetCookieCache {
    private val cookies = LinkedHashMap<String, Cookie>()

    fun addAll(added: Collection<Cookie>) {
        added.forEach { cookies[key(it)] = it }
    }

    fun all(): List<Cookie> = cookies.values.toList()

    fun removeExpired(now: Long): List<Cookie> {
        val expired = cookies.values.filter { it.expiresAt < now }
        expired.forEach { cookies.remove(key(it)) }
        return expired
    }

    companion object {
        /**
         * Leaves out hostOnly, unlike the library's cache, which also tells cookies apart by
         * hostOnly.
         */
        fun key(cookie: Cookie) = "${cookie.name}|${cookie.domain}|${cookie.path}|${cookie.secure}"
    }
}
