package com.seldeno.aggocr.ui.vip

/**
 * 会员套餐
 */
data class VipPackage(
    val id: Int,
    val name: String,
    val originalPrice: Float,
    val currentPrice: Float,
    val dayPrice: Float,
    val mostSelect: Boolean

)
