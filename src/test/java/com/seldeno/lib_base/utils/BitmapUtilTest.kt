/*
 * Checks BitmapUtil.findCorners against a drawn sheet whose corners are known, checks that an
 * all-black picture gives no corners and is processed without cropping, and checks that enhance
 * bases its brightening on each picture alone. Sheets and files are made through ScanKit helpers.
 */
package com.seldeno.lib_base.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.seldeno.aggocr.ScanKit
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.aggocr.ui.mediaselector.GalleryItemData
import kotlinx.coroutines.runBlocking
import me.pqpo.smartcropperlib.SmartCropper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The picture rules the scan rests on: finding a page's corners, and the enhance filter. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BitmapUtilTest {
    @Test
    fun cornersOfASheetAndNoneInTheDark() {
        // Corners as x, y pairs: (120, 60), (560, 140), (520, 760), (40, 700). They are compared
        // in this order, so findCorners must return them in the same order.
        val sheet = intArrayOf(120, 60, 560, 140, 520, 760, 40, 700)
        val found = BitmapUtil.findCorners(ScanKit.page(600, 800, sheet)).flatMap { listOf(it.x, it.y) }
        // Each coordinate may be off by up to 4 pixels.
        for (i in sheet.indices) assertEquals(sheet[i].toDouble(), found[i].toDouble(), 4.0)

        val dark = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        assertEquals(0, SmartCropper.scan(dark).size)
        // Processing then keeps the whole picture, with no corners.
        val picture = ScanKit.save(dark, File(RuntimeEnvironment.getApplication().cacheDir, "dark.jpg"))
        // One gallery picture is processed through the document repository; the trailing lambda is
        // given an empty body.
        val page = runBlocking { DocManagerRepository.providerDocDatas(listOf(GalleryItemData(picture.path, true)), 0) {} }.single()
        assertEquals("[]", page.pointsJson)
        // Width 300 is the full picture, so nothing was cut away.
        assertEquals(300, BitmapFactory.decodeFile(page.cropedPath).width)
    }

    @Test
    fun enhanceBrightensByThePicturesOwnLevels() {
        val dark = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(60, 60, 60)) }
        // Shades spread over the darkest fifth, so that fifth is this picture's level.
        val shades = Bitmap.createBitmap(255, 64, Bitmap.Config.ARGB_8888)
        // Column x gets grey 1 + x / 5, so columns 0 to 254 cover greys 1 to 51. For example, x =
        // 254 gives 1 + 50 = 51.
        for (x in 0 until 255) for (y in 0 until 64) shades.setPixel(x, y, Color.rgb(1 + x / 5, 1 + x / 5, 1 + x / 5))

        val alone = BitmapUtil.enhance(dark)
        assertTrue(Color.red(alone.getPixel(100, 100)) > 60)
        BitmapUtil.enhance(shades)
        // Enhancing the dark picture again after the shades must give the same pixels, so no level
        // carries over from one call to the next.
        assertTrue(alone.sameAs(BitmapUtil.enhance(dark)))
    }
}
