/*
 * Adapts a java.util.Random to Kotlin's Random API by forwarding each call to the delegate that
 * subclasses supply.
 */
package util.random

import kotlin.random.Random

internal abstract class PlatformRandomBase internal constructor() : Random() {
    abstract val delegate: java.util.Random

    override fun nextBits(bitCount: Int): Int {
        // The sign shift gives an all-ones mask for positive bitCount and 0 for zero. The unsigned
        // shift keeps the top bitCount bits. For example, bitCount 8 yields 0..255, and bitCount 0
        // yields 0.
        return -bitCount shr 31 and delegate.nextInt().ushr(32 - bitCount)
    }

    override fun nextInt(): Int {
        return delegate.nextInt()
    }

    override fun nextInt(until: Int): Int {
        return delegate.nextInt(until)
    }

    override fun nextLong(): Long {
        return delegate.nextLong()
    }

    override fun nextBoolean(): Boolean {
        return delegate.nextBoolean()
    }

    override fun nextDouble(): Double {
        return delegate.nextDouble()
    }

    override fun nextFloat(): Float {
        return delegate.nextFloat()
    }

    override fun nextBytes(array: ByteArray): ByteArray {
        delegate.nextBytes(array)
        return array
    }
}
