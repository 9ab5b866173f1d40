package com.seldeno.aggocr.ui.docmanager.manager.data

import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics

/**
 * selected is a constructor property, so toggling it changes equals and hashCode.
 */
data class DocBean(
    val docWithPics: DocWithPics,
    var selected: Boolean = false
)
