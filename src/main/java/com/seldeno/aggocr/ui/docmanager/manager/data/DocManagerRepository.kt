/*
 * Turns gallery images into stored document pages and keeps the database rows and image files for
 * documents and pages in step. Each operation runs inside callByIO and gets the database through
 * AppDatabase.getInstance on every call. providerDocDatas compresses, optionally auto-crops and
 * saves each image, then builds DocPics that callers pass to insertDoc or saveDocPics.
 * switchFilterNotSave renders a filter preview without touching storage. The delete methods remove
 * rows first and then the original, cropped and filtered files that each picture points to.
 */
package com.seldeno.aggocr.ui.docmanager.manager.data

import android.graphics.Bitmap
import android.graphics.Point
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.ui.docmanager.db.AppDatabase
import com.seldeno.aggocr.ui.docmanager.db.Doc
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics
import com.seldeno.aggocr.ui.docmanager.db.pojo.PicsPoints
import com.seldeno.aggocr.ui.mediaselector.GalleryItemData
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.http.BaseRepository
import com.seldeno.lib_base.utils.BitmapUtil
import com.seldeno.lib_base.utils.FileUtil
import com.zs.easy.imgcompress.EasyImgCompress
import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener
import java.io.File
import java.util.concurrent.CountDownLatch
import me.pqpo.smartcropperlib.SmartCropper
import image.BitmapLoader
import util.GsonUtil
import log.Logger
import org.opencv.android.Utils
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

/**
 * As an object it is one shared instance with no fields, so its calls carry no state between them.
 */
object DocManagerRepository : BaseRepository() {

    /**
     * Inserts the pictures one at a time in list order; an empty list inserts nothing.
     */
    suspend fun saveDocPics(list: ArrayList<DocPics>) = callByIO {
        val database = AppDatabase.getInstance(BaseApp.appContext)
        list.forEach {
            database.dao().insertPic(it)
        }
    }

    /**
     * 切换滤镜
     */
    suspend fun switchFilterNotSave(filterId: Int, cropedBitmp: Bitmap): Bitmap {
        // The result is only returned, never written to disk or the database. The original id and
        // any unknown id both return the same bitmap instance that was passed in.
        Logger.log("DocManagerRepository", "switchFilterNotSave filterId = $filterId")
        return callByIO {
            if (filterId == DocPics.ID_ORIGIN) {
                cropedBitmp
            } else if (filterId == DocPics.ID_ENHANCE) {
                BitmapUtil.enhance(cropedBitmp)
            } else if (filterId == DocPics.ID_BLACK_WHITE) {
                // bitmapToMat fills the mat with the bitmap's pixels, and cvtColor then writes the
                // single-channel gray result back into that same mat.
                val mat = Mat(cropedBitmp.width, cropedBitmp.height, CvType.CV_8UC1)
                Utils.bitmapToMat(cropedBitmp, mat)
                Imgproc.cvtColor(mat, mat, Imgproc.COLOR_RGB2GRAY)
                // The output bitmap takes its size from the gray mat's cols and rows, so
                // matToBitmap gets matching dimensions.
                val blackWhiteBitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888)
                Utils.matToBitmap(mat, blackWhiteBitmap)
                // Frees the mat's native memory once the pixels have been copied into the bitmap.
                mat.release()
                blackWhiteBitmap
            } else {
                cropedBitmp
            }
        }
    }

    suspend fun update(doc: Doc) = callByIO {
        AppDatabase.getInstance(BaseApp.appContext).dao().updateDoc(doc)
    }

    suspend fun updateDocPics(pics: DocPics) = callByIO {
        AppDatabase.getInstance(BaseApp.appContext).dao().updatePic(pics)
    }

    /**
     * Updates each picture separately, fetching the database once per item.
     */
    suspend fun updateDocPics(pics: ArrayList<DocPics>) = callByIO {
        pics.forEach {
            AppDatabase.getInstance(BaseApp.appContext).dao().updatePic(it)
        }
    }

    suspend fun deleteDoc(id: Int) = callByIO {
        AppDatabase.getInstance(BaseApp.appContext).dao().deleteDocById(id)
    }

    suspend fun deleteDoc(doc: Doc) = callByIO {
        AppDatabase.getInstance(BaseApp.appContext).dao().deleteDoc(doc)
    }

    /**
     * For each document this removes the doc row, then its picture rows, then three files per
     * picture. When the document was built with a docType other than 0, the filter path equals the
     * cropped path, so the second delete there aims at a file that is already gone.
     */
    suspend fun deleteDocWithPics(mutiDocs: ArrayList<DocWithPics>) = callByIO {
        mutiDocs.forEach {
            AppDatabase.getInstance(BaseApp.appContext).dao().deleteDoc(it.doc)
            AppDatabase.getInstance(BaseApp.appContext).deletePics(it.pics)
            it.pics.forEach { pic ->
                FileUtil.FileOps.deleteFile(pic.originPath)
                FileUtil.FileOps.deleteFile(pic.cropedPath)
                FileUtil.FileOps.deleteFile(pic.cropedFilterPath)
            }
        }
    }

    /** The same for a list built by the caller. */
    suspend fun deleteDocWithPics(mutiDocs: MutableList<DocWithPics>) = deleteDocWithPics(ArrayList(mutiDocs))

    /**
     * Removes only the row; the picture's image files stay on disk.
     */
    suspend fun deletePicById(docPics: DocPics) = callByIO {
        AppDatabase.getInstance(BaseApp.appContext).dao().deletePicById(docPics.id)
    }

    suspend fun deletePics(pics: List<DocPics>) = callByIO {
        AppDatabase.getInstance(BaseApp.appContext).deletePics(pics)
        pics.forEach {
            FileUtil.FileOps.deleteFile(it.originPath)
            FileUtil.FileOps.deleteFile(it.cropedPath)
            FileUtil.FileOps.deleteFile(it.cropedFilterPath)
        }
    }

    /**
     * Returns the page count for the document and logs it.
     */
    suspend fun countDocPics(docId: Int) = callByIO {
        AppDatabase.getInstance(BaseApp.appContext).dao().countPics(docId).apply { Logger.log("count === $this") }
    }

    suspend fun findAll() = callByIO {
        AppDatabase.getInstance(BaseApp.appContext).dao().findAllDocWithPics().apply {
            forEach {
                // Sorts each document's pages by ascending order.
                it.pics = it.pics.sortedWith(compareBy { it.order })
            }
        }
    }

    suspend fun findById(docId: Int) = callByIO {
        // Returns null when no document has this id, and the sort is then skipped.
        AppDatabase.getInstance(BaseApp.appContext).dao().findDocWithPicsById(docId)?.apply {
            pics = pics.sortedWith(compareBy { it.order })
        }
    }

    /**
     * Inserts the document together with its pictures and returns the same DocWithPics it built.
     */
    suspend fun insertDoc(doc: Doc, docPics: ArrayList<DocPics>) = callByIO {
        DocWithPics(doc, docPics).also {
            AppDatabase.getInstance(BaseApp.appContext).dao().insertDocWithPics(it)
        }
    }

    /**
     * 处理文档数据
     */
    suspend fun providerDocDatas(picPaths: List<GalleryItemData>, docType: Int, progressCallback: (Int) -> Unit) = callByIO {
        // Pages are produced in input order, one DocPics per gallery item.
        val datas = ArrayList<DocPics>()
        picPaths?.forEachIndexed { index, it ->
            Logger.log("providerDocDatas","it = ${it.path}")
            //压缩图片
            val compressFile: File?
            if (it.extra.isNotEmpty()){
                // A non-empty extra is used directly as the already-compressed file, so no
                // compression runs.
                compressFile = File(it.extra)
            }else{
                val inputPath: String = it.path
                var compressResult: File? = null
                // The latch starts at 1 and both onSuccess and onError count it down, so await
                // below blocks this IO thread until the listener reports either way.
                val countDownLatch = CountDownLatch(1)
                EasyImgCompress.withSinglePic(BaseApp.appContext, inputPath)
                    // 最大像素
                    .maxPx(1080)
                    .maxSize(100)
                    // 是否开启最大像素压缩
                    .enablePxCompress(true)
                    // 是否开启质量压缩
                    .enableQualityCompress(true)
                    .cacheDir(AppConst.PIC_COMPRESS_CACHE_PATH)
                    .setOnCompressSinglePicListener(object : OnCompressSinglePicListener {
                        override fun onStart() {
                        }

                        override fun onSuccess(file: File) {
                            // Rewrites the caller's item so its path points at the compressed
                            // file.
                            it.path = file.absolutePath
                            compressResult = file
                            countDownLatch.countDown()
                        }

                        // On error compressResult stays null, so the original path is decoded
                        // instead.
                        override fun onError(error: String) {
                            countDownLatch.countDown()
                        }
                    })
                    .start()
                // wait until the compression listener has reported a result
                countDownLatch.await()
                // compressFile is null here only after a failed compression.
                compressFile = compressResult
            }


            val originBitmap = if (compressFile != null) {
                Logger.log("providerDocDatas","compressFile = ${compressFile.absolutePath}")
                it.path = compressFile.absolutePath
                BitmapLoader.decode(compressFile.absolutePath)
            }else {
                BitmapLoader.decode(it.path)
            }
            var croppedBitmap = originBitmap
                //自动去白边
            var points = ArrayList<Point>()
            // Auto-crop only runs when the item asks for it. SmartCropper.scan's result is only
            // logged; the crop uses the corners from BitmapUtil.findCorners.
            if (it.autoCrop) {

                val points2 = SmartCropper.scan(originBitmap)

                val corners = BitmapUtil.findCorners(originBitmap)
                Logger.log("providerDocDatas","points = $corners")
                points2.forEach {
                    Logger.log("providerDocDatas","points2 forEach point = $it")
                }
                corners.forEach {
                    Logger.log("providerDocDatas","points forEach point = $it")
                }
                // The crop is skipped when every corner is null, which leaves points empty and the
                // image uncropped.
                val allEmptyOrNull = corners.all { it == null }
                Logger.log("providerDocDatas","allEmptyOrNull = $allEmptyOrNull")
                if (!allEmptyOrNull) {
                    try {
                        // Corners are added before crop runs, so if crop throws, the points are
                        // still stored while the saved image stays uncropped.
                        corners.forEach {
                            points.add(it)
                        }
                        croppedBitmap = SmartCropper.crop(originBitmap, corners)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }
            // One timestamp is shared by both file names so the cropped and filtered copies of a
            // page pair up.
            val timeStamp = System.currentTimeMillis()
            val croppedPicPath =
                FileUtil.FileOps.saveBitmap(
                    croppedBitmap!!,
                    AppConst.PIC_CACHE_PATH + File.separator + "doc_croped_pic_${timeStamp}.jpg"
                )
            // For docType 0 a separate copy is written so a filter can later replace it without
            // touching the cropped file. For any other type the page reuses the cropped file.
            val filterBitmapPath = if (docType == 0) {
                FileUtil.FileOps.saveBitmap(
                    croppedBitmap,
                    AppConst.PIC_CACHE_PATH + File.separator + "doc_croped_filter_pic_${timeStamp}.jpg"
                )
            } else {
                croppedPicPath
            }
            Logger.log("providerDocDatas","原图路径：${it.path}")
            Logger.log("providerDocDatas","裁剪路径：${croppedPicPath!!.path}")
            Logger.log("providerDocDatas","裁剪滤镜路径：${filterBitmapPath!!.path}")

            // index + 1 gives a 1-based position, so the third item gets 3.
            val docPic = DocPics(
                0,
                0,
                it.path,
                croppedPicPath.absolutePath,
                filterBitmapPath.absolutePath,
                null,
                index + 1,
                System.currentTimeMillis()
            )

            points.forEach {
                Logger.log("providerDocDatas forEach2 ","point = $it")
            }
            // Stores the corners as JSON. With no crop this is the JSON of an empty list.
            docPic.pointsJson = GsonUtil.toJson(points.map {  PicsPoints(it.x, it.y)})
            Logger.log("providerDocDatas","docPic.pointsJson = ${docPic.pointsJson}")
            datas.add(docPic)
            // Reports how many items are done, so the third of five reports 3.
            progressCallback(index + 1)
        }
        datas
    }


}
