/*
 * Implements PlatformRandomBase by forwarding every draw to the calling thread's
 * ThreadLocalRandom. Upper bounds are exclusive. ThreadLocalRandom throws IllegalArgumentException
 * when a bound is not positive or from is not below until.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import util.random.PlatformRandomBase

/**
 * 拓展实现
 */
internal class ThreadLocalRandomProvider : PlatformRandomBase() {

    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextDouble(until: Double): Double {
        return ThreadLocalRandom.current().nextDouble(until)
    }

    override fun nextLong(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(until)
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    /**
     * This is looked up again on each access, so it always returns the calling thread's generator.
     */
    override val delegate: Random
        get() = ThreadLocalRandom.current()

}
