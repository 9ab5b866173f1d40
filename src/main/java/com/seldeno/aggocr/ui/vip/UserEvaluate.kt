package com.seldeno.aggocr.ui.vip

/**
 * One review card's data: reviewer name, image resource, tag and text.
 */
data class UserEvaluate(
    val name: String,
    val imageResId: Int,
    val tag: String,
    val content: String
)
