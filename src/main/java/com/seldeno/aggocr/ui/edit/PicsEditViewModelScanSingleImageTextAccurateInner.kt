/*
 * Performs accurate OCR on the single picture at position, using the same steps as the
 * all-pictures scan but without the textCount limit.
 */
package com.seldeno.aggocr.ui.edit

import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.lib_base.utils.FileUtil

@Throws(Exception::class)
internal suspend fun PicsEditViewModel.scanSingleImageTextAccurateInner(position: Int, isSaveDataBase: Boolean): Int {
    // A null list or an out-of-range position throws here, and the caller turns that into
    // pendingIndex 0.
    picEditList.value!![position].let { docPicture ->
        if (docPicture.originalData != null && docPicture.bitmap != null && docPicture.bitmap != docPicture.originalData?.bitmap){ //如果是被旋转 裁减过
            // The timestamped name gives each save a new file, and savePath is then replaced by
            // the saved file's absolute path.
            docPicture.savePath = AppConst.PIC_TEMP_CACHE_PATH + System.currentTimeMillis() + "_temp.jpg"
            val baseFile = FileUtil.FileOps.saveBitmap(docPicture.bitmap!!,docPicture.savePath)
            if (baseFile != null){
                docPicture.savePath = baseFile.absolutePath
                docPicture.ocrText = requestPicText(baseFile.absolutePath)
            }else{
                throw Exception("图片保存失败")
            }
        }else{
            docPicture.ocrText = requestPicText(docPicture.imagePath)
        }
        if (isSaveDataBase){
            //保存数据到数据库中
            DocManagerRepository.updateDocPics(docPicture.docPicEntity)
        }
        return 1
    }
}
