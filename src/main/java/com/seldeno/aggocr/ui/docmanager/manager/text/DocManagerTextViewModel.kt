/*
 * Loads a document's pages into text beans, runs text recognition on them within a remaining
 * quota, saves edited text back, and exports plain text as a .docx file. loadPicsData fills
 * picsData, and each bean keeps a separate savedPics copy that hasChangedText and updatePics
 * compare against. checkUserInfoAndTextCount must set checkTextCount before
 * scanAllImageTextAccurate, which reads it as its cap. Scan outcomes are reported through
 * scanProgress. The functions ending in Error return lambdas that send failures to the matching
 * Failed method.
 */
package com.seldeno.aggocr.ui.docmanager.manager.text

import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.apache.poi.xwpf.usermodel.XWPFParagraph
import org.apache.poi.xwpf.usermodel.XWPFRun
import androidx.lifecycle.MutableLiveData
import app.api.ApiResponse
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.data.DataRepository
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.aggocr.ui.docmanager.manager.data.DocPicsTextBean
import com.seldeno.aggocr.ui.edit.PicEditData
import com.seldeno.lib_base.base.BaseViewModel
import com.seldeno.lib_base.ext.handleException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow
import log.Logger
import org.apache.poi.xwpf.usermodel.LineSpacingRule
import org.apache.poi.xwpf.usermodel.ParagraphAlignment
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFonts
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTP
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPPrBase
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTR
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRPr
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSpacing
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STJc
import utils.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.math.BigInteger

class DocManagerTextViewModel : BaseViewModel() {

    /**
     * Set only when loadDocPics reads from the repository, that is, when docId is non-zero.
     */
    var docWithPics: DocWithPics? = null
    /**
     * A value of 0 makes loadDocPics build pages from picEditList instead of the repository.
     */
    var docId: Int = 0
    var picEditList: ArrayList<PicEditData>? = null
    val picsData = MutableLiveData<ArrayList<DocPicsTextBean>>()
    /**
     * Starts at -2 until a check posts a value. It becomes -1 when the check fails, otherwise the
     * remaining count clamped to at least 0.
     */
    val checkTextCount = MutableLiveData(-2)
    /**
     * Starts at -1. A scan sets it to the number of pages scanned (1 for a single scan), and a
     * failure sets it to 0.
     */
    val scanProgress = MutableLiveData(-1)

    /**
     * Throws on a non-success code or null data, so the calling scan stops and the remaining pages
     * keep their old text.
     */
    private suspend fun reqPicText(path: String): String {
        val value = DataRepository.scanImageTextAccurate(path)
        Logger.log(TAG, "value.code = ${value.code} value.data = ${value.data}")
        if (value.code != ApiResponse.SUCCESS_CODE || value.data == null) {
            throw Exception("请求失败")
        }

        // Each recognised entry gets a trailing newline, so results "A" and "B" give "A\nB\n". A
        // null wordsResults gives an empty string.
        val sb = StringBuffer("")
        val data = value.data
        if (data != null) {
            data.wordsResults?.forEach {
                sb.append(it.words + "\n")
            }
        }
        Logger.log(TAG, "value.data = $sb")
        return sb.toString()
    }

    /**
     * Returns at the first differing bean. An empty or unloaded list gives false.
     */
    fun hasChangedText(): Boolean {
        picsData.value?.forEach {
            // savedPics is the copy taken at load, and docPics is what scanning edits. Any difference
            // counts as an unsaved change.
            if (it.savedPics?.textContent != it.docPics.textContent) {
                return true
            }
        }
        return false
    }

    override fun start() {
    }

    private suspend fun loadDocPics(): ArrayList<DocPicsTextBean> = withContext(Dispatchers.IO) {
        val arrayList = ArrayList<DocPicsTextBean>()
        if (docId == 0) {
            // Gives the seventh DocPics argument the values 1, 2, 3… in picEditList order.
            val tempIndex = Ref.IntRef()
            tempIndex.element = 1
            picEditList?.forEach {
                val pic = DocPics(
                    0, 0, it.picPath, it.cropPath,
                    it.filterPath, it.textContent, tempIndex.element++, 0L
                )
                val textBean = DocPicsTextBean(pic)
                arrayList.add(textBean)
                // Stores a separate copy because docPics itself is mutated by later scans. Without
                // the copy, changes would never be detected.
                textBean.savedPics = pic.copy()
            }

        } else {
            docWithPics = DocManagerRepository.findById(docId)
            // Throws if findById returned null.
            docWithPics!!.pics.forEach {
                val picsTextBean = DocPicsTextBean(it)
                arrayList.add(picsTextBean)
                picsTextBean.savedPics = it.copy()
            }
        }
        arrayList
    }

    suspend fun loadPicsData() {
        // Uses setValue, so LiveData requires this to run on the main thread.
        picsData.value = loadDocPics()
    }

    /** The load as a block for CoroutineExt.launchSafely. */
    fun initDataBlock(): suspend CoroutineScope.() -> Unit = { loadPicsData() }

    suspend fun checkUserInfoAndTextCount() {
        // Refreshes first so userSession reflects the current login. Both !! operators throw if
        // the session or token is absent.
        UserDataController.refreshUserData()

        val value = DataRepository.scanSurplus(UserDataController.userSession!!.accessToken!!)
        Logger.log(TAG, "当前用户剩下次数：tempCount = ${value.data}")

        if (value.data != null) {
            //接口返回剩下的次数>0才能使用，否则不能使用
            if ((value.data!! as Int) < 0) {
                value.data = 0
            }
            checkTextCount.postValue(value.data as Int?)
        } else {
            //接口请求失败
            checkTextCount.postValue(-1)
        }
    }

    fun checkUserInfoFailed() {
        checkTextCount.postValue(-1)
    }

    /** The failure handlers as blocks for CoroutineExt.launchSafely. */
    fun checkUserInfoAndTextCountError(): (Throwable) -> Unit = { checkUserInfoFailed() }

    fun scanAllImageTextAccurateError(): (Throwable) -> Unit = { scanAllImageTextFailed() }

    fun scanSingleImageTextAccurateError(): (Throwable) -> Unit = { scanSingleImageTextFailed() }


    /**
     * 扫描图片里的所有文字
     */
    suspend fun scanAllImageTextAccurate() {
        // A Ref holder lets the forEach lambda increment the counter.
        val count = Ref.IntRef()
        picsData.value?.forEach {
            Logger.log(TAG, "scanAllImageTextAccurate count= ${count.element} " +
                    " checkUserTextCount.value = ${checkTextCount.value}")
            //接口调用次数达到当前额度后停止
            if (count.element >= checkTextCount.value!!) {
                return@forEach
            }
            val text = reqPicText(it.docPics.cropedFilterPath)
            it.docPics.textContent = text
            count.element++
        }
        // Reached only if no request threw. A thrown exception leaves pages scanned earlier with
        // their new text.
        scanProgress.value = count.element
    }

    /**
     * 扫描图片里的所有文字-失败
     */
    fun scanAllImageTextFailed() {
        scanProgress.value = 0
    }

    /**
     * 扫描单个图片里的文字
     */
    suspend fun scanSingleImageTextAccurate(position:Int){
        // Throws if position is out of range. No quota check is made here.
        val docPicsTextBean = picsData.value!![position]
        val text = reqPicText(docPicsTextBean.docPics.cropedFilterPath)
        docPicsTextBean.docPics.textContent = text
        scanProgress.value = 1
    }

    /**
     * 扫描单个图片里的文字-失败
     */
    fun scanSingleImageTextFailed(){
        scanProgress.value = 0
    }

    /**
     * Runs only when collected and always emits exactly once: the absolute path of the written
     * file, or an empty string.
     */
    fun txtToDocx(txt: String, name: String) = flow {
        var result = ""
        var writer: XWPFDocument? = null
        var fos: FileOutputStream? = null
        try {
            val outDocFile = File(AppConst.SHARE_PATH, "$name.docx")
            FileUtils.createDir(outDocFile.parentFile)
            if (!outDocFile.parentFile.exists()) {
                outDocFile.parentFile.mkdirs()
            }

            fos = FileOutputStream(outDocFile)
            writer = XWPFDocument()

            // lines() splits on \n, \r\n or \r. An empty txt still produces one empty paragraph.
            for (line in txt.lines()) {
                // one left-aligned paragraph per line, appended to the document body
                val ctp: CTP = writer.document.body.addNewP()
                val p = XWPFParagraph(ctp, writer)

                val alignment = ParagraphAlignment.LEFT
                // The paragraph is newly created, so pPr is added here. The spacing step below
                // then reuses it.
                val alignPPr: CTPPrBase = if (ctp.pPr == null) ctp.addNewPPr() else ctp.pPr
                (if (alignPPr.isSetJc()) alignPPr.jc else alignPPr.addNewJc())
                    .setVal(STJc.Enum.forInt(alignment.value))

                val spacingPPr: CTPPrBase = if (ctp.pPr == null) ctp.addNewPPr() else ctp.pPr
                var spacing: CTSpacing? = if (spacingPPr.spacing == null) null else spacingPPr.spacing
                if (spacing == null) {
                    spacing = spacingPPr.addNewSpacing()
                }
                spacing?.setAfter(BigInteger("" + 200))
                p.setSpacingLineRule(LineSpacingRule.AUTO)

                val ctr: CTR = ctp.addNewR()
                val run = XWPFRun(ctr, p)
                run.setText(line)

                // The ascii font is always overwritten, while the other three slots are set only
                // when absent.
                val fontFamily = "微软雅黑"
                val rPr: CTRPr = if (ctr.isSetRPr()) ctr.rPr else ctr.addNewRPr()
                val rFonts: CTFonts = if (rPr.sizeOfRFontsArray() > 0) rPr.getRFontsArray(0) else rPr.addNewRFonts()
                rFonts.setAscii(fontFamily)
                if (!rFonts.isSetHAnsi()) {
                    rFonts.setHAnsi(fontFamily)
                }
                if (!rFonts.isSetCs()) {
                    rFonts.setCs(fontFamily)
                }
                if (!rFonts.isSetEastAsia()) {
                    rFonts.setEastAsia(fontFamily)
                }
            }
            writer.write(fos)
            // The path is reported only for a non-empty file, so a write that produced nothing
            // emits "".
            if (outDocFile.exists() && outDocFile.length() > 0) {
                result = outDocFile.absolutePath
            }
        } catch (e: Throwable) {
            // Any error is passed to handleException instead of propagating, and result stays "".
            e.handleException(null)
        } finally {
            // Each close is wrapped separately so that a failure closing the document still lets
            // the stream close.
            runCatching { writer?.close() }
            runCatching { fos?.close() }
        }

        emit(result)
    }

    /**
     * Collects only beans whose text differs from savedPics, using the same test as
     * hasChangedText.
     */
    suspend fun updatePics() {
        val picsList = ArrayList<DocPics>()
        picsData.value?.forEach {
            if (it.savedPics?.textContent != it.docPics.textContent) {
                picsList.add(it.docPics)
            }
        }

        // Skips the repository call entirely when nothing changed.
        if (picsList.size > 0) {
            DocManagerRepository.updateDocPics(picsList)
        }
    }
}
