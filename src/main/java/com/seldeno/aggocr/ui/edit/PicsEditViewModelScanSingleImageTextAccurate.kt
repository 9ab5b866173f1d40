/*
 * Runs accurate OCR on the picture at position on an IO thread, then sets pendingIndex to the
 * returned 1, or to 0 if the scan throws.
 */
package com.seldeno.aggocr.ui.edit

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 图片执行精准OCR
 */
fun PicsEditViewModel.scanSingleImageTextAccurate(position:Int,isSaveDataBase: Boolean) {
    viewModelScope.launch{
        try {
            pendingIndex.value = withContext(Dispatchers.IO) {
                scanSingleImageTextAccurateInner(position,isSaveDataBase)
            }
        } catch (e: Exception) {
            // 识别失败时重置数量
            pendingIndex.value = 0
        }
    }
}
