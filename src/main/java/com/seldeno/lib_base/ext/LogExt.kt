package com.seldeno.lib_base.ext

import log.Logger

/** Logs msg at debug level under tag. */
fun logD(msg: String, tag: String = Logger.TAG) = Logger.d(tag, msg)
