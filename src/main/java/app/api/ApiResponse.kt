/*
 * Pairs response data with a status code and a message; code zero means success.
 */
package app.api

/**
 * 网络请求响应
 */
data class ApiResponse<T>(var data: T, val code: Int, val message: String) {
    companion object {
        /** 成功状态码 */
        val SUCCESS_CODE: Int = 0
    }
}
