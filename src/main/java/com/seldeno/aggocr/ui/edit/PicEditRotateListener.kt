/*
 * Keeps `PicEditData` in step with the crop view: on each successful rotation, the rotated bitmap
 * and its recomputed points overwrite the stored ones.
 */
package com.seldeno.aggocr.ui.edit

import android.graphics.Bitmap
import android.graphics.Point
import me.pqpo.smartcropperlib.view.CropImageView

class PicEditRotateListener(val data: PicEditData) : CropImageView.OnRotateListener {
    /**
     * Rotate成功回调
     */
    override fun onRotateSuccess(points: Array<Point>, newBitmap: Bitmap) {
        data.points = points
        data.bitmap = newBitmap
    }
}
