/*
 * Shows the pictures passed in the intent as pages in a ViewPager2 and lets the user edit them in
 * three modes, held in the view model's filterType: 0 is default, 1 is filter and 2 is crop.
 * initView reads the intent extras and hands them to the view model before initDatas runs. It then
 * keeps the adapters and panels in step with the view model's LiveData: editDatas, filterType,
 * filterList, currentPic, selectedIndex, savedDoc, textCount and pendingIndex. Button clicks
 * either change filterType, go through the login/VIP/quota check, or pass a numeric code to
 * PicsEditClickListener. Saving and text recognition end by opening document screens or posting
 * LiveEventBus events, chosen by action.
 */
package com.seldeno.aggocr.ui.edit

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.seldeno.aggocr.R
import androidx.camera.camera2.internal.compat.workaround.CallbackDispatcher
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.databinding.ActivityPicsEditBinding
import com.seldeno.aggocr.databinding.LayoutPicsFilterBottomBinding
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics
import com.seldeno.aggocr.ui.docmanager.manager.detail.DocManagerDetailActivity
import com.seldeno.aggocr.ui.docmanager.manager.text.DocManagerTextActivity
import com.seldeno.aggocr.ui.vip.VipPackageActivity
import com.seldeno.aggocr.widget.dialog.ConfirmDialog
import com.seldeno.aggocr.widget.dialog.ProgressDialog
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.lib_base.ext.ViewExt
import com.jeremyliao.liveeventbus.LiveEventBus
import com.saeed.infiniteflow.lib.OverlapSliderTransformer
import com.to.aboomy.pager2banner.ScaleInTransformer
import app.analytics.EventReporter
import log.Logger
import java.util.Arrays

class PicsEditActivity : BaseVMBActivity<PicsEditViewModel, ActivityPicsEditBinding>(R.layout.activity_pics_edit) {


    /**
     * Created each time selectedIndex emits 0, advanced by later values, and dismissed when the
     * value equals the page count.
     */
    private var loadingDialog: ProgressDialog? = null

    /**
     * The page shown. It starts from the intent extra and follows onPageSelected. The page
     * indicator, filter preselection and single-page filter changes all read it.
     */
    @JvmField var pageIndex = 0

    /**
     * The ViewPager2 adapter. Its data is replaced from editDatas whenever that list or currentPic
     * changes, so its size is the page count.
     */
    @JvmField val cropedAdapter = PicsEditCropedAdapter()

    val filterAdapter = PicsEditFilterAdapter()

    /**
     * Copy of the key_action extra. It decides button labels, what happens after a save and which
     * text screen opens after recognition.
     */
    var action: String = ""

    companion object Launcher {
        /**
         * putParcelableArrayListExtra needs an ArrayList, so the list is copied into one. No
         * key_pics_index_params extra is set, so screens opened this way start on page 0.
         */
        fun start(activity: FragmentActivity, action: String?, picsParams: List<DocPics>) {
            val intent = Intent().apply {
                putParcelableArrayListExtra("key_pics_params", ArrayList(picsParams))
                putExtra("key_action", action)
                setClass(activity, PicsEditActivity::class.java)
            }
            activity.startActivity(intent)

        }
    }

    override fun isImmersionEnabled(): Boolean {
        return false
    }


    override fun initView() {
        // Sizes the spacer view to the platform's status_bar_height dimension, looked up by name,
        // because immersion is turned off above.
        binding.vStatusBar.layoutParams.height =
            resources.getDimensionPixelSize(
                resources.getIdentifier(
                    "status_bar_height",
                    "dimen",
                    "android"
                )
            )

        // Both extras are read and stored before initDatas because the view model needs docPics
        // and action. The !! calls throw if the list or a non-null action is missing, so callers
        // of start must pass an action.
        mViewModel.docPics = intent.getParcelableArrayListExtra("key_pics_params")!!
        // Falls back to page 0 when the extra is absent.
        pageIndex = intent.getIntExtra("key_pics_index_params", 0)
        action = intent.getStringExtra("key_action")!!

        mViewModel.action = action
        //初始化数据
        mViewModel.initDatas()

        CompositePageTransformer()
            .addTransformer(OverlapSliderTransformer())

        //切换编辑模式
        mViewModel.filterType.observe(
            this,
            Observer {
                // Every mode change first resets the panels (both bottom panels hidden, filter
                // list hidden, crop list shown). The branches below then show what each mode
                // needs.
                binding.bottomPicsEditFilterLayout.layoutPicsFilterLayout.visibility = View.GONE
                binding.bottomPicsEditCropLayout.layoutPicsCropLayout.visibility = View.GONE
                binding.rvFilterList.visibility = View.GONE
                binding.llCropList.visibility = View.VISIBLE


                // On entering filter or crop mode, each page's current state is copied into
                // dataTemp. onBackPressed compares the page against this snapshot, and
                // cropedAdapter.cancelEdit runs when the user discards.
                if (it != 0) {
                    cropedAdapter.data.forEach {
                        it.dataTemp = PicEditData(
                            it.id,
                            it.originPicPath,
                            it.cropedPicPath,
                            it.cropedFilterPicPath,
                            it.cropedFilterPicPathTemp,
                            it.docPics,
                            it.pointList,
                            it.rotate,
                            it.filterId,
                            it.name
                        )
                        // These fields are set after the PicEditData constructor call because they
                        // are not among its arguments.
                        it.dataTemp!!.textResult = it.textResult
                        it.dataTemp!!.contrast = it.contrast
                        it.dataTemp!!.sharpen = it.sharpen
                        // The pictures too, so that leaving the mode unsaved can put them back.
                        it.dataTemp!!.sourceBitmap = it.sourceBitmap
                        it.dataTemp!!.cropedBitmap = it.cropedBitmap
                        it.dataTemp!!.filteredBitmap = it.filteredBitmap
                        Logger.log(cropedAdapter.TAG, "copyData it.dataTemp = ${it.dataTemp} ")
                    }
                }

                // The mode is pushed to the adapter and then every page is rebound, so pages off
                // screen redraw too.
                cropedAdapter.filterType = it
                cropedAdapter.notifyDataSetChanged()

                // Any value other than 0, 1 or 2 leaves only the reset done above.
                if (it == 0) {
                    //默认状态
                    binding.bottomPicsEditLayout.bottomBar.visibility = View.VISIBLE
                } else if (it == 1) {
                    //滤镜状态
                    binding.llCropList.visibility = View.INVISIBLE
                    binding.rvFilterList.visibility = View.VISIBLE
                    binding.bottomPicsEditLayout.bottomBar.visibility = View.INVISIBLE
                    binding.bottomPicsEditFilterLayout.layoutPicsFilterLayout.visibility =
                        View.VISIBLE
                    // Preselects the current page's filter in the list. editDatas must already
                    // hold at least pageIndex + 1 items.
                    val filterIndex =
                        mViewModel.editDatas.value!![pageIndex].filterId
                    filterAdapter.setSelected(filterIndex)
                } else if (it == 2) {
                    //裁边状态
                    binding.bottomPicsEditLayout.bottomBar.visibility = View.INVISIBLE
                    binding.bottomPicsEditCropLayout.layoutPicsCropLayout.visibility = View.VISIBLE
                }
            }
        )


        //图片编辑数据
        mViewModel.editDatas.observe(this, Observer {
            // A null or empty list closes the screen instead of showing an empty pager.
            if (it.isNullOrEmpty()) {
                finish()
            } else {
                cropedAdapter.setData(it)
                // A limit equal to the page count keeps every page attached. Adapter-wide edits
                // such as a filter for all pages then reach pages that are off screen.
                binding.viewpager.offscreenPageLimit = it.size
                // Jumps to the starting page without animation, after the pages are set.
                binding.viewpager.setCurrentItem(pageIndex, false)
                updatePageIndicator()

                //初始化滤镜数据
                mViewModel.initFilterDatas()
            }
        })


        //保存图片成功
        mViewModel.savedDoc.observe(
            this,
            Observer {
                // Both provider actions open the saved document's detail screen and broadcast the
                // DocWithPics, so savedDoc must be non-null for them. The edit and add actions
                // only post event_edit_pics_success with 0. Any other action posts nothing. All
                // paths dismiss the loading view and close.
                when {
                    mViewModel.action == "action_provider_doc" -> {
                        DocManagerDetailActivity.Launcher.start(this, it!!.doc.docId)
                        LiveEventBus.get("event_add_doc_with_pics", DocWithPics::class.java)
                            .post(it)
                    }
                    mViewModel.action == "action_provider_txt" -> {
                        DocManagerDetailActivity.Launcher.start(this, it!!.doc.docId)
                        LiveEventBus.get("event_add_doc_with_pics", DocWithPics::class.java)
                            .post(it)
                    }
                    mViewModel.action == "action_edit_doc" || mViewModel.action == "action_edit_txt" || mViewModel.action == "action_add_pics_doc" || mViewModel.action == "action_add_pics_txt" -> {
                        LiveEventBus
                            .get("event_edit_pics_success", Int::class.java)
                            .post(0)
                    }
                }

                ViewExt.dismissLoading()
                finish()
            }
        )


        //进度刷新
        mViewModel.selectedIndex.observe(
            this,
            Observer { index ->
                if (index == null || index != 0) {
                    // selectedIndex reports progress. With 3 pages, 0 opens the dialog, 1 and 2
                    // update it, and 3 dismisses it and rebinds every page.
                    if (index == mViewModel.editDatas.value?.size) {
                        loadingDialog?.dismiss()
                        cropedAdapter.notifyDataSetChanged()
                    } else {
                        loadingDialog?.updateProgress(index!!)
                    }
                } else {

                    // A new dialog is built on each 0, replacing the reference to any earlier one.
                    loadingDialog = ProgressDialog(this)
                    loadingDialog?.message = "加载中"
                    loadingDialog?.updateProgress(0)
                    loadingDialog?.show()

                }
            }
        )


        //设置滤镜数据
        mViewModel.filterList.observe(
            this,
            Observer {
                filterAdapter.setData(it)
                // Once filters arrive, the current page's filter is highlighted.
                val picEditData = mViewModel.editDatas.value!![pageIndex]
                filterAdapter.setSelected(picEditData.filterId)
                filterAdapter.notifyDataSetChanged()
            }
        )

        //当前图片数据变化
        mViewModel.currentPic.observe(
            this,
            Observer {
                // For the two edit actions, each change to the current picture is broadcast with 0
                // on event_edit_pics_success.
                if (mViewModel.action == "action_edit_doc" || mViewModel.action == "action_edit_txt") {
                    LiveEventBus
                        .get("event_edit_pics_success", Int::class.java)
                        .post(0)
                }

                // finish does not end this block, so setData and the indicator update below still
                // run.
                if (mViewModel.editDatas.value?.isEmpty() == true) {
                    finish()
                }

                //通知adapter刷新
                mViewModel.editDatas.value?.let { cropedAdapter.setData(it) }
                cropedAdapter.notifyDataSetChanged()
                updatePageIndicator()


            }
        )


        with(binding.viewpager) {
            adapter = cropedAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Keeps pageIndex matched to swipes and arrow taps, so later filter and crop
                    // actions hit the visible page.
                    pageIndex = position
                    updatePageIndicator()


                    //如果是滤镜的话，设置选中滤镜状态
                    if (mViewModel.filterType.value == 1) {
                        // Only in filter mode is the newly shown page's filter highlighted in the
                        // list.
                        val picEditData = mViewModel.editDatas.value!![position]
                        filterAdapter.setSelected(picEditData.filterId)
                    }
                }
            })
            // Replaces any transformer set earlier on this pager.
            setPageTransformer(ScaleInTransformer())
        }

        // 21 is stored in EventReporter.pageIndex only when the user is logged out or not VIP.
        binding.btnDocConfirm.setOnClickListener {
            //OCR识别图片
            checkVipAndQuota(21)
        }
        binding.ivPagePre.setOnClickListener {
            //上一页
            if (binding.viewpager.currentItem != 0) {
                // Nothing happens on the first page.
                binding.viewpager.setCurrentItem(binding.viewpager.currentItem - 1, true)
            }
        }
        binding.ivPageNext.setOnClickListener {
            //下一页
            if (binding.viewpager.currentItem < cropedAdapter.data.size - 1) {
                // The last valid item is size - 1. With 4 pages, only items 0 to 2 can advance.
                binding.viewpager.setCurrentItem(binding.viewpager.currentItem + 1, true)
            }
        }

        // Text actions drop the second finish button and the recognition entry, relabel Finish to
        // start recognition and show its VIP icon. action_edit_txt only drops the second finish
        // button.
        if (action == "action_provider_txt" || action == "action_add_pics_txt") {
            //文字编
            binding.bottomPicsEditLayout.btnFinish2.visibility = View.GONE
            binding.bottomPicsEditLayout.llTextRecognition.visibility = View.GONE
            binding.bottomPicsEditLayout.btnFinish.text = "开始识别"
            ViewExt.visible(binding.bottomPicsEditLayout.ivFinishVipIcon2)
        } else if (action == "action_edit_txt") {
            //文字编
            binding.bottomPicsEditLayout.btnFinish2.visibility = View.GONE
        }
        binding.bottomPicsEditLayout.btnSecond.setOnClickListener {//滤镜
            // Setting filterType is enough, because the filterType observer switches the panels.
            mViewModel.filterType.value = 1
        }
        //结束编辑图片
        binding.bottomPicsEditLayout.btnFinish.setOnClickListener {
            // For text actions, Finish goes through the quota check with code 2. For other actions
            // it hands code 8 to PicsEditClickListener.
            if (action == "action_provider_txt" || action == "action_add_pics_txt") {
                //识别扫描
                checkVipAndQuota(2)
            } else {
                //结束编辑
                PicsEditClickListener(this, 8).onClick(it)
            }
        }

        //OCR识别
        binding.bottomPicsEditLayout.llTextRecognition.setOnClickListener {
            // 检查是否是VIP用户
            if (UserDataController.isLoggedIn()) {
                // Same steps as checkVipAndQuota(2): VIP users get a quota request, and everyone
                // else gets the VIP screen after EventReporter.pageIndex is set to 2.
                if (UserDataController.isVip()) {
                    //请求剩余识别次数
                    ViewExt.showLoading(this@PicsEditActivity, "请求网络中...")
                    mViewModel.checkUserInfoAndTextCount()
                } else {
                    EventReporter.pageIndex = 2
                    startActivity(Intent(this@PicsEditActivity, VipPackageActivity::class.java))
                }
            } else {
                EventReporter.pageIndex = 2
                startActivity(Intent(this@PicsEditActivity, VipPackageActivity::class.java))
            }
        }

        // Confirm applies the selected filter either to every page or only to the page shown,
        // depending on the check-all box.
        binding.bottomPicsEditFilterLayout.tvFilterConfirm.setOnClickListener {
            onFilterAllToggle(binding.bottomPicsEditFilterLayout)
        }

        // Cancel passes false as the last argument of setFilter, while the confirm path passes
        // true.
        binding.bottomPicsEditFilterLayout.tvFilterCancel.setOnClickListener {
            //取消
            mViewModel.setFilter(pageIndex, filterAdapter.selectedIndex(), false)
        }

        binding.rvFilterList.adapter = filterAdapter


        //菜单比例据边
        // The crop bar's buttons act on the page shown.
        binding.bottomPicsEditCropLayout.rotate.setOnClickListener {
            // Each crop-bar button builds a new PicsEditClickListener with its own code and
            // forwards the clicked view.
            PicsEditClickListener(this, 3).onClick(it)
        }
        binding.bottomPicsEditCropLayout.oneKey.setOnClickListener {
            PicsEditClickListener(this, 5).onClick(it)
        }
        binding.bottomPicsEditCropLayout.reset.setOnClickListener {
            PicsEditClickListener(this, 4).onClick(it)
        }
        // Goes through onBackPressed, so unsaved crop changes trigger the same confirm dialog as
        // the back key.
        binding.bottomPicsEditCropLayout.cancel.setOnClickListener {
            //和取消按钮一样
            onBackPressed()
        }
        //向左旋转
        binding.bottomPicsEditCropLayout.rotateLeft.setOnClickListener {
            PicsEditClickListener(this, 2).onClick(it)
        }
        // 设置默认选中状态
        binding.bottomPicsEditCropLayout.confirm.setOnClickListener {
            PicsEditClickListener(this, 1).onClick(it)
        }
        // 删除当前页
        binding.bottomPicsEditLayout.llDelete.setOnClickListener(PicsEditClickListener(this, 7))
        // A tap on a filter previews it on the page shown now.
        filterAdapter.setOnItemClickListener(CallbackDispatcher(8, this))

        // textCount is the result of the quota request. -1 offers a retry through
        // checkVipAndQuota(-1). 0 reports the monthly quota as used up. Any positive value starts
        // recognition. Other negative values only dismiss the loading view.
        mViewModel.textCount.observe(this) {
            ViewExt.dismissLoading()
            if (it == -1) {//识别失败，重新识别
                ConfirmDialog(this).apply {
                    message = "服务状态异常，请重新识别"
                    confirmText = "重新识别"


                    setOnConfirmListener(object : ConfirmDialog.ConfirmListener {
                        override fun onConfirm() {
                            checkVipAndQuota(-1)
                        }

                        override fun onCancel() {

                        }

                    })
                }.show()
            } else if (it == 0) {//提示 次数用完
                ConfirmDialog(this).apply {
                    message = "很抱歉，您本月的文字识别次数已用完"
                    setOnConfirmListener(object : ConfirmDialog.ConfirmListener {
                        override fun onConfirm() {
                        }

                        override fun onCancel() {

                        }

                    })
                }.show()
            } else if (it > 0) {
                // Only the two edit actions ask the scan to save the results.
                val isSaveData = action == "action_edit_doc" || action == "action_edit_txt"

                // With one page, the current page is scanned directly. With more pages, the
                // dialog's confirm scans all of them and its dismiss callback scans the page
                // shown.
                if (cropedAdapter.data.size == 1) {
                    //只有一张图片
                    ViewExt.showLoading(this@PicsEditActivity)
                    mViewModel.scanSingleImageTextAccurate(
                        binding.viewpager.currentItem,
                        isSaveData
                    )

                } else {
                    //多张图片，选择识别全部或当前
                    EditToTextDialog(this).apply {
                        onConfirm = {
                            ViewExt.showLoading(this@PicsEditActivity)
                            mViewModel.scanAllImageTextAccurate(isSaveData)
                        }
                        onDismiss = {
                            ViewExt.showLoading(this@PicsEditActivity)
                            mViewModel.scanSingleImageTextAccurate(
                                this@PicsEditActivity.binding.viewpager.currentItem,
                                isSaveData
                            )
                        }
                        show()
                    }
                }
            }
        }

        // A value above 0 opens the text screen. The edit actions open the detail of the first
        // picture's docId, so docPics must not be empty. The provider and add actions open the
        // editor with the current editDatas.
        mViewModel.pendingIndex.observe(this) {
            if (it > 0) {
                if (action == "action_edit_txt" || action == "action_edit_doc") {
                    //编辑模式
                    DocManagerTextActivity.Launcher.startDetail(
                        this,
                        mViewModel.docPics[0].docId
                    )
                } else if (action == "action_provider_doc" || action == "action_add_pics_doc") {
                    //选照片的模式，进入文字编辑页面
                    DocManagerTextActivity.Launcher.startEdit(
                        this, "ACTION_PROVIDER_DOC",
                        mViewModel.editDatas.value!!
                    )
                } else if (action == "action_provider_txt" || action == "action_add_pics_txt") {
                    DocManagerTextActivity.Launcher.startEdit(this, "ACTION_PROVIDER_TEXT", mViewModel.editDatas.value!!)
                }
            }

            // The loading view is dismissed for every value, including 0 and below.
            ViewExt.dismissLoading()
        }



        // Each event builds a new PicsEditObserver. The code is 0 here and 1 for the save-text
        // event below, and the event's list is passed on.
        LiveEventBus
            .get("event_edit_pics_re_text_success", ArrayList::class.java)
            .observe(
                this@PicsEditActivity,
                Observer {
                    PicsEditObserver(this@PicsEditActivity, 0).onChanged(it)
                }
            )

        LiveEventBus
            .get("event_to_edit_page_save_text_doc", ArrayList::class.java)
            .observe(
                this@PicsEditActivity,
                Observer {
                    PicsEditObserver(this@PicsEditActivity, 1).onChanged(it)
                }
            )
    }

    /**
     * Acts only in filter mode. A checked ivFilterCheckAll applies the selected filter to all
     * pages, otherwise only pageIndex gets it.
     */
    fun onFilterAllToggle(filterLayout: LayoutPicsFilterBottomBinding) {
        if (mViewModel.filterType.value == 1) {
            //滤镜
            if (filterLayout.ivFilterCheckAll.isChecked) {
                mViewModel.switchAllFilter(filterAdapter.selectedIndex())
            } else {
                mViewModel.setFilter(pageIndex, filterAdapter.selectedIndex(), true)
            }
        }
    }

    /**
     * The parameter hides the pageIndex field. Its value is only written to
     * EventReporter.pageIndex before the VIP screen opens. Callers pass 21, 2 or -1.
     */
    fun checkVipAndQuota(pageIndex : Int) {
        if (UserDataController.isLoggedIn()) {//已经登录
            //  检查是不是VIP用户
            if (UserDataController.isVip()) {//是VIP
                // 检查次数
                ViewExt.showLoading(this, "请求网络中...")
                mViewModel.checkUserInfoAndTextCount()
            }else{//不是VIP
                EventReporter.pageIndex = pageIndex

                startActivity(Intent(this, VipPackageActivity::class.java))
            }
        }else{//没登录
            EventReporter.pageIndex = pageIndex
            startActivity(Intent(this, VipPackageActivity::class.java))
        }
    }


    fun updatePageIndicator() {
        // With pageIndex 0 and 5 pages this shows 1/5.
        binding.tvPage.text = "${pageIndex + 1}/${cropedAdapter.data.size}"
    }

    override fun onBackPressed() {
        // In default mode the screen closes at once unless the view model reports unsaved changes,
        // in which case a confirm dialog asks first.
        if (mViewModel.filterType.value == 0) {
            //默认状态点击返回
            val checkEditDataChange = mViewModel.checkEditDataChange()
            if (checkEditDataChange) {
                ConfirmDialog(this).apply {
                    message = "修改尚未保存，确认退出吗？"
                    setOnConfirmListener(object : ConfirmDialog.ConfirmListener {
                        override fun onConfirm() {
                            this@PicsEditActivity.onBackPressedDispatcher.onBackPressed()
                        }

                        override fun onCancel() {
                        }
                    })
                }.show()
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
        } else if (mViewModel.filterType.value == 1 || mViewModel.filterType.value == 2) {
            //NOTE 滤镜、裁边页面的点击，如果图片发生了变化，就提示用户
            var result = false
            var index = 0
            // Scans pages until the first one whose filterId, rotate or pointList differs from its
            // dataTemp snapshot. Pages with no snapshot are skipped. contrast and sharpen are not
            // compared.
            while (index < cropedAdapter.data.size) {
                val picsEditCropedData = cropedAdapter.data[index]
                val dataTemp = picsEditCropedData.dataTemp
                if (dataTemp != null) {
                    if (picsEditCropedData.filterId != dataTemp.filterId ||
                        picsEditCropedData.rotate != dataTemp.rotate ||
                        !Arrays.equals(picsEditCropedData.pointList, dataTemp.pointList)
                    ) {
                        result = true
                        break
                    }
                }
                index++
            }
            if (result) {
                ConfirmDialog(this).apply {
                    message = "修改尚未保存，确认退出吗？"
                    setOnConfirmListener(object : ConfirmDialog.ConfirmListener {
                        override fun onConfirm() {
                            // Discarding calls cancelEdit on the adapter and returns to default
                            // mode. Cancelling the dialog keeps the current mode.
                            cropedAdapter.cancelEdit()
                            //默认
                            mViewModel.filterType.value = 0
                        }

                        override fun onCancel() {
                        }
                    })
                }.show()
            } else {
                //默认
                mViewModel.filterType.value = 0
            }
        } else {
            // A null or unknown mode also falls back to default instead of closing the screen.
            mViewModel.filterType.value = 0
        }

    }

    override fun onResume() {
        super.onResume()
        // Logs event 1 with the current action on every resume, not only the first.
        EventReporter.logProviderEvent(1, action)
    }


}
