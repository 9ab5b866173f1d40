/*
 * Drives the stored-document screen under Robolectric against a real database and real files. Each
 * test saves a document of coloured pages and opens the screen through its own launcher from a
 * throwaway activity. It then acts only by clicks, dialogs and the drag helper's callbacks, as a
 * user would. Results are read back from the grid's bound view holders, from the repository, and
 * from files on disk or the intents the screen starts. Loading and saving finish asynchronously,
 * so every check after an action waits with awaitUntil instead of asserting at once.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.R
import com.seldeno.aggocr.ScanKit
import com.seldeno.aggocr.ScanKit.awaitUntil
import com.seldeno.aggocr.ScanKit.centre
import com.seldeno.aggocr.ScanKit.click
import com.seldeno.aggocr.ScanKit.close
import com.seldeno.aggocr.ScanKit.recordWeChat
import com.seldeno.aggocr.ScanKit.saveDoc
import com.seldeno.aggocr.ui.camera.CameraActivity
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.aggocr.ui.docmanager.manager.text.DocManagerTextActivity
import com.seldeno.aggocr.ui.edit.PicsEditActivity
import com.seldeno.aggocr.widget.dialog.ConfirmDialog
import com.seldeno.aggocr.widget.dialog.EditTextDialog
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tom_roush.pdfbox.pdmodel.PDDocument
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocManagerDetailTest {

    /**
     * Set by open() and replaced when a test reopens the screen; activity and grid read through
     * it, so neither may be used before the first open().
     */
    private lateinit var screen: ActivityController<DocManagerDetailActivity>
    private val activity get() = screen.get()
    private val grid get() = activity.findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * JUnit needs the rule to be reachable through a public member, hence the annotation targets
     * the property's getter.
     */
    @get:Rule
    val fresh = ScanKit.Fresh()

    /** Opens the document as the documents list does, by the screen's launcher. */
    private fun open(doc: DocWithPics) {
        // A plain activity stands in for the documents list, so the screen receives the launcher's
        // real intent, taken from that activity's queue of started activities rather than built
        // here.
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        DocManagerDetailActivity.Launcher.start(list, doc.doc.docId)
        screen = Robolectric.buildActivity(DocManagerDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup()
        // Pages load asynchronously, and no position can be looked up until the adapter has data.
        awaitUntil { activity.picsAdapter.data.isNotEmpty() }
    }

    private fun page(position: Int): View {
        // A holder exists only once the RecyclerView has laid out and bound that position, so the
        // wait comes before the non-null assertion.
        awaitUntil { grid.findViewHolderForAdapterPosition(position) != null }
        return grid.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The page's picture view is sampled with ScanKit's centre; tests only compare the result with
     * close, never exactly.
     */
    private fun thumbnail(position: Int) = centre(page(position).findViewById(R.id.mPicView))

    /**
     * Reads every page's number label in adapter order; page() waits for each position, so the
     * list is complete only once every holder is bound.
     */
    private fun labels() = activity.picsAdapter.data.indices.map { page(it).findViewById<TextView>(R.id.mPicIndex).text.toString() }

    /**
     * Stored picture ids in the order the repository returns them, or null once the document no
     * longer exists.
     */
    private fun storedPics(doc: DocWithPics) = runBlocking { DocManagerRepository.findById(doc.doc.docId) }?.pics?.map { it.id }

    @Test
    fun openingADocumentShowsItsPagesNumberedWithTheirPicturesAndItsTitle() {
        // Red, green and blue pages, so each thumbnail can be matched to its page by colour.
        val doc = saveDoc("合同", 0, Color.RED, Color.GREEN, Color.BLUE)
        open(doc)
        assertEquals("合同", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        // Labels are two digits and one-based: position 0 shows 01.
        assertEquals(listOf("01", "02", "03"), labels())
        // Each thumbnail is waited for separately, so a picture that shows later than its label
        // does not fail the test.
        listOf(Color.RED, Color.GREEN, Color.BLUE).forEachIndexed { i, color -> awaitUntil { close(thumbnail(i), color) } }
    }

    @Test
    fun renameShowsTheCurrentNameAndStoresTheNewOne() {
        val doc = saveDoc("旧名", 0, Color.RED)
        open(doc)
        // Tapping the title opens the rename dialog, taken here as the latest dialog shown.
        click(activity.findViewById(R.id.tv_title))
        val dialog = ShadowDialog.getLatestDialog() as EditTextDialog
        assertEquals("重命名", dialog.findViewById<TextView>(R.id.title_tv).text.toString())
        val field = dialog.findViewById<EditText>(R.id.et_text)
        assertEquals("旧名", field.text.toString())
        field.setText("新名")
        // Both the title view and the repository are checked afterwards, so a rename that only
        // updated the screen would fail.
        click(dialog.findViewById(R.id.btn_ok))
        awaitUntil { activity.findViewById<TextView>(R.id.tv_title).text.toString() == "新名" }
        assertEquals("新名", runBlocking { DocManagerRepository.findById(doc.doc.docId) }!!.doc.title)
    }

    @Test
    fun draggingAPageStoresTheNewOrderWhichShowsAfterARestart() {
        val doc = saveDoc("文档", 0, Color.RED, Color.GREEN, Color.BLUE)
        // The ids are captured before the drag so that the stored order can afterwards be compared
        // as b, c, a.
        val (a, b, c) = doc.pics.map { it.id }
        open(doc)
        // The touch helper's calls for a long press on page 1 dragged over page 3 and let go.
        val callback = activity.picsAdapter.draggableModule.itemTouchHelperCallback
        // Binding position 2 first makes all three holders available as move targets below.
        page(2)
        val first = grid.findViewHolderForAdapterPosition(0)!!
        // Putting the first page's holder into drag state, as a long press would.
        callback.onSelectedChanged(first, ItemTouchHelper.ACTION_STATE_DRAG)
        // The page moves one step at a time, 0 to 1 and then 1 to 2, as the helper reports it
        // passing each page; a, b, c ends as b, c, a.
        listOf(1, 2).forEach { to ->
            val target = grid.findViewHolderForAdapterPosition(to)!!
            assertTrue(callback.onMove(grid, first, target))
            // onMoved takes the from and to positions, and to - 1 is where the dragged holder sat
            // before this step.
            callback.onMoved(grid, first, to - 1, target, to, 0, 0)
        }
        // Letting go: clearView ends the drag, and the new order is then expected to reach the
        // database.
        callback.clearView(grid, first)
        // The labels still read 01 to 03 because numbering follows position, not the page.
        assertEquals(listOf("01", "02", "03"), labels())
        // The stored order is polled because the write is asynchronous.
        awaitUntil { storedPics(doc) == listOf(b, c, a) }

        // A restart: the screen and the database are opened anew.
        screen.pause().stop().destroy()
        ScanKit.restart()
        open(doc)
        // Compared by picture id, the order b, c, a must come back from storage.
        assertEquals(listOf(b, c, a), activity.picsAdapter.data.map { it.docPics.id })
    }

    @Test
    fun selectedPagesAreDeletedWithTheirFilesAfterConfirming() {
        val doc = saveDoc("文档", 0, Color.RED, Color.GREEN, Color.BLUE)
        open(doc)
        // Entering selection mode is what shows the selection bar.
        click(activity.findViewById(R.id.ll_edit_pic))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.detailCheckBottom).visibility)
        // Pages 1 and 3 are selected through their check areas, so the count title reads two.
        listOf(0, 2).forEach { click(page(it).findViewById(R.id.mCheckLayout)) }
        assertEquals("已选2项", activity.findViewById<TextView>(R.id.tv_title_checkCount).text.toString())
        click(activity.findViewById(R.id.ll_delete))
        val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
        assertEquals("删除后无法恢复，确认删除所选文件吗?", dialog.binding.contentTv.text.toString())
        click(dialog.binding.confirmBut)
        awaitUntil { activity.picsAdapter.data.size == 1 }
        // Only page 2's id remains stored.
        assertEquals(listOf(doc.pics[1].id), storedPics(doc))
        // All three files of each deleted page (original, cropped and filtered) must be gone from
        // disk.
        listOf(doc.pics[0], doc.pics[2]).forEach { pic ->
            listOf(pic.originPath, pic.cropedPath, pic.cropedFilterPath).forEach { assertFalse(File(it).exists()) }
        }
        // Selection mode ended; the remaining page is page 01.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.detailCheckBottom).visibility)
        // The survivor, formerly 02, is renumbered 01.
        assertEquals(listOf("01"), labels())

        // Deleting every page deletes the document, as the editor does, and closes the screen.
        click(activity.findViewById(R.id.ll_edit_pic))
        click(page(0).findViewById(R.id.mCheckLayout))
        click(activity.findViewById(R.id.ll_delete))
        click((ShadowDialog.getLatestDialog() as ConfirmDialog).binding.confirmBut)
        // The screen finishes, and then the document itself must be gone from the repository.
        awaitUntil { activity.isFinishing }
        assertNull(runBlocking { DocManagerRepository.findById(doc.doc.docId) })
    }

    /** Other screens (the camera, the editor) stand in front of the pages while [block] runs. */
    private fun away(block: () -> Unit) {
        // Pausing, stopping and then restarting takes the screen through the same lifecycle as
        // another activity covering it, so whatever it does on becoming visible again runs after
        // block.
        screen.pause().stop()
        block()
        screen.restart().start().resume()
    }

    /** The editor opened by [intent]: [edit], then save, which finishes it. */
    private fun saveInEditor(intent: Intent, edit: (PicsEditActivity) -> Unit = {}) {
        // The editor is built from the intent the caller captured, so it receives exactly the
        // extras the previous screen sent.
        val editor = Robolectric.buildActivity(PicsEditActivity::class.java, intent).setup().get()
        // Editing before the editor's pictures have loaded would act on an empty list.
        awaitUntil { editor.cropedAdapter.data.isNotEmpty() }
        edit(editor)
        click(editor.binding.bottomPicsEditLayout.btnFinish)
        // Saving finishes the editor, and waiting for that marks the save as done before the
        // caller resumes the detail screen.
        awaitUntil { editor.isFinishing }
    }

    @Test
    fun addPagesOpensTheCameraForThisDocumentAndThePagesComeBackAppended() {
        val doc = saveDoc("文档", 0, Color.RED, Color.GREEN)
        open(doc)
        click(activity.findViewById(R.id.ll_add_pic))
        // The camera must be started with the add-pages action and this document's id.
        val cameraIntent = started()
        assertEquals(CameraActivity::class.java.name, cameraIntent.component!!.className)
        assertEquals(CameraActivity.ACTION_ADD_DOC_PICS, cameraIntent.getStringExtra(CameraActivity.KEY_ACTION))
        assertEquals(doc.doc.docId, cameraIntent.getIntExtra(CameraActivity.KEY_DOC_ID, 0))

        // Two shots, then done: the camera hands them to the editor, whose save (for VIP users) appends them.
        away {
            val camera = Robolectric.buildActivity(CameraActivity::class.java, cameraIntent).setup().get()
            // Each shot is waited for before the next, so capturedPics grows to 1 and then to 2.
            repeat(2) { click(camera.findViewById(R.id.iv_take)); awaitUntil { camera.capturedPics.size == it + 1 } }
            click(camera.findViewById(R.id.rl_pics))
            // rl_pics starts the editor asynchronously; the intent is only peeked here and is
            // taken by the argument to saveInEditor.
            awaitUntil { shadowOf(camera).peekNextStartedActivity() != null }
            ScanKit.vip()
            saveInEditor(shadowOf(camera).nextStartedActivity)
        }
        // Two old pages plus two new ones give four.
        awaitUntil { activity.picsAdapter.data.size == 4 }
        assertEquals(listOf("01", "02", "03", "04"), labels())
        // The original pages keep their ids and the first two places, and the new ones follow.
        assertEquals(doc.pics.map { it.id }, storedPics(doc)!!.take(2))
        // Orders are renumbered 1 to 4 with no gaps.
        assertEquals(listOf(1, 2, 3, 4), runBlocking { DocManagerRepository.findById(doc.doc.docId) }!!.pics.map { it.order })
    }

    @Test
    fun tappingAPageOpensTheEditorOnItAndSavedEditsShowInTheGrid() {
        val doc = saveDoc("文档", 0, Color.RED, Color.GREEN)
        open(doc)
        // Page 2 must show green first, so the grey check later proves the change.
        awaitUntil { close(thumbnail(1), Color.GREEN) }
        click(page(1))
        val intent = started()
        assertEquals(PicsEditActivity::class.java.name, intent.component!!.className)
        // The editor receives the edit action and index 1, which is the tapped page's position.
        assertEquals("action_edit_doc", intent.getStringExtra("key_action"))
        assertEquals(1, intent.getIntExtra("key_pics_index_params", -1))

        // Black and white for page 2, saved.
        away { saveInEditor(intent) { editor ->
            assertEquals(1, editor.pageIndex)
            // btnSecond opens the filter list; the wait below checks that the entry at position 2
            // sets ID_BLACK_WHITE on page 2.
            click(editor.binding.bottomPicsEditLayout.btnSecond)
            val filters = editor.binding.rvFilterList
            awaitUntil { filters.findViewHolderForAdapterPosition(2) != null }
            click(filters.findViewHolderForAdapterPosition(2)!!.itemView)
            click(editor.binding.bottomPicsEditFilterLayout.tvFilterConfirm)
            // Saving waits until filterType reads 0 and page 2 carries the black-and-white filter.
            awaitUntil { editor.viewModel.filterType.value == 0 && editor.viewModel.picEditList.value!![1].filterId == DocPics.ID_BLACK_WHITE }
        } }
        // Green in black and white is the grey of its luminance.
        awaitUntil { close(thumbnail(1), Color.rgb(150, 150, 150)) }
        // Editing page 2 leaves page 1 untouched.
        assertTrue(close(thumbnail(0), Color.RED))
    }

    @Test
    fun theToTextButtonOpensTheTextScreenForThisDocument() {
        val doc = saveDoc("识别", 1, Color.RED, Color.GREEN)
        open(doc)
        val toText = activity.findViewById<View>(R.id.iv_to_text)
        // The to-text button must be visible for this document.
        assertEquals(View.VISIBLE, toText.visibility)
        click(toText)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DocManagerTextActivity::class.java.name, intent.component!!.className)
        // The text screen gets the document id under KEY_DOC_ID, and a screen built from that
        // intent shows both pages.
        assertEquals(doc.doc.docId, intent.getIntExtra("KEY_DOC_ID", 0))
        val text = Robolectric.buildActivity(DocManagerTextActivity::class.java, intent).setup().get()
        awaitUntil { text.picAdapter.itemCount == 2 }
    }

    /** Opens the share dialog from the bottom bar (all pages) or the selection bar, picks the tab and the target. */
    private fun share(all: Boolean, tab: Int, target: Int) {
        // Both bars contain a view with the id ll_share, so the lookup is scoped to the chosen
        // bar's own subtree.
        click(activity.findViewById<View>(if (all) R.id.detailBottom else R.id.detailCheckBottom).findViewById(R.id.ll_share))
        awaitUntil { (ShadowDialog.getLatestDialog() as? ShareDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as ShareDialog
        // Tab 0 picks share_type_lay1 and any other value picks share_type_lay2; in this file tab
        // 0 shares a PDF and tab 1 shares pictures.
        click(dialog.findViewById(if (tab == 0) R.id.share_type_lay1 else R.id.share_type_lay2))
        click(dialog.findViewById(target))
        // Picking a target must dismiss the dialog.
        assertFalse(dialog.isShowing)
    }

    private fun started(): Intent {
        // peek leaves the intent queued and nextStartedActivity removes it, so each call consumes
        // exactly one started intent.
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Loads the PDF, reads each page's media box width in page order, and closes the document
     * through use.
     */
    private fun pdfPageWidths(file: File) = PDDocument.load(file).use { pdf -> pdf.pages.map { it.mediaBox.width.toInt() } }

    @Test
    fun allOrSelectedPagesAreSharedAsAPdfWithOnePagePerPictureInOrder() {
        val doc = saveDoc("报告", 0, Color.RED, Color.GREEN, Color.BLUE)
        open(doc)
        // Both PDF shares below write this same name, so each width check reads the latest share.
        val pdf = File(AppConst.SHARE_PATH, "报告.pdf")

        // All pages, to the system chooser.
        share(all = true, tab = 0, target = R.id.more_lay)
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", send.type)
        assertNull(send.component)
        // Only the last path segment is compared, so the check does not depend on the Uri's
        // scheme.
        assertEquals(Uri.fromFile(pdf).lastPathSegment, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
        // One PDF page per picture, with widths in page order.
        assertEquals(listOf(200, 220, 240), pdfPageWidths(pdf))

        // Pages 1 and 3, to WeChat by its SDK, and to QQ by its share screen.
        val weChat = recordWeChat()
        click(activity.findViewById(R.id.ll_edit_pic))
        listOf(0, 2).forEach { click(page(it).findViewById(R.id.mCheckLayout)) }
        share(all = false, tab = 0, target = R.id.wechat_lay)
        awaitUntil { weChat.isNotEmpty() }
        val message = (weChat.single() as SendMessageToWX.Req).message
        assertEquals("报告.pdf", message.title)
        assertEquals("报告.pdf", Uri.parse((message.mediaObject as WXFileObject).filePath).lastPathSegment)
        // Selecting pages 1 and 3 yields their widths, 200 and 240, in page order, with the middle
        // page's width left out.
        assertEquals(listOf(200, 240), pdfPageWidths(pdf))

        share(all = false, tab = 0, target = R.id.qq_lay)
        // started() returns the chooser; the QQ intent is its EXTRA_INTENT, aimed at
        // AppConst.qqJumpActivity.
        val qq = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(AppConst.qqJumpActivity, qq.component!!.className)
        assertEquals("application/pdf", qq.type)
    }

    @Test
    fun pagesAreSharedAsPicturesToWeChatQqOrTheChooser() {
        val doc = saveDoc("图片", 0, Color.RED, Color.GREEN)
        open(doc)
        // The shared pictures are the filtered files, listed in page order.
        val filtered = doc.pics.map { File(it.cropedFilterPath).name }

        // Several pictures go to WeChat's share screen, to QQ's, or to any app.
        listOf(R.id.wechat_lay to AppConst.wechatShareActivity, R.id.qq_lay to AppConst.qqJumpActivity, R.id.more_lay to null).forEach { (target, component) ->
            share(all = true, tab = 1, target = target)
            val send = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
            assertEquals(component, send.component?.className)
            // Every page goes as a stream, in page order.
            assertEquals(filtered, send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.map { it.lastPathSegment })
        }

        // A single picture goes to WeChat by its SDK.
        val weChat = recordWeChat()
        click(activity.findViewById(R.id.ll_edit_pic))
        click(page(1).findViewById(R.id.mCheckLayout))
        share(all = false, tab = 1, target = R.id.wechat_lay)
        awaitUntil { weChat.isNotEmpty() }
        val image = (weChat.single() as SendMessageToWX.Req).message.mediaObject as WXImageObject
        // A single selected page goes as an image object whose path names that page's filtered
        // file.
        assertEquals(filtered[1], Uri.parse(image.imagePath).lastPathSegment)
    }
}
