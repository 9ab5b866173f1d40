/*
 * Makes requests answer from the HTTP cache while the device is offline, but only once privacy
 * consent is given. Until then, and when online, the request goes out unchanged.
 */
package app.interceptor

import com.seldeno.lib_base.BaseApp
import app.util.NetworkUtils
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class CacheInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Before consent, no connectivity or context lookups are made.
        if (!BaseApp.privacyConsented) return chain.proceed(chain.request())
        var request = chain.request()
        val context = BaseApp.appContext
        if (!NetworkUtils.isConnected(context)) {
            // FORCE_CACHE allows only cached answers; with no cached entry OkHttp returns a 504
            // response.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
        }
        val response = chain.proceed(request)
        // The rebuilt responses below are not used; the original response is returned.
        if (!NetworkUtils.isConnected(context)) {
            val maxAge = 60 * 60
            response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=$maxAge")
                .build()
        } else {
            val maxStale = 60 * 60 * 24 * 30
            response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, only-if-cached, max-stale=$maxStale")
                .build()
        }
        return response
    }
}
