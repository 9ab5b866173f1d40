package com.seldeno.aggocr.ui.edit

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.lib_base.utils.BitmapUtil
import com.seldeno.lib_base.utils.FileUtil
import util.GsonUtil
import log.Logger
import me.pqpo.smartcropperlib.SmartCropper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

class PicsEditViewModel : ViewModel() {

    private val TAG = javaClass.simpleName

    val picEditList = MutableLiveData<ArrayList<PicEditData>>()
    val filterList = MutableLiveData<ArrayList<PicEditFilter>>()
    val selectedIndex = MutableLiveData<Int>()
    val savedDoc = MutableLiveData<DocWithPics>()

    /**
     * 初始化按位图、点阵选择、滤镜、原始的数据结构
     */
    fun initDatas() {
        viewModelScope.launch {
            // viewModelScope launches on the main thread, so the list built on Dispatchers.Default
            // is assigned with value on the main thread.
            picEditList.value = withContext(Dispatchers.Default) {
                buildDatas()
            }
        }
    }

    /**
     * 初始化滤镜数据
     */
    fun initFilterDatas() {
        viewModelScope.launch {
            filterList.value = withContext(Dispatchers.Default) {
                val data = ArrayList<PicEditFilter>()
                // A missing or empty edit list gives an empty filter list instead of failing.
                // Previews are built only from the first picture.
                if (picEditList.value == null || picEditList.value!!.size == 0) return@withContext data
                val bm = picEditList.value!![0].bitmap!!
                // Previews are listed in a fixed order: original, enhanced, then black and white.
                data.add(PicEditFilter(DocPics.ID_ORIGIN, "原图", bm))
                val enhanceBm = BitmapUtil.enhance(bm)
                data.add(PicEditFilter(DocPics.ID_ENHANCE, "增强", enhanceBm))
                val opencvBm = Mat(bm.width, bm.height, p8.a.a)
                Utils.bitmapToMat(bm, opencvBm)
                Imgproc.g(opencvBm, opencvBm, Imgproc.COLOR_RGB2GRAY);
                val newBm =
                    Bitmap.createBitmap(opencvBm.c(), opencvBm.m(), Bitmap.Config.ARGB_8888)
                Utils.b(newBm, opencvBm)
                opencvBm.l()
                data.add(PicEditFilter(DocPics.ID_BLACK_WHITE, "黑白", newBm))
                return@withContext data
            }
        }
    }

    /**
     * 保存图片到存储
     */
    fun insertDocPics() {
        viewModelScope.launch {
            val data = picEditList.value!!
            val docId = data[0].docPics.docId
            // New pictures are numbered after the existing ones. For example, 3 stored pictures
            // give positions 4, 5 and 6.
            var newPosition = DocManagerRepository.countDocPics(docId) + 1
            var saveDataList = data.map {
                //原图与上一次的位图不同时才重新保存原图
                if (it.previous != null && it.bitmap != it.previous!!.bitmap) {
                    FileUtil.saveBitmap(it.bitmap!!, it.originPath)
                }
                FileUtil.saveBitmap(it.cropBitmap!!, it.cropPath)
                FileUtil.saveBitmap(it.filterBitmap!!, it.filterPath)
                val docPics = it.docPics
                Logger.log(TAG, "insertDocPics editData.docPics.cropedPath = ${docPics.cropedPath}")
                Logger.log(
                    TAG,
                    "insertDocPics editData.docPics.cropedFilterPath = ${docPics.cropedFilterPath}"
                )
                docPics.textContent = it.textContent
                docPics.position = newPosition
                newPosition += 1
                docPics
            }

            val saveDatas = ArrayList<DocPics>()
            saveDatas.addAll(saveDataList)

            DocManagerRepository.saveDocPics(saveDatas)
            // The document is read again after saving so observers get the stored pictures.
            savedDoc.postValue(DocManagerRepository.findById(docId))
        }
    }

    /**
     * 重新裁剪图片
     */
    fun reCropBitmap() {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                val dataList = picEditList.value!!
                var index = 1
                dataList.forEach { editData ->
                    if (editData.cropState != 0) {
                        // Every item goes back to crop state 0, whether or not it has points.
                        editData.cropState = 0
                    }
                    val newCropBitmap = if (editData.points.size != 0) {
                        Logger.log(TAG, "reCropBitmap pointList not empty")
                        try {
                            SmartCropper.crop(editData.bitmap, editData.points)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            editData.bitmap!!
                        }
                    } else {
                        Logger.log(TAG, "reCropBitmap pointList empty")
                        editData.bitmap!!
                    }

                    // The filter result stays in memory. Files are written later by insertDocPics.
                    val filterBm = DocManagerRepository.switchFilterNotSave(editData.picId, newCropBitmap)
                    editData.cropBitmap = newCropBitmap
                    editData.filterBitmap = filterBm
                    // The points are stored as JSON on docPics, so they are saved with the
                    // picture.
                    editData.docPics.pointsJson = GsonUtil.toJson(editData.points)
                    Logger.log(TAG, "reCropBitmap pointsJson = ${editData.docPics.pointsJson}")
                    selectedIndex.postValue(++index)
                }
                // selectedIndex is posted after each item, then once more with the list size.
                selectedIndex.postValue(dataList.size)
            }
        }
    }
}
