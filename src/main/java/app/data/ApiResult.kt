package app.data

/**
 * The feedback server's envelope for calls that answer no list: success and a message, with
 * any data.
 */
class ApiResult<T>(
    val code: String? = null,
    val success: Boolean? = null,
    val message: String? = null,
    val data: T? = null,
)
