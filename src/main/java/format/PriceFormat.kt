package format

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * A price in yuan with at most two decimals and no trailing zeros: 30.0 gives "30", 19.9 gives
 * "19.9", 0.333 gives "0.33".
 */
fun Float.formatPrice(): String =
    BigDecimal(toString()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
