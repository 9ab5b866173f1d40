/*
 * With aggocr.backend set, the scheme, host and port come from the setting, while the path and
 * query come from address. A setting without a port takes its scheme's default port. Either string
 * failing to parse makes toHttpUrl throw.
 */
package com.seldeno.lib_base.http

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Where the backend is. The setting aggocr.backend (a system property such as
 * http://127.0.0.1:8999) sends every backend address to that server, keeping the path; unset,
 * the addresses stay as given.
 */
object Backend {
    fun url(address: String): String {
        val origin = System.getProperty("aggocr.backend")?.takeIf { it.isNotBlank() } ?: return address
        val to = origin.toHttpUrl()
        return address.toHttpUrl().newBuilder().scheme(to.scheme).host(to.host).port(to.port).build().toString()
    }
}
