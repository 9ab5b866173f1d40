/*
 * Loads one document and its pages through DocManagerRepository and turns pages into shareable
 * files. getDocData must run first, because it records docId, which deletePics reuses, and it
 * fills picList, which switchPosition, deletePics and getSelectDocList all read. Reordering and
 * deleting write the DocPics objects held in picList back to the repository. imageToPdf renders
 * any list of picture paths into one PDF with PdfBox and reports the result through its flow.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.aggocr.ui.docmanager.manager.data.DocPicsBean
import com.seldeno.lib_base.base.BaseViewModel
import com.seldeno.lib_base.ext.launchSafely
import com.seldeno.lib_base.ext.logError
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory
import image.BitmapLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import log.Logger
import utils.FileUtils
import java.io.File

/**
 * One document with its pages. picList wraps the pages for the grid (their selected flags are the
 * grid's selection) and is rebuilt before docWithPics changes.
 */
class DocManagerDetailViewModel : BaseViewModel() {

    /** The loaded document; null when it does not exist (any more). */
    val docWithPics: LiveData<DocWithPics?> = MutableLiveData()

    /**
     * The list is replaced, never edited in place: getDocData and switchPosition each assign a new
     * list, while only the beans' selected flags change inside it.
     */
    var picList: List<DocPicsBean> = emptyList()

    /**
     * Stays 0 until getDocData has run at least once.
     */
    private var docId = 0

    fun getDocData(docId: Int) {
        this.docId = docId
        launchSafely {
            val data = DocManagerRepository.findById(docId)
            // A missing document leaves picList empty rather than holding the previous document's
            // pages.
            picList = data?.pics?.map { DocPicsBean(it) } ?: emptyList()
            (docWithPics as MutableLiveData).value = data
        }
    }

    fun updateDocName(name: String) {
        // Returns without doing anything when no document has been loaded.
        val data = docWithPics.value ?: return
        launchSafely {
            // Changes the loaded Doc in place, saves it, then posts the same object again so that
            // observers redraw the new title.
            data.doc.title = name
            DocManagerRepository.update(data.doc)
            (docWithPics as MutableLiveData).value = data
        }
    }

    /**
     * Stores pics' order (1-based, as in the list) after the grid was reordered by drag.
     */
    fun switchPosition(pics: List<DocPicsBean>) {
        // Copies the caller's list, so later changes to that list do not shift the order of
        // picList.
        val ordered = ArrayList(pics)
        picList = ordered
        launchSafely {
            val changed = ArrayList<DocPics>()
            ordered.forEachIndexed { index, bean ->
                if (bean.docPics.order != index + 1) {
                    bean.docPics.order = index + 1
                    changed.add(bean.docPics)
                }
            }
            // A drop that changes nothing skips the repository call.
            if (changed.isNotEmpty()) {
                DocManagerRepository.updateDocPics(changed)
            }
        }
    }

    /**
     * Deletes the selected pages with their files, then reloads the document. As in the editor, a
     * document left without pages is deleted too.
     */
    fun deletePics() {
        val selected = picList.filter { it.selected }.map { it.docPics }
        // When nothing is selected, no coroutine is started.
        if (selected.isEmpty()) return
        launchSafely {
            DocManagerRepository.deletePics(selected)
            // Selecting every page removes the document too; for example, selecting 3 of 3 pages
            // deletes the pages and then docId.
            if (selected.size == picList.size) DocManagerRepository.deleteDoc(docId)
            // After the document itself was deleted, this reload posts null and empties picList.
            getDocData(docId)
        }
    }

    /** The filtered pictures of all pages, or of the selected ones, in page order. */
    fun getSelectDocList(all: Boolean): Flow<List<String>?> = flow {
        // picList is read when the flow is collected, not when this method is called. With
        // all=true the selected flags are ignored, and the result can be an empty list.
        emit(picList.filter { all || it.selected }.map { it.docPics.cropedFilterPath })
    }

    /**
     * Writes one PDF page per picture, each page the picture's size, into the share folder as
     * "<title>.pdf". Emits the file's path, or "" when nothing could be written.
     */
    fun imageToPdf(paths: List<String>, title: String): Flow<String> = flow {
        // Stays "" unless a non-empty file was actually saved.
        var result = ""
        val document = PDDocument()
        try {
            val outFile = File(AppConst.SHARE_PATH, "$title.pdf")
            FileUtils.createDir(outFile.parentFile)
            paths.forEach { path ->
                val bitmap: Bitmap = BitmapLoader.decode(path) ?: return@forEach
                val width = bitmap.width.toFloat()
                val height = bitmap.height.toFloat()
                // The page size in PDF points equals the bitmap size in pixels, so a 1080×1920
                // picture gives a 1080×1920 pt page that the image fills from the origin.
                val page = PDPage(PDRectangle(width, height))
                document.addPage(page)
                val image = JPEGFactory.createFromImage(document, bitmap)
                // use closes the content stream before the next page is added, and PdfBox needs
                // every content stream closed before save.
                PDPageContentStream(document, page).use { it.drawImage(image, 0f, 0f, width, height) }
                // The JPEG copy of the picture is already in the document, so each bitmap's memory
                // is freed as soon as its page is done.
                bitmap.recycle()
            }
            // If no picture could be decoded, nothing is saved and the result stays "".
            if (document.numberOfPages > 0) {
                document.save(outFile)
                if (outFile.length() > 0) {
                    result = outFile.absolutePath
                }
            }
            Logger.log("imageToPdf pages = ${document.numberOfPages}, file = $result")
        } catch (e: Exception) {
            // Any failure, including a failed save, is only logged, and the flow still emits the
            // current result.
            e.logError()
        } finally {
            // The document is closed in every case, whether saving succeeded or not.
            document.close()
        }
        emit(result)
    }
}
