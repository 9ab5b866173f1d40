package com.seldeno.aggocr

import backend.BackendServer
import java.nio.file.Files

/**
 * The backend's stand-in for the tests: one server per test JVM, started before the app builds its
 * first HTTP client (the clients are made once per process and keep their address).
 */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer().start(0, Files.createTempDirectory("backend").toFile()).also {
            System.setProperty("aggocr.backend", it.origin())
        }
    }

    /** Waits for union-id threads that an earlier test left running (they write the SDK's shared state). */
    fun awaitUnionIdThreads() = Thread.getAllStackTraces().filter { (_, stack) ->
        stack.any { it.className.startsWith("app.union.") }
    }.keys.forEach { it.join(5000) }
}
