/*
 * Writes each edited page's bitmaps to their paths, gives each page record a fresh signature, and
 * updates all records in one repository call. It then reloads the first page's document and posts
 * it to savedDoc.
 */
package com.seldeno.aggocr.ui.edit

import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.lib_base.utils.FileUtil
import log.Logger

internal suspend fun PicsEditViewModel.updateDocPicsBody() {
    val editList = checkNotNull(picEditList.value)
    val docPicsList = ArrayList<DocPics>()

    editList.forEach { editData ->
        val origin = editData.origin
        // The original is rewritten only when the page has an origin and its original bitmap
        // differs from the origin's; pages without an origin keep their original file.
        val originalBitmapIsChanged =
            origin != null && editData.originalBitmap != origin.originalBitmap
        if (originalBitmapIsChanged) {   // 原图有变化时重新保存
            FileUtil.FileOps.saveBitmap(
                checkNotNull(editData.originalBitmap),
                editData.originalPath
            )
        }
        FileUtil.FileOps.saveBitmap(checkNotNull(editData.cropedBitmap), editData.cropedPath)
        FileUtil.FileOps.saveBitmap(checkNotNull(editData.filterBitmap), editData.filterPath)

        val docPics = editData.docPics
        // The files were rewritten under the same paths: a new signature makes the thumbnails reload.
        docPics.picSignature = System.currentTimeMillis().toString()
        Logger.debug(TAG, "updateDocPics editData.docPics.cropedPath = " + docPics.cropedPath)
        Logger.debug(
            TAG,
            "updateDocPics editData.docPics.cropedFilterPath = " + docPics.cropedFilterPath
        )
        docPicsList.add(docPics)
    }

    DocManagerRepository.updateDocPics(docPicsList)
    // An empty list throws here; only the first page's docId picks the document.
    val docId = docPicsList[0].docId
    val savedDoc = DocManagerRepository.findById(docId)
    // The label reaches the property, since the local savedDoc shadows it.
    this@updateDocPicsBody.savedDoc.postValue(savedDoc)
}
