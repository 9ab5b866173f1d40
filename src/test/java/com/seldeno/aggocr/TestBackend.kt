/*
 * Starts the test server lazily, once per JVM, on the port from aggocr.backend, keeping its data
 * in a new temporary folder.
 */
package com.seldeno.aggocr

import backend.BackendServer
import java.net.URI
import java.nio.file.Files

/**
 * The backend's stand-in for the tests: one server per test JVM, on the address that the setting
 * aggocr.backend names (pom.xml sets it for the whole test JVM, so every client the app builds
 * goes there).
 */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer().start(URI(System.getProperty("aggocr.backend")).port, Files.createTempDirectory("backend").toFile())
    }
}
