package com.seldeno.aggocr.ui.docmanager.manager.data

import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics

/**
 * isSelected is a constructor property, so toggling it changes equals and hashCode.
 */
data class DocPicsBean(
    val docPics: DocPics,
    var isSelected: Boolean = false
) {
    /** The same flag under the name the adapters and listeners use. */
    var selected: Boolean
        get() = isSelected
        @JvmName("setSelectedValue")
        set(value) {
            isSelected = value
        }
}
