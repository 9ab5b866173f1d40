/*
 * Exercises PicsEditActivity's page switching, crop mode, filter mode, deletion and the
 * unsaved-changes prompt through its bindings and adapters. Tests hold page objects from
 * cropedAdapter.data and wait on their fields, because the editor updates those objects in place
 * after background work. confirm answers the latest ConfirmDialog after checking its message, and
 * tapFilter clicks a filter row once the list has laid it out. cropView and drag send touch events
 * to one page's crop view in picture coordinates, and assertCorners compares corners with a
 * 3-pixel tolerance. The companion's pages and open are shared with the other editor tests.
 */
package com.seldeno.aggocr.ui.edit

import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seldeno.aggocr.R
import com.seldeno.aggocr.ScanKit
import com.seldeno.aggocr.ScanKit.awaitUntil
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.aggocr.ui.mediaselector.GalleryItemData
import com.seldeno.aggocr.widget.dialog.ConfirmDialog
import kotlinx.coroutines.runBlocking
import me.pqpo.smartcropperlib.view.CropImageView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The picture editor: pages, crop mode, filter mode, deleting, leaving. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PicsEditTest {
    @get:Rule
    val fresh = ScanKit.Fresh()

    @Test
    fun pagesAndCropModeKeepEachPagesCorners() {
        val editor = open("action_provider_doc", pages(2))
        val binding = editor.binding
        assertEquals("1/2", binding.tvPage.text)
        binding.ivPageNext.performClick()
        awaitUntil { binding.tvPage.text == "2/2" }
        binding.ivPagePre.performClick()
        awaitUntil { binding.tvPage.text == "1/2" }

        // The first bottom button enters crop mode; the crop bar becoming visible marks the
        // switch.
        binding.bottomPicsEditLayout.btnFirst.performClick()
        awaitUntil { binding.bottomPicsEditCropLayout.layoutPicsCropLayout.visibility == View.VISIBLE }
        val page = editor.cropedAdapter.data[0]
        val crop = binding.bottomPicsEditCropLayout
        crop.oneKey.performClick()
        // Detection fills pointList later, so the wait checks both that it is filled and that the
        // top-right x has moved past 400.
        awaitUntil { page.pointList.isNotEmpty() && page.pointList[1].x > 400 }
        // The expected corners are x,y pairs in order top-left, top-right, bottom-right,
        // bottom-left: (90,110), (510,130), (490,690), (70,660).
        assertCorners(intArrayOf(90, 110, 510, 130, 490, 690, 70, 660), page.pointList)
        // Dragging the top-left corner 20 pixels of the picture to the right.
        val (topLeft, topRight) = page.pointList
        drag(cropView(editor, 0), topLeft, 20)
        assertEquals(topLeft.x + 20.0, page.pointList[0].x.toDouble(), 2.0)
        // Only the dragged corner moves; the top-right point stays equal.
        assertEquals(topRight, page.pointList[1])

        // The page picture is 600×800, so a 90° turn makes the source 800 wide and rotating left
        // brings it back to 600.
        crop.rotate.performClick()
        awaitUntil { page.sourceBitmap!!.width == 800 }
        assertEquals(90, page.rotate)
        crop.rotateLeft.performClick()
        awaitUntil { page.sourceBitmap!!.width == 600 }
        assertEquals(0, page.rotate)
        // Reset puts the corners on the whole picture, from (0,0) to (600,800).
        crop.reset.performClick()
        awaitUntil { page.pointList[1].x == 600 }
        assertCorners(intArrayOf(0, 0, 600, 0, 600, 800, 0, 800), page.pointList)
        crop.oneKey.performClick()
        awaitUntil { page.pointList[1].x < 600 }

        crop.confirm.performClick()
        // A crop narrower than 600 and the main bar shown again mean the confirm is done.
        awaitUntil { page.cropedBitmap!!.width < 600 && binding.bottomPicsEditLayout.bottomBar.visibility == View.VISIBLE }
        // The sheet, cut out upright; the other page keeps its whole picture.
        assertEquals(421.0, page.cropedBitmap!!.width.toDouble(), 3.0)
        assertEquals(560.0, page.cropedBitmap!!.height.toDouble(), 3.0)
        // OR with 0xFF0F0F0F sets alpha and the low 4 bits of each channel, so any pixel whose
        // channels are all at least 0xF0 becomes white. For example, 0xFFF3F8F0 becomes
        // 0xFFFFFFFF.
        assertEquals(Color.WHITE, page.cropedBitmap!!.getPixel(210, 300) or 0xFF0F0F0F.toInt())
        // The untouched page keeps the full 600-pixel width and has no corners.
        assertEquals(600, editor.cropedAdapter.data[1].cropedBitmap!!.width)
        assertTrue(editor.cropedAdapter.data[1].pointList.isEmpty())
    }

    @Test
    fun filtersGoToThePageShownOrToAll() {
        val editor = open("action_provider_doc", pages(2))
        val (first, second) = editor.cropedAdapter.data
        editor.binding.bottomPicsEditLayout.btnSecond.performClick()
        awaitUntil { editor.binding.rvFilterList.visibility == View.VISIBLE }
        assertEquals(listOf("原图", "增强", "黑白"), editor.filterAdapter.data.map { it.name })
        tapFilter(editor, 2)
        awaitUntil { first.filterId == DocPics.ID_BLACK_WHITE }
        // Black-and-white output is grey, so all three channels of a pixel match.
        val grey = first.filteredBitmap!!.getPixel(300, 400)
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey))
        editor.binding.bottomPicsEditFilterLayout.tvFilterConfirm.performClick()
        awaitUntil { editor.binding.rvFilterList.visibility == View.GONE }
        // Confirming without "check all" leaves the other page on the original filter.
        assertEquals(DocPics.ID_ORIGIN, second.filterId)

        editor.binding.bottomPicsEditLayout.btnSecond.performClick()
        awaitUntil { editor.binding.rvFilterList.visibility == View.VISIBLE }
        tapFilter(editor, 1)
        // "Check all" before confirm applies the chosen filter to every page, not just the one
        // shown.
        editor.binding.bottomPicsEditFilterLayout.ivFilterCheckAll.performClick()
        editor.binding.bottomPicsEditFilterLayout.tvFilterConfirm.performClick()
        awaitUntil { first.filterId == DocPics.ID_ENHANCE && second.filterId == DocPics.ID_ENHANCE }
        // Enhance must change the picture, so the filtered pixel differs from the crop's pixel.
        assertNotEquals(second.cropedBitmap!!.getPixel(30, 30), second.filteredBitmap!!.getPixel(30, 30))
    }

    @Test
    fun deletingAPageAndLeavingWithUnsavedChanges() {
        val editor = open("action_provider_doc", pages(3))
        val third = editor.cropedAdapter.data[2]
        editor.binding.viewpager.setCurrentItem(1, false)
        awaitUntil { editor.binding.tvPage.text == "2/3" }
        editor.binding.bottomPicsEditLayout.llDelete.performClick()
        val ask = ShadowDialog.getLatestDialog() as ConfirmDialog
        assertEquals("删除后无法恢复，确认删除该图片吗？", ask.binding.contentTv.text)
        ask.binding.confirmBut.performClick()
        awaitUntil { editor.binding.tvPage.text == "2/2" }
        // After page 2 of 3 is deleted, the old third page moves into position 1 as the same
        // object. The view model's list also shrinks.
        assertSame(third, editor.cropedAdapter.data[1])
        assertEquals(2, editor.viewModel.editDatas.value!!.size)

        // A filter tried and given up is put back.
        val shown = editor.cropedAdapter.data[1]
        val before = shown.filteredBitmap
        editor.binding.bottomPicsEditLayout.btnSecond.performClick()
        awaitUntil { editor.binding.rvFilterList.visibility == View.VISIBLE }
        tapFilter(editor, 2)
        awaitUntil { shown.filterId == DocPics.ID_BLACK_WHITE }
        // Backing out of filter mode with an unconfirmed filter asks first. Confirming brings back
        // the original filter id and the same bitmap instance.
        editor.onBackPressed()
        confirm("修改尚未保存，确认退出吗？")
        awaitUntil { editor.binding.rvFilterList.visibility == View.GONE }
        assertEquals(DocPics.ID_ORIGIN, shown.filterId)
        assertSame(before, shown.filteredBitmap)

        // A filter kept, then back: the screen asks before dropping it.
        editor.binding.bottomPicsEditLayout.btnSecond.performClick()
        awaitUntil { editor.binding.rvFilterList.visibility == View.VISIBLE }
        tapFilter(editor, 1)
        awaitUntil { shown.filterId == DocPics.ID_ENHANCE }
        editor.binding.bottomPicsEditFilterLayout.tvFilterConfirm.performClick()
        awaitUntil { editor.binding.rvFilterList.visibility == View.GONE }
        // Once a filter is confirmed, back on the main bar asks again before closing the editor.
        editor.onBackPressed()
        confirm("修改尚未保存，确认退出吗？")
        assertTrue(editor.isFinishing)
    }

    @Test
    fun cropCancelLeavesCropModeAsBackDoes() {
        val editor = open("action_provider_doc", pages(1))
        val page = editor.cropedAdapter.data[0]
        val crop = editor.binding.bottomPicsEditCropLayout
        editor.binding.bottomPicsEditLayout.btnFirst.performClick()
        awaitUntil { crop.layoutPicsCropLayout.visibility == View.VISIBLE }
        crop.rotate.performClick()
        awaitUntil { page.rotate == 90 }
        crop.cancel.performClick()
        confirm("修改尚未保存，确认退出吗？")
        awaitUntil { crop.layoutPicsCropLayout.visibility == View.GONE }
        // Cancelling crop mode undoes the rotation. filterType returns to 0, the value it has on
        // the main bar in the other tests.
        assertEquals(0, page.rotate)
        assertEquals(0, editor.viewModel.filterType.value)
    }

    private fun confirm(message: String) {
        // This helper does not wait, so the dialog must already be showing when it is called.
        val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
        assertEquals(message, dialog.binding.contentTv.text)
        dialog.binding.confirmBut.performClick()
    }

    private fun tapFilter(editor: PicsEditActivity, position: Int) {
        // RecyclerView creates rows only on layout, so the helper waits for the row to exist
        // before clicking it.
        awaitUntil { editor.binding.rvFilterList.findViewHolderForAdapterPosition(position) != null }
        editor.binding.rvFilterList.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun cropView(editor: PicsEditActivity, position: Int): CropImageView =
        (editor.binding.viewpager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)!!
            .itemView.findViewById(R.id.iv_pic_croped)

    /** Drags [corner] (in picture pixels) [by] picture pixels to the right. */
    private fun drag(view: CropImageView, corner: Point, by: Int) {
        // Holds the start and end of the drag in picture pixels. mapPoints converts them in place
        // to the view's content coordinates.
        val at = floatArrayOf(corner.x.toFloat(), corner.y.toFloat(), corner.x + by.toFloat(), corner.y.toFloat())
        view.imageMatrix.mapPoints(at)
        // The image matrix maps into the area inside the padding, so the padding is added to get
        // view coordinates.
        val x = view.paddingLeft.toFloat()
        val y = view.paddingTop.toFloat()
        // All three events share one down time, with event times 0, 20 and 40 ms after it.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, at[2] + x, at[3] + y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, at[2] + x, at[3] + y, 0))
    }

    private fun assertCorners(expected: IntArray, corners: Array<Point>) =
        assertArrayEquals(expected.toTypedArray(), corners.flatMap { listOf(it.x, it.y) }.toTypedArray().also {
            // Before the exact comparison, each value within 3 of its expected value is replaced
            // by the expected value. So 92 against 90 passes, while 95 stays 95 and fails with the
            // real values visible.
            for (i in it.indices) if (Math.abs(it[i] - expected[i]) <= 3) it[i] = expected[i]
        })

    companion object {
        /** Pages as the camera's processing makes them from drawn pictures (whole pictures, no corners). */
        fun pages(count: Int, docId: Int = 0): ArrayList<DocPics> = runBlocking {
            val pictures = (1..count).map {
                // Each page is ScanKit's drawn page saved as page<n>.jpg, numbered from 1.
                GalleryItemData(ScanKit.save(ScanKit.page(), File(RuntimeEnvironment.getApplication().cacheDir, "page$it.jpg")).path, false)
            }
            // Type 0 with an empty per-page callback. Each page is then given [docId], which is 0
            // for pages not yet stored.
            DocManagerRepository.providerDocDatas(pictures, 0) {}.onEach { it.docId = docId }
        }

        /** The editor as its launcher starts it. */
        fun open(action: String, pages: List<DocPics>): PicsEditActivity {
            // The intent carries the pages and the action under the keys the editor reads.
            val intent = Intent(RuntimeEnvironment.getApplication(), PicsEditActivity::class.java)
                .putParcelableArrayListExtra("key_pics_params", ArrayList(pages)).putExtra("key_action", action)
            return Robolectric.buildActivity(PicsEditActivity::class.java, intent).setup().get().also { editor ->
                awaitUntil { editor.cropedAdapter.data.size == pages.size && editor.filterAdapter.data.size == 3 }
            }
        }
    }
}
