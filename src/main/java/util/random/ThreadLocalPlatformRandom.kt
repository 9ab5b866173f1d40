/*
 * A Random whose delegate is fetched from RandomThreadLocal on every call.
 */
package util.random

internal class ThreadLocalPlatformRandom : PlatformRandomBase() {
    private val implStorage = RandomThreadLocal()

    override val delegate: java.util.Random get() = implStorage.get()
}
