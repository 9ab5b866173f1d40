/*
 * Subclasses get helpers that run a suspending call on Dispatchers.IO and hand back its result.
 */
package com.seldeno.lib_base.http

import app.api.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class BaseRepository {
    suspend fun <T> apiCall(api: suspend () -> ApiResponse<T>) =
        withContext(Dispatchers.IO) {
            api()
        }

    /**
     * Like apiCall, but accepts any result type, not only ApiResponse.
     */
    suspend fun <T> callByIO(api: suspend () -> T) =
        withContext(Dispatchers.IO) {
            api()
        }
}
