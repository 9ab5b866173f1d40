/*
 * One settings row: an icon, a title, and a type code that UserSetItemClickListener dispatches on.
 */
package com.seldeno.aggocr.ui.user

data class SetConfig(
    val iconResId: Int,
    val titleStr: String,
    val type: Int
)
