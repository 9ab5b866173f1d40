/*
 * Describes a camera tab by id and display name, with two predefined tabs.
 */
package com.seldeno.aggocr.ui.camera

data class CameraTabData(
    val id: Int,
    val name: String
) {
    companion object {
        val SCANNING = CameraTabData(0, name = "文档扫描")
        val RECOGNITION = CameraTabData(1, name = "文字识别")
    }
}
