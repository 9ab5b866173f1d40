package com.seldeno.lib_base.http

import app.api.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class BaseRepository {
    /**
     * Runs api on the IO dispatcher and suspends until it returns; exceptions from api reach the
     * caller unchanged.
     */
    suspend fun apiCall(api: suspend () -> ApiResponse<Any>) =
        withContext(Dispatchers.IO) {
            api()
        }

    suspend fun callByIO(api: suspend () -> Any) =
        withContext(Dispatchers.IO) {
            api()
        }
}
