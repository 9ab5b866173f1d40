/*
 * Kotlin entry points over Logger: debug text, full stack traces at error level under
 * Logger.errorTag, and an optional message logged at info level before its throwable.
 */
package com.seldeno.lib_base.ext

import log.Logger

/** Logs msg at debug level under tag. */
fun logD(msg: String, tag: String = Logger.TAG) = Logger.debug(tag, msg)

fun Throwable.logError() = Logger.error(Logger.errorTag, stackTraceToString())

fun logMessage(msg: String? = null, throwable: Throwable? = null) {
    msg?.let { Logger.log(it) }
    throwable?.logError()
}

/** Logs a failure; what was being handled, if given, is logged with it. */
fun Throwable.handleException(subject: Any?) {
    subject?.let { Logger.error(Logger.errorTag, "while handling $it") }
    logError()
}
