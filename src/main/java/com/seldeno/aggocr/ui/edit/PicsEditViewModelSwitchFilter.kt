/*
 * Filters only the page at position, stores the result and filter id on it and posts it to
 * currentPic; filterType resets to 0 only when isSwitchNormalMode is set.
 */
package com.seldeno.aggocr.ui.edit

import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import log.Logger

internal suspend fun PicsEditViewModel.switchFilterBody(
    filterId: Int,
    isSwitchNormalMode: Boolean,
    position: Int
) {
    Logger.debug("setFilter", "switchFilter start filterId = $filterId")
    val editList = picEditList.value
    if (editList != null) {
        // A position outside the list throws before anything is changed.
        val editData = editList[position]
        val cropedBitmap = checkNotNull(editData.cropedBitmap)
        val filterBitmap = DocManagerRepository.switchFilterNotSave(filterId, cropedBitmap)

        editData.filterBitmap = filterBitmap
        Logger.debug("setFilter", "switchFilter setfilterId")
        editData.filterId = filterId

        currentPic.postValue(editData)
    }

    if (isSwitchNormalMode) {
        filterType.value = 0
    }

    Logger.debug("setFilter", "switchFilter end")
}
