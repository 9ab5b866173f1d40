/*
 * Performs accurate OCR on the pictures in list order and stores each result in the picture's
 * ocrText. When isSaveDataBase is true, it also persists each picture entity. An edited bitmap is
 * first saved to a timestamped temp file so OCR reads the edited image, not the stored imagePath.
 */
package com.seldeno.aggocr.ui.edit

import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.lib_base.utils.FileUtil
import log.Logger
import kotlin.jvm.internal.Ref

internal suspend fun PicsEditViewModel.scanAllImageTextAccurateInner(isSaveDataBase: Boolean): Int {
    val count = Ref.IntRef()
    picEditList.value?.forEach { docPicture ->
        Logger.debug(TAG, "scanAllImageTextAccurate count= ${count.element}  " +
                "checkUserTextCount.value = ${textCount.value}")
        // Only the first textCount pictures are scanned; for example, with textCount 3 and five
        // pictures, pictures four and five are skipped and 3 is returned.
        if (count.element < textCount.value!!) {  //文字图片检查数量
            if (docPicture.originalData != null && docPicture.bitmap != null && docPicture.bitmap != docPicture.originalData?.bitmap){ //如果是被旋转 裁减过
                docPicture.savePath = AppConst.PIC_TEMP_CACHE_PATH + System.currentTimeMillis() + "_temp.jpg"
                val baseFile = FileUtil.FileOps.saveBitmap(docPicture.bitmap!!,docPicture.savePath)
                if (baseFile != null){
                    docPicture.savePath = baseFile.absolutePath
                    docPicture.ocrText = requestPicText(baseFile.absolutePath)
                }else{
                    // Throwing here stops the loop, so later pictures keep their old ocrText, and
                    // the caller sets pendingIndex to 0.
                    throw Exception("图片保存失败")
                }
            }else{
                docPicture.ocrText = requestPicText(docPicture.imagePath)
            }
            if (isSaveDataBase){
                //保存数据到数据库中
                DocManagerRepository.updateDocPics(docPicture.docPicEntity)
            }
            count.element++
        }
    }
    // This returns 0 if picEditList is null or empty.
    return count.element
}
