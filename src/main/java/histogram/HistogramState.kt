/*
 * One process-wide object: every caller reads and writes the same fields, and ranges gives 0 as
 * the lower bound and 256 as the upper.
 */
package histogram

/**
 * The brightness histogram that BitmapUtil.enhance works with: the value range it counts over, and
 * the five level sums with the brightest of them.
 */
object HistogramState {
    val ranges = floatArrayOf(0f, 256f)
    var count = 0
    val levels = IntArray(5)
    var maxLevel = 0
    var maxIndex = 0
}
