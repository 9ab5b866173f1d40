/*
 * Holds a DocPics and a nullable savedPics, which equals and hashCode ignore.
 */
package com.seldeno.aggocr.ui.docmanager.manager.data

import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics

data class DocPicsTextBean(
    val docPics: DocPics
) {
    var savedPics: DocPics? = null
}
