/*
 * Drives the picture editor's text recognition against the in-process test backend. Each test
 * builds pages whose pictures hold drawn words, opens the editor through PicsEditTest.open, and
 * clicks recognise. It then follows the started intent into DocManagerTextActivity. The helpers
 * are used in that order: started takes the next launched screen, choose answers the all/current
 * dialog that several pages bring up, and confirmDialog waits for the newest ConfirmDialog.
 * Backend quota is set and read through quota and left, which hold the store's lock. Saved results
 * are checked with findAll().single(), so each test relies on the Fresh rule for an empty
 * repository.
 */
package com.seldeno.aggocr.ui.edit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.data.UserInfo
import com.seldeno.aggocr.ScanKit
import com.seldeno.aggocr.ScanKit.awaitUntil
import com.seldeno.aggocr.ScanKit.vip
import com.seldeno.aggocr.TestBackend
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.ui.docmanager.db.Doc
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.aggocr.ui.docmanager.manager.text.DocManagerTextActivity
import com.seldeno.aggocr.ui.mediaselector.GalleryItemData
import com.seldeno.aggocr.ui.vip.VipPackageActivity
import com.seldeno.aggocr.widget.dialog.ConfirmDialog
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Recognising text from the editor: the VIP and quota checks, the text screen, and what is saved after it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PicsEditOcrTest {
    @get:Rule
    val fresh = ScanKit.Fresh()

    /**
     * Recognition launches its screen after background work, so this waits until a launch is
     * queued. peekNextStartedActivity leaves the intent in place; nextStartedActivity then removes
     * it, so the next call sees only a later launch.
     */
    private fun started(activity: Activity): Intent {
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Fails unless the intent targets the text screen. It then builds that screen from the same
     * intent and waits until its page adapter holds [pages] items, which shows that every page has
     * loaded.
     */
    private fun textScreen(intent: Intent, pages: Int): DocManagerTextActivity {
        assertEquals(DocManagerTextActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(DocManagerTextActivity::class.java, intent).setup().get().also { text ->
            awaitUntil { text.picAdapter.itemCount == pages }
        }
    }

    /** The "all / current" choice that recognition offers for several pages. */
    private fun choose(all: Boolean) {
        // The safe cast keeps the wait going while another kind of dialog is the latest one.
        awaitUntil { (ShadowDialog.getLatestDialog() as? EditToTextDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as EditToTextDialog
        // The title check tells this dialog apart from the other uses of EditToTextDialog.
        assertEquals("文字识别", dialog.binding.titleText.text.toString())
        (if (all) dialog.binding.confirmButton else dialog.binding.dismissButton).performClick()
    }

    /**
     * Only waits and returns the dialog; the caller reads its text and chooses a button.
     */
    private fun confirmDialog(): ConfirmDialog {
        awaitUntil { (ShadowDialog.getLatestDialog() as? ConfirmDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as ConfirmDialog
    }

    @Test
    fun recognisingInTextModeOpensTheTextScreenWhoseTextIsSavedAsANewTextDocument() {
        // The VIP session is needed before recognition is allowed at all; the second test shows
        // what happens without it.
        vip()
        // The pages are made with type 1, the text-mode type, so the finish button reads as "start
        // recognition" rather than save.
        val editor = PicsEditTest.open("action_provider_txt", textPages(1, "HELLO WORLD", "GOOD MORNING"))
        assertEquals("开始识别", editor.binding.bottomPicsEditLayout.btnFinish.text.toString())
        editor.binding.bottomPicsEditLayout.btnFinish.performClick()
        // "All" sends both pages to recognition, so the text screen opens with 2 pages.
        choose(all = true)
        val intent = started(editor)
        assertEquals("ACTION_PROVIDER_TEXT", intent.getStringExtra("KEY_ACTION"))
        val text = textScreen(intent, 2)
        assertTrue(text.binding.etText.text.toString(), text.binding.etText.text.contains("HELLO WORLD"))
        // This button steps to the next page here, and the wait on the "2/2" index shows that the
        // second page's text has loaded.
        text.binding.actionTakePics.performClick()
        awaitUntil { text.binding.imageTextIndex.text.toString() == "2/2" }
        assertTrue(text.binding.etText.text.toString(), text.binding.etText.text.contains("GOOD MORNING"))
        // Only the second page is edited, so the save below keeps page one's recognised text and
        // page two's typed text.
        text.binding.etText.text = "GOOD EVENING\n"

        // In text mode this button saves and closes the text screen, and the editor closes after
        // it.
        text.binding.actionClear.performClick()
        assertTrue(text.isFinishing)
        awaitUntil { editor.isFinishing }
        val saved = runBlocking { DocManagerRepository.findAll() }.single()
        // The title is the recognition prefix plus a timestamp down to seconds. Type 1 marks a
        // text document.
        assertTrue(saved.doc.title, saved.doc.title.matches(Regex("文字识别\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
        assertEquals(1, saved.doc.type)
        assertTrue(saved.pics[0].textContent!!.contains("HELLO WORLD"))
        assertEquals("GOOD EVENING\n", saved.pics[1].textContent)
    }

    @Test
    fun loginVipAndTheQuotaAreCheckedFirstAndTheQuotaCapsThePagesRecognised() {
        // There is no vip() call here, so nobody is logged in at the first click.
        val editor = PicsEditTest.open("action_provider_doc", textPages(0, "HELLO WORLD", "GOOD MORNING"))
        val recognise = editor.binding.bottomPicsEditLayout.llTextRecognition
        // Not logged in, then logged in without VIP: the VIP offer.
        recognise.performClick()
        assertEquals(VipPackageActivity::class.java.name, started(editor).component!!.className)
        // This session is logged in but not VIP until vipStatus is set below, so the click opens
        // the VIP offer again.
        UserDataController.userSession = UserInfo("user", null, "token", "refresh", "1", "id", "wx", 0, 0, 0)
        recognise.performClick()
        assertEquals(VipPackageActivity::class.java.name, started(editor).component!!.className)

        // A VIP session that the service doesn't know: the service error, which may be retried.
        UserDataController.userSession!!.vipStatus = 1
        // The session's token is not one the backend issued, so the request fails and shows the
        // retry dialog.
        recognise.performClick()
        val failed = confirmDialog().apply {
            assertEquals("服务状态异常，请重新识别", binding.contentTv.text.toString())
            assertEquals("重新识别", binding.confirmBut.text.toString())
            binding.confirmBut.performClick()
        }
        // Retrying fails the same way, but with a new dialog. The identity check waits for that
        // second instance instead of reading the first one again.
        awaitUntil { confirmDialog() !== failed }
        confirmDialog().apply {
            assertEquals("服务状态异常，请重新识别", binding.contentTv.text.toString())
            binding.cancelBut.performClick()
        }

        // vip() returns a token the backend knows, so the quota below applies to a real user.
        val token = vip()
        quota(token, 0)
        recognise.performClick()
        confirmDialog().apply {
            assertEquals("很抱歉，您本月的文字识别次数已用完", binding.contentTv.text.toString())
            binding.confirmBut.performClick()
        }

        // One recognition left: "all" recognises the first page only.
        quota(token, 1)
        recognise.performClick()
        choose(all = true)
        val intent = started(editor)
        assertEquals("ACTION_PROVIDER_DOC", intent.getStringExtra("KEY_ACTION"))
        // These are the editor's own page objects, which are checked again after the text screen
        // hands its text back.
        val pages = editor.viewModel.editDatas.value!!
        assertTrue(pages[0].textContent!!.contains("HELLO WORLD"))
        assertNull(pages[1].textContent)
        assertEquals(0, left(token))

        // The text screen hands its text back to the editor, which keeps it with the document it saves.
        val text = textScreen(intent, 2)
        text.binding.etText.text = "HELLO THERE\n"
        // In document mode the same button returns the text to the editor instead of saving. The
        // editor stays open until its own finish button is pressed.
        text.binding.actionClear.performClick()
        assertEquals("HELLO THERE\n", pages[0].textContent)
        assertFalse(editor.isFinishing)
        editor.binding.bottomPicsEditLayout.btnFinish.performClick()
        awaitUntil { editor.isFinishing }
        val saved = runBlocking { DocManagerRepository.findAll() }.single()
        assertEquals(0, saved.doc.type)
        // Type 0 is the document type used by action_provider_doc. Page two was never recognised,
        // so its text is still null.
        assertEquals(listOf("HELLO THERE\n", null), saved.pics.map { it.textContent })
    }

    @Test
    fun recognisingAStoredPageStoresItsTextAndOpensTheDocumentsText() {
        val docId = runBlocking { DocManagerRepository.insertDoc(Doc("文字识别", 0, 1L, 1), textPages(1, "HELLO WORLD")).doc.docId }
        val token = vip()
        quota(token, 3)
        val editor = PicsEditTest.open("action_edit_txt", runBlocking { DocManagerRepository.findById(docId) }!!.pics)
        // There is a single page, so no all/current dialog appears and the text screen opens
        // directly.
        editor.binding.bottomPicsEditLayout.llTextRecognition.performClick()
        val intent = started(editor)
        assertEquals(docId, intent.getIntExtra("KEY_DOC_ID", 0))
        assertEquals("KEY_ACTION_BY_DETAIL", intent.getStringExtra("KEY_ACTION"))
        // The recognised text is already in the repository when the launch is seen, so it is
        // stored before the screen opens.
        assertTrue(runBlocking { DocManagerRepository.findById(docId) }!!.pics[0].textContent!!.contains("HELLO WORLD"))
        // One page costs one recognition: the quota goes from 3 to 2.
        assertEquals(2, left(token))
        val text = textScreen(intent, 1)
        assertTrue(text.binding.etText.text.contains("HELLO WORLD"))
    }

    companion object {
        /** Pages whose pictures carry [words] in large black letters, as the camera's processing makes them for [type]. */
        fun textPages(type: Int, vararg words: String): ArrayList<DocPics> = runBlocking {
            // Each word becomes its own 480×160 white picture with 56-pixel black text on a
            // baseline at y=100. Each picture is saved as text<i>.jpg in the cache directory.
            val pictures = words.mapIndexed { i, text ->
                val bitmap = Bitmap.createBitmap(480, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
                Canvas(bitmap).drawText(text, 24f, 100f, Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 56f; color = Color.BLACK })
                GalleryItemData(ScanKit.save(bitmap, File(RuntimeEnvironment.getApplication().cacheDir, "text$i.jpg")).path, false)
            }
            // Pages are named by the time: a phone takes longer than a millisecond for each.
            DocManagerRepository.providerDocDatas(pictures, type) { Thread.sleep(2) }
        }

        /**
         * The lookup goes from token to accessTokens to userId to users. The !! fails the test if
         * the token was never issued.
         */
        private fun user(token: String) = TestBackend.server.store().data.let { it.users[it.accessTokens[token]!!.userId]!! }

        /** Sets the recognitions the user of [token] has left this month. */
        fun quota(token: String, count: Int) = synchronized(TestBackend.server.store()) { user(token).surplus = count }

        /**
         * Reads the remaining count under the same lock that quota uses.
         */
        fun left(token: String) = synchronized(TestBackend.server.store()) { user(token).surplus }
    }
}
