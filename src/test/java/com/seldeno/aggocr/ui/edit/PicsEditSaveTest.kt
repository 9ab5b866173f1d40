/*
 * Checks what the editor stores when it finishes. A new capture set becomes one document, opens
 * its detail screen and posts one event. An edit of a stored document writes the filter without
 * changing the page's crop file or the page count. The listener collects everything posted on the
 * add and edit event keys into posted. It is attached before each test and detached after, so a
 * later test's events never land in an older instance's list. Fresh is built with vip = true, and
 * the edit test restarts without VIP through freshStart.
 */
package com.seldeno.aggocr.ui.edit

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldeno.aggocr.ScanKit
import com.seldeno.aggocr.ScanKit.awaitUntil
import com.seldeno.aggocr.ui.camera.CameraActivity
import com.seldeno.aggocr.ui.docmanager.db.Doc
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.aggocr.ui.docmanager.manager.detail.DocManagerDetailActivity
import com.seldeno.aggocr.ui.edit.PicsEditTest.Companion.open
import com.seldeno.aggocr.ui.edit.PicsEditTest.Companion.pages
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import androidx.lifecycle.Observer

/** Saving from the editor: a new document, edits of its pages. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PicsEditSaveTest {
    /**
     * Holds events from both keys in arrival order. A single() check therefore also proves that no
     * second event was posted on either key.
     */
    private val posted = ArrayList<Any>()
    private val listener = Observer<Any> { posted += it }

    @get:Rule
    val fresh = ScanKit.Fresh(vip = true)

    @Before
    fun listen() {
        // observeForever has no lifecycle owner to end it, which is why quiet must remove the
        // listener.
        LiveEventBus.get<Any>("event_add_doc_with_pics").observeForever(listener)
        LiveEventBus.get<Any>("event_edit_pics_success").observeForever(listener)
    }

    @After
    fun quiet() {
        LiveEventBus.get<Any>("event_add_doc_with_pics").removeObserver(listener)
        LiveEventBus.get<Any>("event_edit_pics_success").removeObserver(listener)
    }

    @Test
    fun aNewDocumentIsStoredAndOpened() {
        // The camera screen is started first with the add-document action, so the test can check
        // that saving closes it.
        val camera = Robolectric.buildActivity(CameraActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CameraActivity::class.java)
            .putExtra(CameraActivity.KEY_ACTION, CameraActivity.ACTION_ADD_DOC)).setup().get()
        val editor = open("action_provider_doc", pages(2))
        editor.binding.bottomPicsEditLayout.btnFinish.performClick()
        awaitUntil { editor.isFinishing }

        val saved = runBlocking { DocManagerRepository.findAll() }.single()
        // A new scan is titled with the document-scan prefix and a timestamp down to seconds.
        assertTrue(saved.doc.title, saved.doc.title.matches(Regex("文档扫描\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
        assertEquals(0, saved.doc.type)
        // Page order starts at 1 and follows the order of the pictures passed in.
        assertEquals(listOf(1, 2), saved.pics.map { it.order })
        assertTrue(saved.pics.all { BitmapFactory.decodeFile(it.cropedFilterPath) != null })
        // The detail screen receives the new document's id under the lower-case key_doc_id.
        val detail = shadowOf(editor).nextStartedActivity
        assertEquals(DocManagerDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(saved.doc.docId, detail.getIntExtra("key_doc_id", 0))
        assertEquals(saved.doc.docId, (posted.single() as DocWithPics).doc.docId)
        // The capture set is done with.
        assertTrue(camera.isFinishing)
    }

    /** What DocManagerDetailTest's edit of a page doesn't check: the crop file and the page count. */
    @Test
    fun editsOfAStoredDocumentAreSavedOverItsPages() {
        // Editing a filter needs no VIP, so the test restarts without it.
        ScanKit.freshStart(vip = false)
        val docId = stored(1)
        val page = runBlocking { DocManagerRepository.findById(docId) }!!.pics[0]
        val editor = open("action_edit_doc", listOf(page))
        // The second bottom button opens filter mode. List position 2 is the black-and-white
        // filter, which has filterId 2.
        editor.binding.bottomPicsEditLayout.btnSecond.performClick()
        awaitUntil { editor.binding.rvFilterList.visibility == View.VISIBLE }
        awaitUntil { editor.binding.rvFilterList.findViewHolderForAdapterPosition(2) != null }
        editor.binding.rvFilterList.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        editor.binding.bottomPicsEditFilterLayout.tvFilterConfirm.performClick()
        // filterType returns to 0 once filter mode has closed. Waiting for both values means the
        // confirm has been handled before finish is pressed.
        awaitUntil { editor.viewModel.filterType.value == 0 && editor.cropedAdapter.data[0].filterId == 2 }
        editor.binding.bottomPicsEditLayout.btnFinish.performClick()
        awaitUntil { editor.isFinishing }

        // The filter goes to its own file; the crop keeps its colours.
        val colour = BitmapFactory.decodeFile(page.cropedPath).getPixel(20, 20)
        // Black-and-white output has equal channels. Unequal red and blue at this pixel show that
        // the crop file was not overwritten by the filter.
        assertNotEquals(Color.red(colour), Color.blue(colour))
        assertEquals(1, runBlocking { DocManagerRepository.findById(docId) }!!.pics.size)
    }

    /** A stored document of [count] pages, as an earlier scan left it. */
    private fun stored(count: Int): Int = runBlocking {
        // The fixed title and type 0 make the document look like an earlier scan, independent of
        // the clock.
        DocManagerRepository.insertDoc(Doc("文档扫描2025-01-02 03:04:05", 0, 1L, 0), pages(count)).doc.docId
    }
}
