/*
 * Writes the corner points and the new bitmap from a successful `CropImageView` rotation into the
 * shared `PicEditData`, replacing the previous values.
 */
package com.seldeno.aggocr.ui.edit

import android.graphics.Bitmap
import android.graphics.Point
import me.pqpo.smartcropperlib.view.CropImageView

class PicEditCropListener(val data: PicEditData) : CropImageView.OnRotateListener {
    /**
     * Rotate成功回调
     */
    override fun onRotateSuccess(points: Array<Point>, newBitmap: Bitmap) {
        data.points = points
        data.bitmap  = newBitmap
    }
}
