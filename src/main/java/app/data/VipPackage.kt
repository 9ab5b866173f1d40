/*
 * Describes one VIP package with mutable price fields and works out a per-day cost from price and
 * packageType. The selection flags are plain fields, while isDefaultSelected is recomputed from
 * defaultSelected on each read. The companion holds the package-type codes that getEachDayPrice
 * branches on, plus parameter key strings.
 */
package app.data

import java.math.BigDecimal
import java.math.RoundingMode

class VipPackage {

    var id: Int = 0
    /**
     * 套餐类型0：月，1：季，2：年
     */
    var packageType: Int = 0
    /**
     * 原价
     */
    var originalPrice: Double = 0.0
    /**
     * 老用户价格
     */
    var oldUserPrice: Double = 0.0
    /**
     * 新用户价格
     */
    var newUserPrice: Double = 0.0
    /**
     * 价格
     */
    var price: Double = 0.0
    /**
     * 折扣
     */
    var discount: Double = 0.0
    /**
     * 是否默认选中，1：默认选中，0：非默认选中
     */
    var defaultSelected: Int = 0
    /**
     * 是否是性价比最高套餐，true是，false否
     */
    var isCheapest: Boolean = false
    /**
     * 是否是有效状态
     */
    var isValid: Boolean = true

    var isSelected = false

    var isSelectedByUser = false

    /**
     * 获取每天花费金额
     */
    fun getEachDayPrice(): BigDecimal? {
        try {
            // Codes 0, 1 and 2 map to 30, 90 and 365 days, and any other code falls back to 30.
            val packDay= when (packageType) {
                0 -> BigDecimal(30)
                1 -> BigDecimal(90)
                2 -> BigDecimal(365)
                else -> BigDecimal(30)
            }

            // Rounds to two places HALF_UP; for example, price 99.0 with type 2 gives 99/365 =
            // 0.2712…, which becomes 0.27.
            return BigDecimal.valueOf(price)
                    .divide(packDay, 2, RoundingMode.HALF_UP)
        } catch (ex: Exception) {
        }

        // Reached only when the try block throws, such as for a NaN or infinite price, which
        // BigDecimal.valueOf rejects.
        return null
    }

    /**
     * 是否为默认选中
     */
    val isDefaultSelected: Boolean
        get() = defaultSelected == 1

    companion object {
        /**
         * 套餐包类型：月
         */
        const val PACKAGE_TYPE_MOON = 0
        /**
         * 套餐包类型：季
         */
        const val PACKAGE_TYPE_SEASON = 1
        /**
         * 套餐包类型：年
         */
        const val PACKAGE_TYPE_YEAR = 2

        /**
         * 会员套餐包参数：openid
         */
        const val MEMPACKAGE_OPENID = "openid"
        /**
         * 会员套餐包参数：unionid
         */
        const val MEMPACDKAGE_UNIONID = "unionid"
        /**
         * 会员套餐包参数：coid
         */
        const val MEMPACKAGE_COID = "coid"
        /**
         * 会员套餐包参数：ncoid
         */
        const val MEMPACKAGE_NCOID = "ncoid"
        /**
         * 会员套餐包参数：token
         */
        const val MEMPACKAGE_TOKEN = "accessToken"
    }
}
