/*
 * Reports the result of one image compression to a thread waiting on the latch. On success it
 * stores the file in the shared ObjectRef and its path in the item's extra; on error it leaves
 * both untouched. Each outcome counts down once.
 */
package com.seldeno.aggocr.ui.docmanager.manager.data

import com.seldeno.aggocr.ui.mediaselector.GalleryItemData
import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener
import log.Logger
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class CompressPicListener(
    private val compressedFile: Ref.ObjectRef<File>,
    private val item: GalleryItemData,
    private val latch: CountDownLatch
) : OnCompressSinglePicListener {

    override fun onStart() {
        Logger.log("DocManagerRepository", "onStart")
    }

    override fun onSuccess(file: File) {
        Logger.log("DocManagerRepository", "onSuccess:${file.absolutePath}")
        compressedFile.element = file
        item.extra = file.absolutePath
        // Counting down after both writes lets await() return with them visible.
        latch.countDown()
    }

    override fun onError(msg: String?) {
        Logger.log("DocManagerRepository", "onError")
        latch.countDown()
    }
}
