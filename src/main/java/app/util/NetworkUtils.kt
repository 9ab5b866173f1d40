package app.util

import android.content.Context
import android.net.ConnectivityManager
import okio.BufferedSink
import okio.Sink
import okio.buffer

object NetworkUtils {
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }

    /** GET and HEAD requests carry no body. */
    fun permitsRequestBody(method: String): Boolean = !(method == "GET" || method == "HEAD")

    fun buffer(sink: Sink): BufferedSink = sink.buffer()
}
