/*
 * The field is volatile, so a probe's result written on one thread is visible to all threads.
 */
package app.device

/** The detected OS brand: -1 not yet probed, 0 Android, 1 HarmonyOS. */
object OsBrandCache {
    @Volatile
    var cachedHarmony: Int = -1
}
