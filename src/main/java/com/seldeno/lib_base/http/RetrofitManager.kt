package com.seldeno.lib_base.http

import com.seldeno.lib_base.BaseApp
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.Gson
import app.interceptor.CacheInterceptor
import app.interceptor.LoggingConfig
import app.interceptor.SignInterceptor
import log.Logger
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

object RetrofitManager {
    private val baseUrl = ""
    /**
     * Created once on first use and shared by every client create builds, so cookies persist
     * across services and app restarts.
     */
    private val cookieJar by lazy { PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(BaseApp.appContext)) }

    /** One cache on the "net_cache" directory, shared like [cookieJar], as a directory takes one cache only. */
    private val cache by lazy { Cache(File(BaseApp.appContext.cacheDir, "net_cache"), 10L * 1024 * 1024) }

    /**
     * @param service 映射接口
     * @return 接口实现类
     */
    fun <T> create(service: Class<T>, addr: String = baseUrl): T {
        Logger.log(baseUrl)
        // Each call builds a new client and Retrofit instance. All of them share one cache,
        // capped at 10 * 1024 * 1024 = 10,485,760 bytes.
        val retrofit = Retrofit.Builder()
            .client(
                OkHttpClient.Builder()
                    .cache(cache)
                    .addInterceptor(CacheInterceptor())
                    // The signature goes on below the cache, and the answer is filed under the request
                    // as made, so the offline cache finds it again despite each request's new tid.
                    .addNetworkInterceptor { it.proceed(it.request()).newBuilder().request(it.request()).build() }
                    .addNetworkInterceptor(SignInterceptor())
                    .addNetworkInterceptor(LoggingConfig.loggingInterceptor)
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .cookieJar(cookieJar)
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .baseUrl(Backend.url(addr))
            .build()
        // OkHttp runs interceptors in the order added, so logging sees each request after the
        // cache and sign interceptors.
        return retrofit.create(service)
    }
}
