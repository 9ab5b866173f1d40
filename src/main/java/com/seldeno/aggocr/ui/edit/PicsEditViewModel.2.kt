package com.seldeno.aggocr.ui.edit

import android.graphics.Bitmap
import android.graphics.Point
import androidx.lifecycle.MutableLiveData
import com.seldeno.aggocr.data.DataRepository
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.ui.docmanager.db.Doc
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.lib_base.base.BaseViewModel
import com.seldeno.lib_base.ext.launchSafely
import com.seldeno.lib_base.utils.FileUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import java.text.SimpleDateFormat
import java.util.Date
import imaging.BitmapUtil
import util.GsonUtil
import log.Logger

class PicsEditViewModel : BaseViewModel() {

    var searchKeyword: String = ""
    var docPics: ArrayList<DocPics> = ArrayList()
    val picEditList = MutableLiveData<ArrayList<PicEditData>>()

    val savedDoc = MutableLiveData<DocWithPics>()
    val selectedIndex = MutableLiveData(-1)
    val filterList = MutableLiveData<ArrayList<PicEditFilter>>()
    val currentPic = MutableLiveData<PicEditData?>()
    val textCount = MutableLiveData(-2)
    val pendingIndex = MutableLiveData(-1)
    val filterType = MutableLiveData(0)

    override fun initData() {
    }

    companion object {
        /**
         * Joins each recognized line with a trailing newline, so ["a", "b"] gives "a\nb\n". A
         * non-zero code or null data throws instead.
         */
        suspend fun requestPicText(viewModel: PicsEditViewModel, content: String): String {
            val value = DataRepository.scanText(content)
            Logger.log(
                viewModel.tag,
                "value.code = " + value.code + " value.data = " + value.data
            )
            if (value.code == 0 && value.data != null) {
                val sb = StringBuffer("")
                value.data?.wordsResults?.forEach {
                    sb.append(it.words + "\n")
                }
                Logger.log(viewModel.tag, "value.data = $sb")
                return sb.toString()
            } else {
                throw Exception("请求失败")
            }
        }
    }

    fun switchFilter(type: Int, position: Int, isCheckedItem: Boolean) {
        launchSafely({
            val editData = picEditList.value?.get(position) ?: return@launchSafely
            filterType.postValue(type)
            if (isCheckedItem) {
                currentPic.postValue(editData)
            }
        })
    }

    suspend fun checkUserInfoAndTextCount() {
        UserDataController.refreshUserData()
        val session = UserDataController.userSession
        val tempCount = DataRepository.scanSurplusBasic(
            accessToken = session!!.accessToken
        )
        Logger.log(
            tag,
            "当前用户剩下次数：tempCount = " + tempCount.data
        )
        if (tempCount.data != null) {
            // A negative remaining count is shown as 0; a missing count posts -1, and -2 stays
            // only until the first check.
            if (tempCount.data!!.toInt() < 0) {
                tempCount.data = 0
            }
            textCount.postValue(tempCount.data)
        } else {
            textCount.postValue(-1)
        }
    }

    fun resetTextCount() {
        textCount.postValue(-1)
    }

    suspend fun deletePic(position: Int) {
        // This local shadows the property and is the same list the LiveData holds, so the removal
        // below does not notify observers.
        val picEditList = picEditList.value ?: return
        val delPic: DocPics = picEditList[position].pics
        DocManagerRepository.deletePicById(delPic)
        picEditList.removeAt(position)
        // The current picture is cleared either way; removing the last picture also deletes its
        // doc.
        if (picEditList.size > 0) {
            currentPic.postValue(null)
        } else {
            // 全部图片删除完了，整个doc删除
            DocManagerRepository.deleteDoc(delPic.docId)
            currentPic.postValue(null)
        }
        // Sends the deleted picture's origin path to other screens listening on this event.
        LiveEventBus.get("event_delete_pic_to_camara", String::class.java)
            .post(delPic.originPath)
    }

    suspend fun goFinish(type: Int) {
        val innerT2 = System.currentTimeMillis()
        // Type 0 titles the doc as a document scan, any other type as text recognition; the
        // timestamp matches the doc's creation time.
        val title: String = if (type == 0) {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            "文档扫描" + simpleDateFormat.format(Date(innerT2))
        } else {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            "文字识别" + simpleDateFormat.format(Date(innerT2))
        }
        val doc = Doc(title, 0, innerT2, type)
        val picList = ArrayList<DocPics>()
        var sortIndex = 0
        val editDatas = picEditList.value
        // Throws if the edit list was never set or any picture lacks a cropped or filtered bitmap.
        for (picEditData in editDatas!!) {
            val picId = System.currentTimeMillis()
            val picFile =
                FileUtil.FileOps.saveBitmap(
                    picEditData.croppedBitmap!!,
                    picEditData.croppedPath
                )
            val fileFilter =
                FileUtil.FileOps.saveBitmap(
                    picEditData.filterBitmap!!,
                    picEditData
                        . croppedFilterPath
                )
            val pic = DocPics(
                0, 0, picEditData.originPath, picFile!!.absolutePath,
                fileFilter!!.absolutePath,
                picEditData.textContent,
                ++sortIndex,
                picId
            )
            pic.pointsJson = GsonUtil.toJson(picEditData.points)
            picList.add(pic)
        }
        val insertedData = DocManagerRepository.insertDoc(doc, picList)
        // setValue must be called on the main thread, unlike the postValue calls elsewhere.
        savedDoc.value = insertedData
    }

    fun loadPicEditData(): ArrayList<PicEditData> {
        val picEditList = ArrayList<PicEditData>()
        for (picData in docPics) {
            val originBitmap: Bitmap? = BitmapUtil.decodeBitmap(picData.originPath)
            val croppedBitmap: Bitmap? = BitmapUtil.decodeBitmap(picData.cropedPath)
            val filterBitmap: Bitmap? = BitmapUtil.decodeBitmap(picData.cropedFilterPath)
            val editData = PicEditData(
                picData.id,
                picData.originPath,
                picData.cropedPath,
                picData.cropedFilterPath,
                "",
                picData,
                emptyArray(),
                0,
                DocPics.ID_ORIGIN,
                picData.textContent
            )
            editData.originBitmap = originBitmap
            editData.croppedBitmap = croppedBitmap
            editData.filterBitmap = filterBitmap
            editData.rotate = picData.rotate
            // With no stored points, the empty array set in the constructor is kept.
            if (picData.pointsJson.isNotEmpty()) {
                val gson = Gson()
                val type = object : TypeToken<Array<Point>>() {}
                val pointList: Array<Point> = gson.fromJson(picData.pointsJson, type.type)
                // Stored as a separate array from the parsed one.
                val newList = pointList.copyOf()
                for (it in newList) {
                    Logger.log(tag, "picId = " + editData.id + " point = " + it)
                }
                editData.points = newList
            }
            Logger.log(tag, "picId = " + editData.id + " , picEditData.pointList.size = " + editData.points.size)
            picEditList.add(editData)
        }
        return picEditList
    }
}
