/*
 * Drives the camera screen through a test lens whose picture is a file named by a system property.
 * Before each test that property is set to a drawn page. Each test opens CameraActivity with an
 * action and a doc id, waits until cameraControl is set, then taps tabs, shutter, back and
 * complete. It checks the editor intent the screen starts. The import test returns gallery picks
 * as an activity result and checks the compressed, cropped and filtered files written for each
 * page.
 */
package com.seldeno.aggocr.ui.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import com.google.gson.Gson
import com.seldeno.aggocr.ui.mediaselector.GalleryItemData
import com.seldeno.aggocr.widget.dialog.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.camera.core.Lens
import androidx.recyclerview.widget.RecyclerView
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.R
import com.seldeno.aggocr.ScanKit
import com.seldeno.aggocr.ScanKit.awaitUntil
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.edit.PicsEditActivity
import com.seldeno.aggocr.widget.dialog.ConfirmDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.graphics.BitmapFactory
import java.io.File

/** The camera screen, over the stand-in lens (stubs/androidx/camera). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraTest {
    private lateinit var camera: CameraActivity

    @get:Rule
    val fresh = ScanKit.Fresh()

    @Before
    fun openCamera() {
        // The lens returns this drawn page as every photo.
        val lensSees = ScanKit.save(ScanKit.page(), File(RuntimeEnvironment.getApplication().cacheDir, "lens.jpg"))
        System.setProperty(Lens.PICTURE_PROPERTY, lensSees.path)
        camera = open(CameraActivity.ACTION_ADD_DOC, 0)
    }

    private fun open(action: String, docId: Int): CameraActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CameraActivity::class.java)
            .putExtra(CameraActivity.KEY_ACTION, action).putExtra(CameraActivity.KEY_DOC_ID, docId)
        return Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get().also {
            // The test waits until cameraControl is set before it taps anything.
            awaitUntil { it.cameraControl != null }
        }
    }

    @After
    fun lensOff() {
        // Clearing the property keeps the lens picture from reaching other test classes.
        System.clearProperty(Lens.PICTURE_PROPERTY)
    }

    @Test
    fun previewModeTabsAndTorch() {
        val tabs = camera.binding.viewPager2
        assertEquals(listOf("文档扫描", "文字识别"), camera.tabAdapter.data.map { it.name })
        (tabs.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        awaitUntil { tabs.currentItem == 1 }
        // scrollLast moves back one mode and scrollNext moves forward one.
        camera.binding.scrollLast.performClick()
        awaitUntil { tabs.currentItem == 0 }
        camera.binding.scrollNext.performClick()
        awaitUntil { tabs.currentItem == 1 }
        // A 400-pixel left-to-right swipe over sgView moves back to the first mode.
        swipe(camera.binding.sgView, fromX = 100f, toX = 500f)
        awaitUntil { tabs.currentItem == 0 }

        // Each tap toggles the flash, and the toast names the new state.
        camera.binding.topBar.ivFlash.performClick()
        assertEquals("开启闪光灯", ShadowToast.getTextOfLatestToast())
        camera.binding.topBar.ivFlash.performClick()
        assertEquals("关闭闪光灯", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun photosAreCountedAndCompletedIntoTheEditor() {
        camera.binding.scrollNext.performClick()
        awaitUntil { camera.binding.viewPager2.currentItem == 1 }
        camera.binding.pictureCaptureBtn.performClick()
        awaitUntil { camera.capturedPics.size == 1 }
        val photo = File(camera.capturedPics[0].path)
        // Canonical paths compare equal despite the trailing separator on AppConst's path.
        assertEquals(File(AppConst.PIC_CACHE_PATH).canonicalPath, photo.parentFile!!.canonicalPath)
        assertTrue(photo.name.startsWith("doc_pic_"))
        // After the first photo, the badge counts pages, edit is shown and complete is hidden.
        assertEquals("1", camera.binding.badgeView.text.toString())
        assertEquals(View.VISIBLE, camera.binding.editActionBtn.visibility)
        assertEquals(View.GONE, camera.binding.completeBtn.visibility)
        // Once the picture has flown into the thumbnail, the overlay goes and the thumbnail shows it.
        awaitUntil { camera.binding.ivAnim.visibility == View.GONE && thumbnailCentre() == Color.WHITE }
        // The set keeps only the mode it was taken in.
        assertEquals(listOf("文字识别"), camera.tabAdapter.data.map { it.name })
        // A second shot, past the half second that keeps double taps out.
        ScanKit.click(camera.binding.pictureCaptureBtn)
        awaitUntil { camera.capturedPics.size == 2 }
        assertEquals("2", camera.binding.badgeView.text.toString())

        // With photos taken, back asks for confirmation instead of leaving; cancel keeps the
        // screen open.
        camera.onBackPressed()
        val discard = ShadowDialog.getLatestDialog() as ConfirmDialog
        assertEquals("返回将放弃已拍摄页面，确认返回吗？", discard.binding.contentTv.text)
        discard.binding.cancelBut.performClick()
        assertTrue(!camera.isFinishing)

        camera.binding.editActionBtn.performClick()
        // The editor is started asynchronously, so the test polls for it.
        awaitUntil { shadowOf(camera).peekNextStartedActivity() != null }
        val editor = shadowOf(camera).nextStartedActivity
        assertEquals(PicsEditActivity::class.java.name, editor.component!!.className)
        // This action matches the recognition mode the photos were taken in.
        assertEquals("action_provider_txt", editor.getStringExtra("key_action"))
        assertEquals(2, editor.getParcelableArrayListExtra<DocPics>("key_pics_params")!!.size)
    }

    @Test
    fun importedPicturesAreCompressedCroppedAndFilteredForTheEditor() {
        // Opened with ACTION_ADD_DOC_PICS for document 7, so every page must carry docId 7.
        val camera = open(CameraActivity.ACTION_ADD_DOC_PICS, 7)
        // Two big pages; the sheet's corners (tl, tr, br, bl) are known.
        val sheet = intArrayOf(300, 300, 1200, 360, 1150, 1700, 250, 1650)
        val imported = (1..2).map { i ->
            GalleryItemData(ScanKit.save(ScanKit.page(1500, 2000, sheet), File(RuntimeEnvironment.getApplication().cacheDir, "big$i.jpg")).path, true)
        }
        // Complete opens the picker. Its started intent is answered with RESULT_OK and the two
        // picks under key_result.
        camera.binding.completeBtn.performClick()
        shadowOf(camera).receiveResult(shadowOf(camera).nextStartedActivity, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("key_result", ArrayList(imported)))

        val progress = ShadowDialog.getLatestDialog() as ProgressDialog
        // The bar's maximum is the number of pictures; when the editor starts, it has reached 2
        // and the dialog is closed.
        assertEquals(2, progress.binding.progressBar.max)
        awaitUntil { shadowOf(camera).peekNextStartedActivity() != null }
        assertEquals(2, progress.binding.progressBar.progress)
        assertTrue(!progress.isShowing)
        val editor = shadowOf(camera).nextStartedActivity
        assertEquals("action_add_pics_doc", editor.getStringExtra("key_action"))
        val pages = editor.getParcelableArrayListExtra<DocPics>("key_pics_params")!!
        // Orders are 1-based and follow the pick order.
        assertEquals(listOf(1, 2), pages.map { it.order })
        for (page in pages) {
            assertEquals(7, page.docId)
            // Compressed to 1080 pixels on the long side.
            assertEquals(File(AppConst.PIC_COMPRESS_CACHE_PATH).canonicalPath, File(page.originPath).parentFile!!.canonicalPath)
            // A 2000-pixel long side scaled to 1080 gives the factor 0.54 (width 1500 becomes
            // 810).
            assertEquals(1080, BitmapFactory.decodeFile(page.originPath).height)
            // The sheet's corners, found on the compressed picture (scale 0.54).
            val corners = Gson().fromJson(page.pointsJson, Array<Point>::class.java)
            for (i in 0 until 4) {
                // The tolerance is 6 pixels; for example, corner (300, 300) is expected near (162,
                // 162).
                assertEquals(sheet[i * 2] * 0.54, corners[i].x.toDouble(), 6.0)
                assertEquals(sheet[i * 2 + 1] * 0.54, corners[i].y.toDouble(), 6.0)
            }
            // The sheet cut out upright, and its copy for the filter.
            val crop = BitmapFactory.decodeFile(page.cropedPath)
            // These are the sheet's edge lengths at scale 0.54: the top edge is about 902 pixels,
            // giving 487, and the left edge about 1351, giving 729. The 8-pixel tolerance also
            // covers the slightly shorter opposite edges (about 487 and 724).
            assertEquals(487.0, crop.width.toDouble(), 8.0)
            assertEquals(729.0, crop.height.toDouble(), 8.0)
            assertTrue(File(page.cropedPath).name.startsWith("doc_croped_pic_"))
            assertTrue(File(page.cropedFilterPath).name.startsWith("doc_croped_filter_pic_"))
            // The filter copy must have the same width as the crop.
            assertEquals(crop.width, BitmapFactory.decodeFile(page.cropedFilterPath).width)
        }
    }

    private fun thumbnailCentre(): Int {
        val bitmap = (camera.binding.ivLastPic.drawable as? BitmapDrawable)?.bitmap ?: return 0
        val pixel = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        // JPEG compression and scaling soften white, so a pixel whose red and blue are both above
        // 240 counts as white; green is not checked.
        return if (Color.red(pixel) > 240 && Color.blue(pixel) > 240) Color.WHITE else pixel
    }

    private fun swipe(view: View, fromX: Float, toX: Float) {
        // The swipe is a down event, four moves 10 ms apart each a fifth further along, and an up
        // at 50 ms. From 100 to 500, the moves are at 180, 260, 340 and 420.
        val start = SystemClock.uptimeMillis()
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, y, 0))
        for (i in 1..4) view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 5, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_UP, toX, y, 0))
    }
}
