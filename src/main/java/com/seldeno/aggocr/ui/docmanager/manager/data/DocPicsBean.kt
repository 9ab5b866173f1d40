package com.seldeno.aggocr.ui.docmanager.manager.data

import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics

/**
 * selected is a constructor property, so toggling it changes equals and hashCode.
 */
data class DocPicsBean(
    val docPics: DocPics,
    var selected: Boolean = false
)
