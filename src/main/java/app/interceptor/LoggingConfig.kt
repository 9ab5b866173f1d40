/*
 * Shares one HttpLoggingInterceptor that writes BASIC-level request and response lines to Logger
 * under HTTP_Log.
 */
package app.interceptor

import log.Logger
import okhttp3.logging.HttpLoggingInterceptor

object LoggingConfig { 
    val loggingInterceptor = HttpLoggingInterceptor {
        Logger.log("HTTP_Log",it)
    }.apply { 
        level = HttpLoggingInterceptor.Level.BASIC
    }
}
