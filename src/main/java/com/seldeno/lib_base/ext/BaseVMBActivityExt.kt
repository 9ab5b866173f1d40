package com.seldeno.lib_base.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * @param tryBlock 执行
 * @param error 异常回调
 * @param finally 最终执行， 相当于 异步 try finally
 */
suspend fun CoroutineScope.launch(
    tryBlock: suspend CoroutineScope.() -> Unit,
    error: (Throwable.() -> Unit)? = null,

    finally: (() -> Unit)? = null
) {
    // Waits for coroutines started in tryBlock; their failures and cancellation also reach error,
    // then finally runs.
    coroutineScope {
        try {
            tryBlock()
        } catch (e: Throwable) {
            error?.invoke(e)
        } finally {
            finally?.invoke()
        }
    }
}
