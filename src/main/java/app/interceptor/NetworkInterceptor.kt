/*
 * Passes each request on unchanged, then logs its method, URL and status code through
 * CoroutineResults. The response is returned unread, so its body stays available to the caller.
 */
package app.interceptor

import app.log.CoroutineResults
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The union-id SDK's interceptor on its own clients: logs each call and its status. The companion
 * caches the device's secure id.
 */
class NetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        CoroutineResults.log("UnionIdHttp", request.method, request.url, response.code)
        return response
    }

    companion object {
        @Volatile
        var cachedId: String = ""
    }
}
