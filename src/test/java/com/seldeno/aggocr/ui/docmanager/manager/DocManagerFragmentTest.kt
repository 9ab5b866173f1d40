/*
 * Checks the document tab of the main screen against documents saved through the app's repository.
 * Documents are saved before or while the tab is open. comeBack cycles the activity from pause to
 * resume so the fragment reloads, and awaitUntil polls until the adapter or views show the change.
 * The tests cover the empty state, row contents and order, selection with its count, select-all,
 * delete with its dialog and files, leaving selection, and the screens a tap or the VIP icon
 * opens.
 */
package com.seldeno.aggocr.ui.docmanager.manager

import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldeno.aggocr.R
import com.seldeno.aggocr.ScanKit
import com.seldeno.aggocr.ScanKit.awaitUntil
import com.seldeno.aggocr.ScanKit.centre
import com.seldeno.aggocr.ScanKit.close
import com.seldeno.aggocr.ScanKit.saveDoc
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.aggocr.ui.docmanager.manager.detail.DocManagerDetailActivity
import com.seldeno.aggocr.ui.main.MainActivity
import com.seldeno.aggocr.ui.vip.VipPackageActivity
import com.seldeno.aggocr.widget.dialog.ConfirmDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocManagerFragmentTest {

    private lateinit var main: ActivityController<MainActivity>
    /**
     * These getters are read anew on each use, so they always follow main's current activity.
     */
    private val tab get() = main.get().docManagerFragment.requireView()
    private val list get() = tab.findViewById<RecyclerView>(R.id.recycler_view)

    @get:Rule
    val fresh = ScanKit.Fresh()

    private fun openTab() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    private fun row(position: Int): View {
        // Rows are bound only after layout, which can take looper rounds.
        awaitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** Back from another screen (the editor, a document's pages): the tab resumes. */
    private fun comeBack() {
        // The same lifecycle steps a return from another activity produces; the test relies on the
        // tab reloading its data on resume.
        main.pause().stop().restart().start().resume()
    }

    @Test
    fun listShowsEachSavedDocumentAndRefreshesWhenOneIsAddedOrEdited() {
        openTab()
        awaitUntil { text(tab, R.id.tv_doc_count) == "共0个文档" }
        // With no documents the list still has one row, the one holding the empty-state text.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(1, ArrayList<View>().also { list.getChildAt(0).findViewsWithText(it, "还没有文档，去首页扫描吧", View.FIND_VIEWS_WITH_TEXT) }.size)

        // A type-0 scan of two pages, red and blue, and below it a type-1 recognition of one green
        // page.
        val scan = saveDoc("扫描件", 0, Color.RED, Color.BLUE)
        comeBack()
        awaitUntil { main.get().docManagerFragment.adapter.data.size == 1 }
        val recognised = saveDoc("识别件", 1, Color.GREEN)
        comeBack()
        awaitUntil { main.get().docManagerFragment.adapter.data.size == 2 }
        assertEquals("共2个文档", text(tab, R.id.tv_doc_count))

        // Newest first: title, page count, time, type, and the first page as thumbnail.
        listOf(recognised to Color.GREEN, scan to Color.RED).forEachIndexed { i, (doc, color) ->
            val row = row(i)
            assertEquals(doc.doc.title, text(row, R.id.tv_doc_name))
            assertEquals(doc.pics.size.toString(), text(row, R.id.tv_pic_count))
            // createTime is in milliseconds and is shown to the second.
            assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(doc.doc.createTime)), text(row, R.id.tv_doc_time))
            assertEquals(if (doc.doc.type == 0) "文档扫描" else "文字识别", text(row, R.id.tv_doc_type_content))
            awaitUntil { close(centre(row.findViewById(R.id.iv_doc_img)), color) }
        }

        // An edit elsewhere (here the title) shows when the tab comes back.
        runBlocking { DocManagerRepository.update(scan.doc.apply { title = "改过的" }) }
        comeBack()
        awaitUntil { text(row(1), R.id.tv_doc_name) == "改过的" }
    }

    @Test
    fun selectionCountsSelectAllAndDeleteRemoveTheDocumentsWithTheirFiles() {
        // C is saved last, so it is row 0, then B in row 1 and A in row 2.
        val a = saveDoc("A", 0, Color.RED)
        val b = saveDoc("B", 1, Color.BLUE, Color.GREEN)
        val c = saveDoc("C", 0, Color.BLACK)
        openTab()
        awaitUntil { main.get().docManagerFragment.adapter.data.size == 3 }
        val deleteBar = main.get().findViewById<View>(R.id.bottomDelete)
        // The delete bar stays hidden outside selection mode.
        assertEquals(View.GONE, deleteBar.visibility)

        // Long press starts selection: the delete bar, the selection bar with its count.
        assertTrue(row(0).performLongClick())
        awaitUntil { deleteBar.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.include_check_top).visibility)
        assertEquals(View.GONE, tab.findViewById<View>(R.id.include_main_top).visibility)
        assertEquals("已选1项", text(tab, R.id.tv_title_checkCount))
        // In selection mode, tapping a row toggles its selection.
        row(1).findViewById<View>(R.id.ll_item_doc_manager).performClick()
        assertEquals("已选2项", text(tab, R.id.tv_title_checkCount))
        row(1).findViewById<View>(R.id.ll_item_doc_manager).performClick()
        assertEquals("已选1项", text(tab, R.id.tv_title_checkCount))
        assertEquals("全选", text(tab, R.id.tv_title_checkAll))

        // Select-all toggles between all and none, and its label flips with it.
        tab.findViewById<View>(R.id.tv_title_checkAll).performClick()
        assertEquals("已选3项", text(tab, R.id.tv_title_checkCount))
        assertEquals("取消全选", text(tab, R.id.tv_title_checkAll))
        tab.findViewById<View>(R.id.tv_title_checkAll).performClick()
        assertEquals("已选0项", text(tab, R.id.tv_title_checkCount))
        assertFalse((0..2).any { row(it).findViewById<CheckBox>(R.id.cb_check).isChecked })

        // Select C (newest, row 0) and B, then delete them through the bar and its dialog.
        row(0).findViewById<View>(R.id.ll_item_doc_manager).performClick()
        row(1).findViewById<View>(R.id.ll_item_doc_manager).performClick()
        deleteBar.performClick()
        val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
        assertEquals("删除后无法恢复，确认删除所选文件吗?", dialog.binding.contentTv.text.toString())
        dialog.binding.confirmBut.performClick()
        awaitUntil { main.get().docManagerFragment.adapter.data.size == 1 }
        assertEquals(View.GONE, deleteBar.visibility)
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.include_main_top).visibility)
        assertEquals("A", text(row(0), R.id.tv_doc_name))
        // Only A remains in the database.
        assertEquals(listOf(a.doc.docId), runBlocking { DocManagerRepository.findAll() }.map { it.doc.docId })
        (b.pics + c.pics).forEach { pic ->
            listOf(pic.originPath, pic.cropedPath, pic.cropedFilterPath).forEach { assertFalse(it, File(it).exists()) }
        }
        a.pics.forEach { assertTrue(File(it.cropedFilterPath).exists()) }
    }

    @Test
    fun backAndTheSelectionBarsCloseLeaveSelection() {
        saveDoc("A", 0, Color.RED)
        saveDoc("B", 0, Color.BLUE)
        openTab()
        awaitUntil { main.get().docManagerFragment.adapter.data.size == 2 }
        val deleteBar = main.get().findViewById<View>(R.id.bottomDelete)
        // Both ways out are tried, back press and the close icon, each after selecting two rows.
        listOf({ main.get().onBackPressed() }, { tab.findViewById<View>(R.id.iv_title_close).performClick() }).forEach { leave ->
            row(0).performLongClick()
            row(1).findViewById<View>(R.id.ll_item_doc_manager).performClick()
            awaitUntil { deleteBar.visibility == View.VISIBLE }
            leave()
            awaitUntil { deleteBar.visibility == View.GONE }
            assertEquals(View.GONE, tab.findViewById<View>(R.id.include_check_top).visibility)
            assertFalse((0..1).any { row(it).findViewById<CheckBox>(R.id.cb_check).isChecked })
            // Back in selection mode leaves selection without finishing the activity.
            assertFalse(main.get().isFinishing)
        }
        // Nothing was deleted.
        assertEquals(2, runBlocking { DocManagerRepository.findAll() }.size)
    }

    @Test
    fun tappingADocumentOpensItsPagesAndTheVipEntryOpensTheVipScreen() {
        val doc = saveDoc("A", 0, Color.RED)
        openTab()
        awaitUntil { main.get().docManagerFragment.adapter.data.size == 1 }
        // Outside selection mode, a tap opens the detail screen with the document's id under
        // key_doc_id.
        row(0).performClick()
        val open = shadowOf(main.get()).nextStartedActivity
        assertEquals(DocManagerDetailActivity::class.java.name, open.component!!.className)
        assertEquals(doc.doc.docId, open.getIntExtra("key_doc_id", -1))

        // The VIP icon sits on the tab's main top bar.
        tab.findViewById<View>(R.id.iv_main_top_vip).performClick()
        assertEquals(VipPackageActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component!!.className)
    }
}
