package com.seldeno.aggocr.ui.docmanager.manager.data

import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics

/**
 * isSelected is a constructor property, so toggling it changes equals and hashCode.
 */
data class DocPicsBean(
    val docPics: DocPics,
    var isSelected: Boolean = false
)
