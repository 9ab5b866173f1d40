/*
 * Drives the document text screen under Robolectric, using documents stored through the
 * repository. Each test seeds pages with chosen texts and opens the screen with the same extras
 * the document screen sends. It then steps through pages with the forward and back buttons,
 * checking the index label, the text or the reason it is missing, and whether copy is enabled.
 * Dialogs are found as the latest one shown and answered through small helpers, and shares are
 * read from started intents or recorded WeChat requests. Recognition tests use the VIP token and
 * quota helpers of PicsEditOcrTest, and most checks wait with awaitUntil because loading,
 * recognition and saving finish asynchronously.
 */
package com.seldeno.aggocr.ui.docmanager.manager.text

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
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
import com.seldeno.aggocr.ScanKit.vip
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.ui.docmanager.db.Doc
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.aggocr.ui.docmanager.manager.detail.ShareDialog
import com.seldeno.aggocr.ui.edit.EditToTextDialog
import com.seldeno.aggocr.ui.edit.PicsEditOcrTest.Companion.left
import com.seldeno.aggocr.ui.edit.PicsEditOcrTest.Companion.quota
import com.seldeno.aggocr.ui.edit.PicsEditOcrTest.Companion.textPages
import com.seldeno.aggocr.ui.vip.VipPackageActivity
import com.seldeno.aggocr.widget.dialog.ConfirmDialog
import com.seldeno.lib_base.ext.ViewExt
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import kotlinx.coroutines.runBlocking
import org.apache.poi.xwpf.usermodel.XWPFDocument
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The text screen of a stored document: pages and their text, copy, re-recognition, sharing, saving. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocManagerTextTest {
    /**
     * Set by open(), which replaces it when a test opens a second document; activity and binding
     * always read the current controller.
     */
    private lateinit var screen: ActivityController<DocManagerTextActivity>
    private val activity get() = screen.get()
    private val binding get() = activity.binding

    @get:Rule
    val fresh = ScanKit.Fresh()

    /** A stored document whose pages carry [texts] (null: never recognised). */
    private fun doc(vararg texts: String?): DocWithPics {
        // One colour per text, so up to three pages: doc(a, b) gives a red page and a green page.
        val doc = saveDoc("文字识别", 1, *listOf(Color.RED, Color.GREEN, Color.BLUE).take(texts.size).toIntArray())
        // Each picture's text is written back, null included, so a null page counts as never
        // recognised.
        runBlocking { doc.pics.forEachIndexed { i, pic -> DocManagerRepository.updateDocPics(pic.apply { textContent = texts[i] }) } }
        return doc
    }

    /** Opens the document's text, as the document screen does. */
    private fun open(doc: DocWithPics) {
        // KEY_ACTION_BY_DETAIL is the action the document screen passes.
        val intent = Intent(RuntimeEnvironment.getApplication(), DocManagerTextActivity::class.java)
            .putExtra("KEY_DOC_ID", doc.doc.docId).putExtra("KEY_ACTION", "KEY_ACTION_BY_DETAIL")
        screen = Robolectric.buildActivity(DocManagerTextActivity::class.java, intent).setup()
        // Waits until the adapter holds one item per stored page.
        awaitUntil { activity.picAdapter.itemCount == doc.pics.size }
    }

    /**
     * Reads stored texts in page order from the database, so it shows what was saved rather than
     * what is typed on screen.
     */
    private fun stored(doc: DocWithPics) = runBlocking { DocManagerRepository.findById(doc.doc.docId) }!!.pics.map { it.textContent }

    /**
     * The pager's first child is taken as its RecyclerView; the result is null until that position
     * is bound, so callers poll it inside awaitUntil.
     */
    private fun picture(position: Int): ImageView? =
        (binding.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)?.itemView?.findViewById(R.id.iv_text_pic)

    /**
     * A non-null text means the text view is visible and the editor holds exactly that text; null
     * means the text view is gone and the reason line shows empty. Copy is enabled only for pages
     * with text.
     */
    private fun page(label: String, text: String?, empty: String? = null) {
        // The index reads position/total, for example 2/3, and changes after a page switch, so it
        // is waited for.
        awaitUntil { binding.imageTextIndex.text.toString() == label }
        if (text != null) {
            assertEquals(View.VISIBLE, binding.tvText.visibility)
            assertEquals(text, binding.etText.text.toString())
        } else {
            assertEquals(View.GONE, binding.tvText.visibility)
            assertEquals(empty, binding.tvTextUnknown.text.toString())
        }
        assertEquals(text != null, binding.fvCopy.clickEnable)
    }

    private fun latestDialog(): Any = ShadowDialog.getLatestDialog()

    private fun confirm(message: String, ok: Boolean = true) {
        // Waits for a showing ConfirmDialog, checks its message, then confirms or cancels it.
        awaitUntil { (latestDialog() as? ConfirmDialog)?.isShowing == true }
        val dialog = latestDialog() as ConfirmDialog
        assertEquals(message, dialog.binding.contentTv.text.toString())
        click(if (ok) dialog.binding.confirmBut else dialog.binding.cancelBut)
    }

    /** The "all / current" choice, under [title]. */
    private fun choose(title: String, all: Boolean) {
        // confirmButton picks all pages and dismissButton picks the current page only.
        awaitUntil { (latestDialog() as? EditToTextDialog)?.isShowing == true }
        val dialog = latestDialog() as EditToTextDialog
        assertEquals(title, dialog.binding.titleText.text.toString())
        click(if (all) dialog.binding.confirmButton else dialog.binding.dismissButton)
    }

    @Test
    fun eachPageShowsItsPictureAndTextOrWhyThereIsNoneAndTypedTextStaysWithItsPage() {
        // A null text and an empty text give different reasons: null reads as never recognised, an
        // empty string as nothing found.
        open(doc("HELLO\nWORLD\n", null, ""))
        page("1/3", "HELLO\nWORLD\n")
        awaitUntil { close(picture(0)?.let(::centre), Color.RED) }
        click(binding.actionTakePics)
        page("2/3", null, "未对此图片进行文字识别")
        awaitUntil { close(picture(1)?.let(::centre), Color.GREEN) }
        click(binding.actionTakePics)
        page("3/3", null, "当前图片并未识别到文字，请拍摄更清晰的图片")
        // Pressing forward on the last page stays on 3/3.
        click(binding.actionTakePics)
        page("3/3", null, "当前图片并未识别到文字，请拍摄更清晰的图片")
        click(binding.actionBack)
        click(binding.actionBack)
        page("1/3", "HELLO\nWORLD\n")

        // Text typed into page 1 must survive moving to page 2 and back.
        binding.etText.text = "HELLO\nEVERYONE\n"
        click(binding.actionTakePics)
        page("2/3", null, "未对此图片进行文字识别")
        click(binding.actionBack)
        page("1/3", "HELLO\nEVERYONE\n")
    }

    @Test
    fun copiesTheCurrentPagesTextOrAllOfIt() {
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Reads the first clip item as text, and fails if nothing was copied.
        fun copied() = clipboard.primaryClip!!.getItemAt(0).text.toString()
        open(doc("ONE\n", null, "THREE\n"))
        click(binding.fvCopy)
        choose("复制", all = false)
        assertEquals("ONE\n", copied())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        click(binding.fvCopy)
        choose("复制", all = true)
        // All pages joins the texts in order and skips the null page: ONE\n followed by THREE\n.
        assertEquals("ONE\nTHREE\n", copied())

        // A page without text has nothing to copy.
        click(binding.actionTakePics)
        page("2/3", null, "未对此图片进行文字识别")
        // Copy on a page without text must open no dialog, so the latest dialog stays the same
        // instance.
        val shown = latestDialog()
        click(binding.fvCopy)
        assertTrue(shown === latestDialog())

        // One page is copied at once.
        screen.pause().stop().destroy()
        // A one-page document copies without the all/current choice, so again no new dialog
        // appears.
        open(doc("ONLY\n"))
        click(binding.fvCopy)
        assertEquals("ONLY\n", copied())
        assertTrue(shown === latestDialog())
    }

    @Test
    fun reRecognisesTheCurrentPageOrAllPagesWithinTheQuota() {
        // The pages come from PicsEditOcrTest.textPages, and the inserted document is read back so
        // the test holds its stored pictures.
        val doc = runBlocking {
            val pics = textPages(1, "HELLO WORLD", "GOOD MORNING")
            DocManagerRepository.insertDoc(Doc("文字识别", 0, 1L, 1), pics).doc.docId.let { DocManagerRepository.findById(it)!! }
        }
        open(doc)
        page("1/2", null, "未对此图片进行文字识别")
        click(binding.fvReText)
        // Without VIP, re-recognition sends the user to the VIP package screen.
        assertEquals(VipPackageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        val token = vip()
        quota(token, 0)
        click(binding.fvReText)
        // With VIP but a quota of zero, a confirm dialog reports that the monthly recognitions are
        // used up.
        confirm("很抱歉，您本月的文字识别次数已用完")

        // One recognition left: "all" recognises the first page only.
        quota(token, 1)
        click(binding.fvReText)
        choose("文字识别", all = true)
        awaitUntil { binding.etText.text.contains("HELLO WORLD") }
        // Once a page has been recognised, the button's label becomes 重新识别.
        assertEquals("重新识别", binding.fvReText.findViewById<android.widget.TextView>(R.id.text_label).text.toString())
        click(binding.actionTakePics)
        page("2/2", null, "未对此图片进行文字识别")

        // With a quota of 5, the current page (page 2) is recognised on its own.
        quota(token, 5)
        click(binding.fvReText)
        choose("文字识别", all = false)
        awaitUntil { binding.etText.text.contains("GOOD MORNING") }
        // Recognised text is not stored yet, so both stored texts are still null.
        assertEquals(listOf(null, null), stored(doc))

        // The service fails: the user may try again.
        UserDataController.userSession!!.accessToken = "expired"
        click(binding.fvReText)
        confirm("服务状态异常，请重新识别", ok = false)

        // actionClear writes the recognised text of both pages and then finishes the screen.
        click(binding.actionClear)
        awaitUntil { stored(doc).all { it != null } }
        assertTrue(stored(doc)[0]!!.contains("HELLO WORLD"))
        assertTrue(stored(doc)[1]!!.contains("GOOD MORNING"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFailedRecognitionLeavesThePageAsItWasAndCostsNothing() {
        val doc = doc(null)
        // The filtered file is overwritten with bytes that do not form a picture, so recognising
        // it fails.
        File(doc.pics[0].cropedFilterPath).writeBytes(ByteArray(300) { it.toByte() })
        val token = vip()
        quota(token, 2)
        open(doc)
        click(binding.fvReText)
        // Progress back at 0 and no loading dialog showing mean the attempt has ended.
        awaitUntil { activity.viewModel.scanProgress.value == 0 }
        assertFalse(ViewExt.loadingDialog?.isShowing == true)
        page("1/1", null, "未对此图片进行文字识别")
        // The quota is still 2, so the failure was not charged.
        assertEquals(2, left(token))
        assertEquals(listOf(null), stored(doc))
    }

    /** Opens the share dialog, picks Word ([word]) or text, and the target. */
    private fun share(word: Boolean, target: Int) {
        click(binding.actionShare)
        awaitUntil { (latestDialog() as? ShareDialog)?.isShowing == true }
        val dialog = latestDialog() as ShareDialog
        // share_type_lay1 shares a Word file and share_type_lay2 shares plain text.
        click(dialog.findViewById(if (word) R.id.share_type_lay1 else R.id.share_type_lay2))
        click(dialog.findViewById(target))
        assertFalse(dialog.isShowing)
    }

    private fun started(): Intent {
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // Unlike the detail test's helper, this unwraps the chooser and returns its EXTRA_INTENT.
        return shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun sharesThePageAsAWordDocumentWithOneParagraphPerLineOrAsText() {
        val text = "HELLO WORLD\n第二行\n"
        open(doc(text))
        val docx = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"

        share(word = true, target = R.id.more_lay)
        val send = started()
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(docx, send.type)
        assertNull(send.component)
        val name = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment!!
        // The file name is the title followed by a four-digit field, five two-digit fields and a
        // three-digit field, joined by underscores.
        assertTrue(name, name.matches(Regex("文字识别_\\d{4}(_\\d\\d){5}_\\d{3}\\.docx")))
        val paragraphs = XWPFDocument(File(AppConst.SHARE_PATH, name).inputStream()).use { word -> word.paragraphs.map { it.text } }
        // One paragraph per line: the trailing newline of HELLO WORLD\n第二行\n yields a final empty
        // paragraph.
        assertEquals(listOf("HELLO WORLD", "第二行", ""), paragraphs)

        share(word = true, target = R.id.qq_lay)
        val qq = started()
        assertEquals(AppConst.qqJumpActivity, qq.component!!.className)
        assertEquals(docx, qq.type)

        val weChat = recordWeChat()
        share(word = true, target = R.id.wechat_lay)
        awaitUntil { weChat.isNotEmpty() }
        // The Word request is removed, so single() below sees only the text share.
        val file = (weChat.removeAt(0) as SendMessageToWX.Req).message
        assertTrue(file.title.endsWith(".docx"))
        assertTrue((file.mediaObject as WXFileObject).filePath.endsWith(".docx"))

        share(word = false, target = R.id.wechat_lay)
        val message = (weChat.single() as SendMessageToWX.Req).message
        // Text goes to WeChat as a text object, with the same text as the description.
        assertEquals(text, (message.mediaObject as WXTextObject).text)
        assertEquals(text, message.description)
        share(word = false, target = R.id.qq_lay)
        val qqText = started()
        assertEquals(AppConst.qqJumpActivity, qqText.component!!.className)
        assertEquals(text, qqText.getStringExtra(Intent.EXTRA_TEXT))
        share(word = false, target = R.id.more_lay)
        val anyApp = started()
        assertNull(anyApp.component)
        assertEquals("text/plain", anyApp.type)
        assertEquals(text, anyApp.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun changedTextIsWrittenBackToItsPagesOnlyAndBackAsksFirst() {
        val doc = doc("FIRST\n", "SECOND\n")
        // Nothing changed: back leaves at once.
        open(doc)
        // Back with no edits finishes at once without asking.
        click(binding.actionBackup)
        assertTrue(activity.isFinishing)
        screen.pause().stop().destroy()

        open(doc)
        // Meanwhile the first page's text changes elsewhere; this screen leaves it alone.
        runBlocking { DocManagerRepository.updateDocPics(doc.pics[0].apply { textContent = "ELSEWHERE\n" }) }
        click(binding.actionTakePics)
        page("2/2", "SECOND\n")
        // Only page 2 is edited on this screen.
        binding.etText.text = "SECOND, TYPED\n"
        click(binding.actionBackup)
        confirm("是否保存修改的内容？", ok = false)
        // Cancelling the save question keeps the screen open.
        assertFalse(activity.isFinishing)
        click(binding.actionBackup)
        confirm("是否保存修改的内容？")
        // Page 1 keeps the text changed elsewhere, so only the edited page is written back.
        awaitUntil { stored(doc) == listOf("ELSEWHERE\n", "SECOND, TYPED\n") }
        assertTrue(activity.isFinishing)
    }
}
