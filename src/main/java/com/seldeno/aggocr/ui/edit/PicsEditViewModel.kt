/*
 * Holds the editing state for a set of document pictures and writes it back to storage and the
 * database. loadPicEditData turns the docPics field into PicEditData entries with decoded bitmaps
 * and restored crop points, so docPics must be filled before initDatas runs, and initFilterDatas
 * then reads the resulting picEditList. reCropBitmap, switchFilter and the filter setters work on
 * those same entries in place. insertDocPics adds them to an existing doc, goFinish builds a new
 * doc from them, and deletePic removes one. Results reach the screen through LiveData fields such
 * as savedDoc, selectedIndex, textCount and currentPic.
 */
package com.seldeno.aggocr.ui.edit

import android.graphics.Bitmap
import app.api.ApiResponse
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
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import android.graphics.Point
import com.seldeno.aggocr.data.DataRepository
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.ui.docmanager.db.Doc
import com.seldeno.lib_base.base.BaseViewModel
import com.seldeno.lib_base.ext.launchSafely
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import java.text.SimpleDateFormat
import java.util.Date

class PicsEditViewModel : BaseViewModel() {

    val picEditList = MutableLiveData<ArrayList<PicEditData>>()
    val filterList = MutableLiveData<ArrayList<PicEditFilter>>()
    /**
     * Progress of reCropBitmap: -1 until a recrop runs, then the count of pages processed so far,
     * ending at the list size.
     */
    val selectedIndex = MutableLiveData(-1)
    val savedDoc = MutableLiveData<DocWithPics>()

    var searchKeyword: String = ""
    var docPics: ArrayList<DocPics> = ArrayList()
    val currentPic = MutableLiveData<PicEditData?>()
    /**
     * -2 means not yet asked, -1 means the query failed or returned no data, and 0 or more is the
     * remaining count.
     */
    val textCount = MutableLiveData(-2)
    val pendingIndex = MutableLiveData(-1)
    val filterType = MutableLiveData(0)

    /**
     * 初始化按位图、点阵选择、滤镜、原始的数据结构
     */
    override fun initDatas() {
        viewModelScope.launch {
            // Decoding runs on Dispatchers.Default, and the list is assigned after withContext
            // returns, back on the scope's main dispatcher.
            picEditList.value = withContext(Dispatchers.Default) {
                loadPicEditData()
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
                // An empty or unloaded list gives an empty preview list; only the first page's
                // bitmap is used for all three previews.
                if (picEditList.value == null || picEditList.value!!.size == 0) return@withContext data
                val bm = picEditList.value!![0].bitmap!!
                data.add(PicEditFilter(DocPics.ID_ORIGIN, "原图", bm))
                val enhanceBm = BitmapUtil.enhance(bm)
                data.add(PicEditFilter(DocPics.ID_ENHANCE, "增强", enhanceBm))
                // bitmapToMat fills the Mat from the bitmap, and cvtColor reduces it to a single
                // gray channel. The result is copied into a new ARGB_8888 bitmap sized from the
                // Mat, and release frees the native memory, which the garbage collector does not
                // reclaim.
                val opencvBm = Mat(bm.width, bm.height, CvType.CV_8UC1)
                Utils.bitmapToMat(bm, opencvBm)
                Imgproc.cvtColor(opencvBm, opencvBm, Imgproc.COLOR_RGB2GRAY);
                val newBm =
                    Bitmap.createBitmap(opencvBm.cols(), opencvBm.rows(), Bitmap.Config.ARGB_8888)
                Utils.matToBitmap(opencvBm, newBm)
                opencvBm.release()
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
            // Orders continue after the doc's existing pictures: with 3 already stored and 2 being
            // edited, the new ones get orders 4 and 5.
            var newPosition = DocManagerRepository.countDocPics(docId) + 1
            // The pictures are written off the main thread.
            var saveDataList = withContext(Dispatchers.IO) { data.map {
                //原图与上一次的位图不同时才重新保存原图
                if (it.previous != null && it.bitmap != it.previous!!.bitmap) {
                    FileUtil.FileOps.saveBitmap(it.bitmap!!, it.originPath)
                }
                // The crop and filter images are written on every save, so both bitmaps must
                // already be set.
                FileUtil.FileOps.saveBitmap(it.cropBitmap!!, it.cropPath)
                FileUtil.FileOps.saveBitmap(it.filterBitmap!!, it.filterPath)
                val docPics = it.docPics
                Logger.log(TAG, "insertDocPics editData.docPics.cropedPath = ${docPics.cropedPath}")
                Logger.log(
                    TAG,
                    "insertDocPics editData.docPics.cropedFilterPath = ${docPics.cropedFilterPath}"
                )
                docPics.textContent = it.textContent
                docPics.order = newPosition
                newPosition += 1
                docPics
            } }

            // The mapped list is copied into an ArrayList before it is handed to saveDocPics.
            val saveDatas = ArrayList<DocPics>()
            saveDatas.addAll(saveDataList)

            DocManagerRepository.saveDocPics(saveDatas)
            // The doc is read back after the save, so observers of savedDoc receive the stored
            // state, including the new pictures.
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
                var index = 0
                dataList.forEach { editData ->
                    if (editData.cropState != 0) {
                        editData.cropState = 0
                    }
                    // With crop points, the page is cropped to them, and any failure inside
                    // SmartCropper falls back to the full bitmap. With no points, the full bitmap
                    // is used as is.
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

                    // The page's current filter is applied again to the new crop, so the filtered
                    // image matches the new crop.
                    val filterBm = DocManagerRepository.switchFilterNotSave(editData.filterId, newCropBitmap)
                    editData.cropBitmap = newCropBitmap
                    editData.filterBitmap = filterBm
                    // The points are stored as JSON on the DocPics, which is how loadPicEditData
                    // restores them later.
                    editData.docPics.pointsJson = GsonUtil.toJson(editData.points)
                    Logger.log(TAG, "reCropBitmap pointsJson = ${editData.docPics.pointsJson}")
                    // With 3 pages this posts 1, 2, 3 and then 3 again. Posts made before the main
                    // thread runs may be merged, so observers can miss intermediate values.
                    selectedIndex.postValue(++index)
                }
                selectedIndex.postValue(dataList.size)
            }
        }
    }

    override fun initData() {
    }

    companion object {
        /**
         * Each recognized line is followed by a newline, so results "a" and "b" give "a\nb\n" and
         * a null result list gives "". A non-success code or null data throws, so callers must
         * handle the exception.
         */
        suspend fun requestPicText(viewModel: PicsEditViewModel, content: String): String {
            val value = DataRepository.scanImageTextAccurate(content)
            Logger.log(
                viewModel.tag,
                "value.code = " + value.code + " value.data = " + value.data
            )
            if (value.code == ApiResponse.SUCCESS_CODE && value.data != null) {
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
            // A null list ends the call, but a position outside the list still throws from get.
            // This only posts the type and the current page and does not change the page's own
            // filter.
            val editData = picEditList.value?.get(position) ?: return@launchSafely
            filterType.postValue(type)
            if (isCheckedItem) {
                currentPic.postValue(editData)
            }
        })
    }

    /** Asks for the remaining recognition count; a failure shows as -1 (see resetTextCount). */
    fun checkUserInfoAndTextCount() = launchSafely({ checkUserInfoAndTextCountBody() }, { resetTextCount() })

    private suspend fun checkUserInfoAndTextCountBody() {
        // User data is refreshed first so the session read next is current. A missing session or
        // token throws at the !! below.
        UserDataController.refreshUserData()
        val session = UserDataController.userSession
        val tempCount = DataRepository.scanSurplus(
            accessToken = session!!.accessToken!!
        )
        Logger.log(
            tag,
            "当前用户剩下次数：tempCount = " + tempCount.data
        )
        if (tempCount.data != null) {
            // A negative count is clamped, so a count of -3 is shown as 0.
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

    /**
     * Runs in the caller's coroutine, and position must lie within the list.
     */
    suspend fun deletePic(position: Int) {
        val picEditList = picEditList.value ?: return
        val delPic: DocPics = picEditList[position].pics
        DocManagerRepository.deletePicById(delPic)
        // The entry is removed from the same ArrayList instance, so this removal alone does not
        // notify picEditList observers.
        picEditList.removeAt(position)
        if (picEditList.size > 0) {
            currentPic.postValue(null)
        } else {
            // 全部图片删除完了，整个doc删除
            DocManagerRepository.deleteDoc(delPic.docId)
            currentPic.postValue(null)
        }
        // The original path is broadcast on the event bus so other screens listening on this key
        // can drop the picture.
        LiveEventBus.get("event_delete_pic_to_camara", String::class.java)
            .post(delPic.originPath)
    }

    suspend fun goFinish(type: Int) {
        val createTime = System.currentTimeMillis()
        // Type 0 titles the doc as a document scan and any other type as text recognition,
        // followed by the creation time.
        val title: String = if (type == 0) {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            "文档扫描" + simpleDateFormat.format(Date(createTime))
        } else {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            "文字识别" + simpleDateFormat.format(Date(createTime))
        }
        val doc = Doc(title, 0, createTime, type)
        val picList = ArrayList<DocPics>()
        var sortIndex = 0
        val editDatas = picEditList.value
        // Requires a loaded edit list. Each page writes its cropped and filtered bitmaps, which
        // must both be set.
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
            // sortIndex is pre-incremented, so pictures are ordered from 1 in list order.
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
        // setValue must run on the main thread, so this suspend function has to be resumed there.
        savedDoc.value = insertedData
    }

    /**
     * Decodes synchronously, so it belongs off the main thread, as initDatas calls it. A path that
     * fails to decode leaves that bitmap null.
     */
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
            // Saved crop points are restored from their JSON; an empty string keeps the empty
            // array set above.
            if (picData.pointsJson.isNotEmpty()) {
                val gson = Gson()
                val type = object : TypeToken<Array<Point>>() {}
                val pointList: Array<Point> = gson.fromJson(picData.pointsJson, type.type)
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
    /** 启动页传入的 action；底部栏的统计以 searchKeyword 读取同一个值 */
    var action: String
        get() = searchKeyword
        set(value) {
            // action has no field of its own, so setting it replaces searchKeyword.
            searchKeyword = value
        }

    /** The edit list under the name the screen reads. */
    val editDatas: MutableLiveData<ArrayList<PicEditData>> get() = picEditList

    /**
     * Gives the page at [page] the filter [filterId]; with [isSwitchNormalMode] the editor then
     * leaves filter mode.
     */
    fun setFilter(page: Int, filterId: Int, isSwitchNormalMode: Boolean) =
        launchSafely({ switchFilterBody(filterId, isSwitchNormalMode, page) })

    /** Gives every page the filter [filterId] and leaves filter mode. */
    fun switchAllFilter(filterId: Int) = launchSafely({ switchAllFilterBody(filterId) })

    /** Whether any page differs from its snapshot. */
    fun checkEditDataChange(): Boolean = picEditList.value?.any { it.isChanged() } ?: false

    /** The recognized text of the picture at [content] (a file path). */
    suspend fun requestPicText(content: String): String = requestPicText(this, content)
}

/** The view model's own steps, for the callers that hand the view model over. */
suspend fun goFinish(type: Int, viewModel: PicsEditViewModel) = viewModel.goFinish(type)

/**
 * Not a suspend function: the save is launched in the view model's scope and this returns at once,
 * so completion is seen only through savedDoc.
 */
fun insertDocPics(viewModel: PicsEditViewModel) = viewModel.insertDocPics()

/**
 * Runs in the caller's coroutine, unlike insertDocPics.
 */
suspend fun deletePic(viewModel: PicsEditViewModel, position: Int) = viewModel.deletePic(position)
