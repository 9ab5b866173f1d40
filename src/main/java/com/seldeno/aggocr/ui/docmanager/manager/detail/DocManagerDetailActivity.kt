/*
 * Shows one stored document's pages in a list and lets the user reorder, select, delete, rename,
 * edit and share them. The document id arrives as an intent extra. initData wires the view
 * listeners, observes the view model's docWithPics LiveData and then asks the view model to load
 * that id, and bus events for added or edited pages reload it. A normal mode and a selection mode
 * share one adapter: its isEditMode flag decides which bars toggleEditMode shows, and
 * updateSelectionUi keeps the count, select-all label and share button in step. Sharing goes
 * through launchSelectList, which fills shareImgList before the lazily built share dialog reads it
 * to send a PDF or images.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.R
import com.seldeno.aggocr.databinding.ActivityDocManagerDetailBinding
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.edit.PicsEditActivity
import com.seldeno.aggocr.widget.dialog.EditTextDialog
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.lib_base.ext.collectWithLifecycle
import com.seldeno.lib_base.ext.launchCoroutine
import com.seldeno.lib_base.ext.safeFlow
import com.seldeno.lib_base.ext.showLoading
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Job
import log.Logger
import app.analytics.EventReporter
import app.analytics.ShareHelper
import app.analytics.WeChatLogin
import java.io.File

/**
 * Every method here reaches views through binding and data through viewModel, both typed by the
 * base class parameters and built on the given layout.
 */
class DocManagerDetailActivity :
    BaseVMBActivity<DocManagerDetailViewModel, ActivityDocManagerDetailBinding>(
        R.layout.activity_doc_manager_detail
    ) {

    /**
     * This one adapter holds the pages and also the edit-mode flag and selection count that
     * toggleEditMode and updateSelectionUi read.
     */
    val picsAdapter = DocManagerDetailPicsAdapter()
    var timestamp: Long = 0
    /**
     * Read from the intent in initData and reused by every reload; it stays 0 when the extra is
     * absent.
     */
    var docId: Int = DEFAULT_DOC_ID
    /**
     * Created in initData; editTextDialog returns it with !!, so that getter throws if read before
     * initData runs.
     */
    var renameDialog: EditTextDialog? = null
    /**
     * The running share-list collection; launchSelectList cancels it before starting another, so
     * an older collection cannot show the dialog after a newer one.
     */
    var selectJob: Job? = null
    /**
     * launchSelectList replaces its contents before each show, and the dialog callback reads it
     * only when a share type is picked.
     */
    val shareImgList: MutableList<String> by lazy { mutableListOf() }
    /**
     * Keeps the observer's open event to one per activity instance, though each reload from the
     * bus events runs the observer again.
     */
    var statsReported = false

    /**
     * Built on first use, so the callback always reads the latest shareImgList; with an empty list
     * a selection does nothing.
     */
    val shareDialog: ShareDialog by lazy {
        val dialog = ShareDialog(this, 1)
        dialog.onShareTypeSelected = { shareType, shareChannel ->
            if (shareImgList.isNotEmpty()) {
                if (shareType == AppConst.SHARE_TYPE_PDF) {
                    //生成pdf
                    showLoading(this@DocManagerDetailActivity, getString(R.string.loading))
                    // The PDF is built from the page paths and the current title text;
                    // PdfShareCollector gets the result with the chosen channel and the dialog.
                    collectWithLifecycle(
                        safeFlow(
                            viewModel.imageToPdf(
                                shareImgList,
                                binding.tvTitle.text.toString()
                            )
                        ),
                        this@DocManagerDetailActivity,
                        PdfShareCollector(shareChannel, this)
                    )
                } else if (shareType == AppConst.SHARE_TYPE_PICTURES) {//分享图片
                    if (shareChannel == AppConst.SHARE_CHANNEL_WECHAT) {//微信
                        // Exactly one image goes through the WeChat SDK as an image message; two
                        // or more go to ShareHelper.shareImages aimed at the WeChat package and
                        // share activity.
                        if (shareImgList.size == 1) {
                            //分享单张图片，走sdk
                            val wxImageObject = WXImageObject()
                            // From Android 7 (N) on, a file path cannot be handed to another app
                            // directly, so a URI from ShareHelper.getShareUri for the WeChat
                            // package is passed; older versions pass the plain path.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                wxImageObject.imagePath =
                                    ShareHelper.getShareUri(
                                        this@DocManagerDetailActivity,
                                        File(shareImgList[0]),
                                        AppConst.wechatPackage
                                    ).toString()
                            } else {
                                wxImageObject.imagePath = shareImgList[0]
                            }
                            val wxMediaMessage = WXMediaMessage()
                            wxMediaMessage.mediaObject = wxImageObject
                            val req = SendMessageToWX.Req()
                            // The current time in milliseconds, as a string, serves as the
                            // request's transaction id.
                            req.transaction = System.currentTimeMillis().toString()
                            req.message = wxMediaMessage
                            // WXSceneSession sends the image to a chat.
                            req.scene = SendMessageToWX.Req.WXSceneSession
                            req.userOpenId = "YOUR_WECHAT_APP_ID"
                            // The API object lives on WeChatLogin and is created here only if
                            // nothing has created it yet.
                            if (WeChatLogin.wxApi == null) {
                                WeChatLogin.wxApi =
                                    WXAPIFactory.createWXAPI(
                                        this@DocManagerDetailActivity,
                                        "YOUR_WECHAT_APP_ID", true
                                    )
                            }
                            WeChatLogin.wxApi?.sendReq(req)
                        } else {
                            ShareHelper.shareImages(
                                this@DocManagerDetailActivity,
                                shareImgList,
                                AppConst.wechatPackage,
                                AppConst.wechatShareActivity
                            )
                        }
                    } else if (shareChannel == AppConst.SHARE_CHANNEL_QQ) {//qq
                        ShareHelper.shareImages(
                            this@DocManagerDetailActivity,
                            shareImgList,
                            AppConst.qqPackage,
                            AppConst.qqJumpActivity
                        )
                    } else if (shareChannel == AppConst.SHARE_CHANNEL_SYSTEM) {//系统
                        // The system channel passes no package and no activity.
                        ShareHelper.shareImages(this@DocManagerDetailActivity, shareImgList, null, null)
                    }
                }
            }
        }
        dialog
    }

    override fun getImmersionView(): View {
        return binding.vStatusbar
    }

    override fun initData() {
        docId = intent.getIntExtra(DOC_ID_KEY, DEFAULT_DOC_ID)
        val itemAnimator = DefaultItemAnimator()
        // 去掉默认的刷新动画
        itemAnimator.supportsChangeAnimations = false
        binding.rvPics.itemAnimator = itemAnimator
        binding.rvPics.adapter = picsAdapter
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.detailBottom.llShare.setOnClickListener {
            launchSelectList(true)
        }
        binding.detailCheckBottom.llShare.setOnClickListener {
            launchSelectList(false)
        }

        // Runs on every load that getDocData triggers; a null result or an empty page list closes
        // the screen.
        viewModel.docWithPics.observe(this) { data ->
            if (data == null) {
                finish()
                return@observe
            }
            Logger.log("load data success pics size = ${data.pics.size}")

            // The emptiness check and the adapter both use the view model's picList rather than
            // data.pics.
            if (viewModel.picList.isEmpty()) {
                finish()
                return@observe
            }
            //首次加载时记录文档打开
            if (!statsReported) {
                statsReported = true
                EventReporter.logFileEvent(getDocType(), 1)
            }
            // The text-edit entry is shown when the document type is 1 or any page already has
            // text content.
            if (viewModel.docWithPics.value?.doc?.type == 1 || viewModel.docWithPics.value?.pics?.any { it.textContent != null } == true) {
                binding.tvEditText.visibility = View.VISIBLE
            }

            // setList is followed by a full refresh, so every page row redraws.
            picsAdapter.setList(viewModel.picList)
            picsAdapter.notifyDataSetChanged()
            binding.tvTitle.text = data.doc.title
        }

        renameDialog = EditTextDialog(this).apply {
            title = "重命名"
            setOnConfirmListener(DocManagerDetailEditListener(this@DocManagerDetailActivity))
        }
        val footer = LayoutInflater.from(this).inflate(R.layout.item_doc_detail_bottom, null, false)
        picsAdapter.addFooterView(footer)

        // Item clicks and child clicks both go to DocManagerDetailItemListener, in two separate
        // instances.
        picsAdapter.setOnItemChildClickListener(DocManagerDetailItemListener(this))
        picsAdapter.setOnItemClickListener(DocManagerDetailItemListener(this))
        // 开启拖拽排序
        picsAdapter.draggableModule.isDragEnabled = true
        // Drag reordering is reported to DocManagerDetailDragListener, which gets this activity.
        picsAdapter.draggableModule.setOnItemDragListener(DocManagerDetailDragListener(this))

        // The title and the rename icon share the same listener code, 2.
        binding.tvTitle.setOnClickListener(DocManagerDetailClickListener(2, this))
        binding.ivRename.setOnClickListener(DocManagerDetailClickListener(2, this))
        binding.detailCheckTop.back.setOnClickListener {
            // The adapter's edit state is cleared first, so toggleEditMode then reads isEditMode
            // as false and restores the normal bars.
            picsAdapter.exitEditMode()
            toggleEditMode()
        }
        binding.detailCheckTop.selectAllText.setOnClickListener {
            picsAdapter.toggleSelectAll()
            // Refreshes the count and labels after the adapter flips its selection.
            updateSelectionUi()
        }
        binding.detailBottom.llShare.setOnClickListener {
            launchSelectList(true)
        }
        binding.detailCheckBottom.llShare.setOnClickListener {
            //分享选中
            launchSelectList(false)
        }
        binding.detailBottom.llEditPic.setOnClickListener {
            // The flag must be set before toggleEditMode, which reads it to choose the bars.
            picsAdapter.isEditMode = true
            toggleEditMode()
        }
        binding.detailBottom.llAddPic.setOnClickListener(DocManagerDetailClickListener(7, this))
        binding.detailCheckBottom.llDelete.setOnClickListener(DocManagerDetailClickListener(6, this))

        binding.tvEditText.setOnClickListener(DocManagerDetailClickListener(1, this))
        // The first load starts only after every listener and observer is in place.
        viewModel.getDocData(docId)

        // Both bus events reload the same docId; the posted Int value is not read.
        LiveEventBus.get("event_add_pics", Int::class.java)
            .observe(this, Observer {
                viewModel.getDocData(docId)
            })
        LiveEventBus.get("event_edit_pics_success", Int::class.java)
            .observe(this, Observer {
                viewModel.getDocData(docId)
            })
    }

    /**
     * Returns -1 until the first load fills docWithPics.
     */
    fun getDocType() = viewModel.docWithPics.value?.doc?.type ?: -1

    /** The document's type under the name the click listener reads. */
    val docType: Int
        @JvmName("docTypeValue") get() = getDocType()

    /** The rename dialog under the name the click listener reads; set up in initData. */
    val editTextDialog: EditTextDialog
        get() = renameDialog!!

    fun updateSelectionUi() {
        // With 2 of 5 pages selected this reads 已选2项 and the label stays 全选; at 5 of 5 it becomes
        // 取消全选, and with no pages 0 equals 0, so it also shows 取消全选.
        binding.detailCheckTop.countText.text = "已选${picsAdapter.selectedCount}项"
        if (picsAdapter.selectedCount == picsAdapter.data.size) {
            binding.detailCheckTop.selectAllText.text = "取消全选"
        } else {
            binding.detailCheckTop.selectAllText.text = "全选"
        }

        // Share is disabled while nothing is selected.
        if (picsAdapter.selectedCount > 0) {
            binding.detailCheckBottom.llShare.setEnable(true)
        } else {
            binding.detailCheckBottom.llShare.setEnable(false)
        }
    }

    fun toggleEditMode() {
        // The hidden normal bars use INVISIBLE and keep their space, while the hidden selection
        // bars use GONE.
        if (picsAdapter.isEditMode) {
            binding.clTitle.visibility = View.INVISIBLE
            binding.detailCheckTop.container.visibility = View.VISIBLE
            binding.detailCheckBottom.llCheckBottom.visibility = View.VISIBLE
            binding.detailBottom.llBottom.visibility = View.INVISIBLE
        } else {
            binding.clTitle.visibility = View.VISIBLE
            binding.detailCheckTop.container.visibility = View.GONE
            binding.detailCheckBottom.llCheckBottom.visibility = View.GONE
            binding.detailBottom.llBottom.visibility = View.VISIBLE
        }
        // Runs on both branches, so entering selection mode shows the current count right away.
        updateSelectionUi()
    }

    fun launchSelectList(shareAll: Boolean) {
        selectJob?.cancel()
        selectJob = launchCoroutine(this) {
            safeFlow(viewModel.getSelectDocList(shareAll)).collect {
                // A null or empty result leaves shareImgList and the dialog untouched.
                if (it.isNullOrEmpty()) return@collect
                shareImgList.clear()
                shareImgList.addAll(it)
                shareDialog.show()
            }
        }
    }

    fun openPicsEditor(position: Int) {
        // Copies every loaded page into an ArrayList for the intent; position picks the page the
        // editor opens on.
        val picList = arrayListOf<DocPics>()
        viewModel.docWithPics.value?.pics?.forEach {
            picList.add(it)
        }
        val action =
            if (viewModel.docWithPics.value?.doc?.type == 0) "action_edit_doc" else "action_edit_txt"
        Intent().let {
            it.putExtra("key_pics_params", picList)
            it.putExtra("key_pics_index_params", position)
            it.putExtra("key_action", action)
            it.setClass(this, PicsEditActivity::class.java)
            startActivity(it)
        }
    }

    override fun onBackPressed() {
        // In selection mode Back leaves that mode instead of closing the screen.
        if (picsAdapter.isEditMode) {
            picsAdapter.exitEditMode()
            toggleEditMode()
        } else {
            super.onBackPressed()
        }
    }

    companion object Launcher {

        fun start(context: Context, docId: Int) {
            context.startActivity(Intent(context, DocManagerDetailActivity::class.java).apply {
                putExtra(DOC_ID_KEY, docId)
            })
        }

        /** For the Java listeners: shares all pages, or only the selected ones. */
        @JvmStatic
        fun launchSelectList(activity: DocManagerDetailActivity, shareAll: Boolean) {
            // Delegates to the instance method, so the cancel-then-collect order is the same from
            // Java.
            activity.launchSelectList(shareAll)
        }

        private const val DOC_ID_KEY = "key_doc_id"
        /**
         * The same value the docId field starts with, so a missing extra and the unset field
         * agree.
         */
        private const val DEFAULT_DOC_ID = 0
    }

    override fun onResume() {
        super.onResume()
        // Logs on every resume, besides the once-only event in the observer; if data has not
        // loaded yet the type reads -1.
        EventReporter.logFileEvent(getDocType(), 1)
    }
}
