package com.seldeno.aggocr.ui.docmanager.db.pojo

/**
 * One crop corner as stored in DocPics.pointsJson; the field names match android.graphics.Point so
 * the JSON reads back as Point.
 */
data class PicsPoints(
    val x: Int,
    val y: Int
)
