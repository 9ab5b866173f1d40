/*
 * Runs accurate OCR over all pictures on an IO thread and publishes the returned count of scanned
 * pictures to pendingIndex.
 */
package com.seldeno.aggocr.ui.edit

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 所有图片执行精准OCR
 */
fun PicsEditViewModel.scanAllImageTextAccurate(isSaveDataBase: Boolean) {
    viewModelScope.launch {
        try {
            // Any exception from the scan, including a failed temp save, leaves pendingIndex at 0.
            pendingIndex.value = withContext(Dispatchers.IO) {
                scanAllImageTextAccurateInner(isSaveDataBase)
            }
        } catch (e: Exception) {
            // 识别失败时重置数量
            pendingIndex.value = 0
        }
    }
}
