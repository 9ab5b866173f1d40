/*
 * Filters every page's cropped bitmap without saving, stores the result and filter id on each,
 * then resets filterType to 0, even if the list is null.
 */
package com.seldeno.aggocr.ui.edit

import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import log.Logger

internal suspend fun PicsEditViewModel.switchAllFilterBody(filterId: Int) {
    Logger.debug("setFilter", "switchAllFilter start filterId = $filterId")

    val editList = picEditList.value
    editList?.forEach { editData ->
        val cropedBitmap = checkNotNull(editData.cropedBitmap)
        val filterBitmap = DocManagerRepository.switchFilterNotSave(filterId, cropedBitmap)

        editData.filterBitmap = filterBitmap
        editData.filterId = filterId
    }

    filterType.value = 0

    Logger.debug("setFilter", "switchAllFilter end")
}
