/*
 * Threads never share a Random, so no thread waits on another thread's generator.
 */
package util.random

/**
 * One java.util.Random per thread, created on the thread's first get().
 */
internal class RandomThreadLocal : ThreadLocal<java.util.Random>() {
    override fun initialValue(): java.util.Random = java.util.Random()
}
