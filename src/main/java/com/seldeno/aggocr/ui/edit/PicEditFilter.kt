package com.seldeno.aggocr.ui.edit

import android.graphics.Bitmap

/**
 * One filter preview: the DocPics filter id, its display name and the bitmap.
 */
data class PicEditFilter(val filterId: Int, val name: String, val bitmap: Bitmap)
