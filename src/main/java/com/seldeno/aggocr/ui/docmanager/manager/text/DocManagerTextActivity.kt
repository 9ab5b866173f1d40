/*
 * Shows a document's pages in a pager with their recognised text, which the user can edit,
 * recognise again, copy, share and save. Pages flow from the view model's picsData into
 * picAdapter, and refreshPageState redraws the page label, text and buttons when the data, the
 * selected page or a scan result changes. Recognition runs in order: checkQuotaAndScan checks
 * login and VIP and asks for the remaining count, the checkTextCount observer starts the scan, and
 * the scanProgress observer ends the loading state. saveAndFinish saves through the view model or
 * posts the pages on LiveEventBus, as the KEY_ACTION extra decides.
 */
package com.seldeno.aggocr.ui.docmanager.manager.text

import app.analytics.EventReporter
import app.analytics.ShareHelper
import app.analytics.WeChatLogin
import android.content.Intent
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.viewpager2.widget.ViewPager2
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.R
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.databinding.ActivityDocManagerTextBinding
import com.seldeno.aggocr.ui.camera.CallbackObserver
import com.seldeno.aggocr.ui.camera.CameraActionClickListener
import com.seldeno.aggocr.ui.docmanager.manager.detail.ShareDialog
import com.seldeno.aggocr.ui.edit.EditToTextDialog
import com.seldeno.aggocr.ui.edit.PicsEditActivity
import com.seldeno.aggocr.ui.vip.VipPackageActivity
import com.seldeno.aggocr.widget.dialog.ConfirmDialog
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.lib_base.ext.CoroutineExt
import com.seldeno.lib_base.ext.ViewExt
import com.seldeno.lib_base.ext.collectResult
import com.seldeno.lib_base.ext.toResultFlow
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 文件管理-文字识别
 */
class DocManagerTextActivity :
    BaseVMBActivity<DocManagerTextViewModel, ActivityDocManagerTextBinding>(R.layout.activity_doc_manager_text) {

    /**
     * Zero means no stored document: initView then takes the pages from the KEY_EDIT_PICS extra
     * instead of handing an id to the view model.
     */
    private var docId: Int = 0

    /**
     * Zero-based position of the selected page, kept by the page callback and used only for the
     * "n/total" label.
     */
    private var pageIndex: Int = 0

    /**
     * Text the share dialog sends; while it is null or empty, picking any share option does
     * nothing.
     */
    var sharedText: String? = null

    /**
     * Overwritten in initView from the KEY_ACTION extra; saveAndFinish branches on it.
     */
    private var action: String = "KEY_ACTION_BY_DETAIL"

    /**
     * Holds the page list the pager shows; refreshPageState, the edit listener and the scan check
     * read its data by pager position.
     */
    val picAdapter = DocManagerTextPicAdapter()
    /**
     * Built on first use; its callback routes a choice of format and channel: Word goes through a
     * docx conversion, text goes to WeChat, QQ or the system share, and any other combination does
     * nothing.
     */
    val shareDia: ShareDialog by lazy {
        ShareDialog(this, 2).apply {
            onShareTypeSelected = { shareType: Int, shareChannel: Int ->
                val activity = this@DocManagerTextActivity
                if (!activity.sharedText.isNullOrEmpty()) {
                    if (shareType == AppConst.SHARE_TYPE_WORD) {
                        ViewExt.showLoading(activity, activity.getString(R.string.loading))
                        val text = activity.sharedText!!
                        // The pattern reaches milliseconds, so two exports made in the same second
                        // still get different file names.
                        val time = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS").format(Date(System.currentTimeMillis()))
                        val name = activity.getString(R.string.text_recognition) + "_" + time
                        // The conversion result, success or failure, goes to DocxShareCollector
                        // together with the chosen channel.
                        activity.viewModel.txtToDocx(text, name).toResultFlow()
                            .collectResult(activity, DocxShareCollector(shareChannel, activity))
                    } else if (shareType == AppConst.SHARE_TYPE_TEXT) {
                        if (shareChannel == AppConst.SHARE_CHANNEL_WECHAT) {
                            var text = activity.sharedText!!
                            // 微信文本分享内容与描述长度受限
                            val shareText = if (text.length > 10240) text.substring(0, 10240) else text
                            val textObject = WXTextObject()
                            textObject.text = shareText
                            val message = WXMediaMessage()
                            message.mediaObject = textObject
                            if (text.length > 40) {
                                text = text.substring(0, 40)
                            }
                            message.description = text
                            val req = SendMessageToWX.Req()
                            req.transaction = System.currentTimeMillis().toString()
                            req.message = message
                            // WXSceneSession sends the text to a chat rather than to Moments.
                            req.scene = SendMessageToWX.Req.WXSceneSession
                            req.userOpenId = "YOUR_WECHAT_APP_ID"
                            val api: IWXAPI? = WeChatLogin.api
                            val noApi = when (api) {
                                null -> true
                                is List<*> -> api.isEmpty()
                                is Map<*, *> -> api.isEmpty()
                                else -> false
                            }
                            // When no API object is stored, one is created and kept in
                            // WeChatLogin.api so later shares reuse it.
                            if (noApi) {
                                WeChatLogin.api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true)
                            }
                            WeChatLogin.api?.sendReq(req)
                        } else if (shareChannel == AppConst.SHARE_CHANNEL_QQ) {
                            val text = activity.sharedText!!
                            // QQ sharing targets the package and activity from AppConst; the
                            // system channel below passes null for both.
                            ShareHelper.shareText(activity, text, AppConst.qqPackage, AppConst.qqJumpActivity)
                        } else if (shareChannel == AppConst.SHARE_CHANNEL_SYSTEM) {
                            val text = activity.sharedText!!
                            ShareHelper.shareText(activity, text, null, null)
                        }
                    }
                }
            }
        }
    }

    override fun isImmersionEnabled(): Boolean = true

    override fun initView() {
        // The `!!` throws if KEY_ACTION is missing; both Launcher methods always set it.
        action = intent.getStringExtra("KEY_ACTION")!!

        docId = intent.getIntExtra("KEY_DOC_ID", 0)
        if (docId == 0) {
            // In edit mode the pages come from the caller as parcelables and no docId is given to
            // the view model.
            viewModel.picEditList = intent.getParcelableArrayListExtra("KEY_EDIT_PICS")
        } else {
            viewModel.docId = docId
        }

        viewModel.picsData.observe(this, CallbackObserver({
            val size = it.size
            // Keeps every page attached, so swiping does not rebind pages. The pager takes no
            // limit below 1, which an empty list would give.
            binding.viewPager.offscreenPageLimit = size.coerceAtLeast(1)
            picAdapter.setList(it)
            // Redrawn after setList so the label count and the shown text match the new list.
            refreshPageState(this)
        }, 1))

        CoroutineExt.launchSafely(viewModel, blockSuccess = viewModel.initDataBlock())

        viewModel.checkTextCount.observe(this, CallbackObserver({
            // Hides the loading shown by checkQuotaAndScan before any result is handled.
            ViewExt.dismissLoading()
            // -1 offers a retry through checkQuotaAndScan, 0 means the monthly count is used up
            // and the dialog only closes, and a positive count starts a scan; other negative
            // values show nothing.
            when {
                it == -1 -> { //异常
                    val dialog = ConfirmDialog(this)
                    dialog.message = "服务状态异常，请重新识别"
                    dialog.confirmText = "重新识别"
                    dialog.setOnConfirmListener(object : ConfirmDialog.ConfirmListener {
                        override fun onConfirm() {
                            checkQuotaAndScan()
                        }

                        override fun onCancel() {
                        }
                    })
                    dialog.show()
                }
                it == 0 -> {
                    val dialog = ConfirmDialog(this)
                    dialog.message = "很抱歉，您本月的文字识别次数已用完"
                    dialog.setOnConfirmListener(object : ConfirmDialog.ConfirmListener {
                        override fun onConfirm() {
                        }

                        override fun onCancel() {
                        }
                    })
                    dialog.show()
                }
                it > 0 -> {
                    val allImageCount = picAdapter.data.size
                    // One page is scanned directly; with several, the dialog's confirm scans every
                    // page and its dismiss callback scans only the current one.
                    if (allImageCount == 1) {
                        ViewExt.showLoading(this)
                        CoroutineExt.launchSafely(
                            viewModel,
                            blockSuccess = { viewModel.scanSingleImageTextAccurate(binding.viewPager.currentItem) },
                            blockError = viewModel.scanSingleImageTextAccurateError()
                        )
                    } else {
                        val editDialog = EditToTextDialog(this)
                        editDialog.onConfirm = {
                            ViewExt.showLoading(this)
                            CoroutineExt.launchSafely(
                                viewModel,
                                blockSuccess = { viewModel.scanAllImageTextAccurate() },
                                blockError = viewModel.scanAllImageTextAccurateError()
                            )
                        }
                        editDialog.onDismiss = {
                            ViewExt.showLoading(this)
                            CoroutineExt.launchSafely(
                                viewModel,
                                blockSuccess = { viewModel.scanSingleImageTextAccurate(binding.viewPager.currentItem) },
                                blockError = viewModel.scanSingleImageTextAccurateError()
                            )
                        }
                        editDialog.show()
                    }
                }
            }
            // After a scan, the loading indicator is hidden and the current page is redrawn with
            // its new text.
            // The observer of an earlier check goes first, so each scan result is handled once.
            viewModel.scanProgress.removeObservers(this)
            viewModel.scanProgress.observe(this, CallbackObserver({
                ViewExt.dismissLoading()
                refreshPageState(this)
            }, 0))
        }, 2))

        binding.viewPager.adapter = picAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Stored before refreshPageState so the label shows the new position, e.g.
                // position 1 of 3 pages shows "2/3".
                pageIndex = position
                refreshPageState(this@DocManagerTextActivity)
            }
        })

        binding.actionBack.setOnClickListener(TextActionListener(3, binding))
        binding.actionTakePics.setOnClickListener(CameraActionClickListener(binding, this, CameraActionClickListener.ACTION_NEXT_PIC))
        binding.actionClear.setOnClickListener(TextActionListener(0, this))
        binding.actionBackup.setOnClickListener(TextActionListener(1, this))
        binding.fvReText.setOnClickListener(ReTextClickListener(this))
        binding.actionShare.setOnClickListener(TextActionListener(2, this))
        binding.fvCopy.setOnClickListener(CopyClickListener(binding, this))
        // Typed text goes into the page shown, so that saving, copying and sharing take it.
        binding.etText.doAfterTextChanged { typed ->
            picAdapter.data.getOrNull(binding.viewPager.currentItem)?.docPics?.let {
                // The comparison skips echoes of refreshPageState's setText: a page with null text
                // shows "" in the field, "" equals (null ?: ""), so textContent stays null and the
                // page still counts as never recognised.
                if (typed.toString() != (it.textContent ?: "")) it.textContent = typed.toString()
            }
        }
    }

    /**
     * Runs the save path chosen by action, then always finishes.
     */
    fun saveAndFinish() {
        if (action == "KEY_ACTION_BY_DETAIL") {
            // Detail mode writes back through updatePics only when the view model reports changed
            // text.
            if (viewModel.hasChangedText()) {
                CoroutineExt.launchSafely(viewModel, blockSuccess = { viewModel.updatePics() })
            }
        } else if (action == "ACTION_PROVIDER_DOC") {
            // Provider modes hand every page object back to the caller over LiveEventBus instead
            // of saving; they differ only in the event key. Any other action finishes without
            // saving.
            val pics = arrayListOf<Any>()
            viewModel.picsData.value?.forEach { pics.add(it.docPics) }
            LiveEventBus.get("event_edit_pics_re_text_success", ArrayList::class.java).post(pics)
        } else if (action == "ACTION_PROVIDER_TEXT") {
            val pics = arrayListOf<Any>()
            viewModel.picsData.value?.forEach { pics.add(it.docPics) }
            LiveEventBus.get("event_to_edit_page_save_text_doc", ArrayList::class.java).post(pics)
        }
        finish()
    }

    /**
     * Runs before any new recognition: a user who is logged out or not VIP is sent to
     * VipPackageActivity and nothing is requested. Otherwise the count check starts and its answer
     * arrives through the checkTextCount observer.
     */
    fun checkQuotaAndScan() {
        if (!UserDataController.isLoggedIn()) {
            EventReporter.itemIndex = -1
            startActivity(Intent(this, VipPackageActivity::class.java))
            return
        }
        if (!UserDataController.isVip()) {
            EventReporter.itemIndex = -1
            startActivity(Intent(this, VipPackageActivity::class.java))
            return
        }
        ViewExt.showLoading(this, "请求网络中...")
        CoroutineExt.launchSafely(
            viewModel,
            blockSuccess = { viewModel.checkUserInfoAndTextCount() },
            blockError = viewModel.checkUserInfoAndTextCountError()
        )
    }

    /**
     * With changed text the user is asked first: confirm saves and finishes, cancel closes only
     * the dialog and stays on the screen. Without changes back works as normal.
     */
    override fun onBackPressed() {
        if (viewModel.hasChangedText()) {
            val dialog = ConfirmDialog(this)
            dialog.message = "是否保存修改的内容？"
            dialog.setOnConfirmListener(object : ConfirmDialog.ConfirmListener {
                override fun onConfirm() {
                    saveAndFinish()
                }

                override fun onCancel() {

                }
            })
            dialog.show()
            return
        }
        super.onBackPressed()
    }

    /**
     * Both entry points set KEY_ACTION; startDetail supplies a docId, while startEdit leaves it
     * out so initView reads 0 and takes the edit path.
     */
    object Launcher {
        fun startDetail(activity: PicsEditActivity, docId: Int) {
            EventReporter.itemIndex = -1
            val intent = Intent(activity, DocManagerTextActivity::class.java)
            intent.putExtra("KEY_DOC_ID", docId)
            intent.putExtra("KEY_ACTION", "KEY_ACTION_BY_DETAIL")
            activity.startActivity(intent)
        }

        fun startEdit(activity: PicsEditActivity, action: String, picEditList: ArrayList<*>) {
            EventReporter.itemIndex = 1
            val intent = Intent(activity, DocManagerTextActivity::class.java)
            intent.putExtra("KEY_EDIT_PICS", picEditList)
            intent.putExtra("KEY_ACTION", action)
            activity.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared EventReporter.itemIndex that startEdit sets to 1.
        EventReporter.itemIndex = -1
    }

    companion object {
        fun refreshPageState(activity: DocManagerTextActivity) {
            val binding = activity.binding

            // The label is one-based over itemCount; with an empty list it reads "1/0" and the
            // rest of the method is skipped.
            val imageTextIndex = (activity.pageIndex + 1).toString() + "/" + activity.picAdapter.itemCount
            binding.imageTextIndex.text = imageTextIndex

            if (activity.picAdapter.data.size > 0) {
                // Page content follows the pager's currentItem, not pageIndex.
                val currentPage = activity.picAdapter.data[binding.viewPager.currentItem]
                val pageText = currentPage.docPics.textContent
                // Null text means the page was never recognised, an empty string means recognition
                // found nothing; both show a message, offer first-time recognition and disable
                // copy and share.
                if (pageText.isNullOrEmpty()) {
                    binding.tvTextUnknown.visibility = View.VISIBLE
                    if (pageText == null) {
                        binding.tvTextUnknown.text = "未对此图片进行文字识别"
                    } else {
                        binding.tvTextUnknown.text = "当前图片并未识别到文字，请拍摄更清晰的图片"
                    }

                    binding.tvText.visibility = View.GONE
                    binding.etText.setText(pageText)

                    val label = activity.getString(R.string.text_recognition)
                    binding.fvReText.setText(label)
                    binding.fvReText.setImageResId(R.mipmap.icon_text_recognition)

                    binding.fvCopy.setEnable(false)
                    binding.actionShare.setEnable(false)
                } else {
                    binding.tvTextUnknown.visibility = View.GONE
                    binding.tvText.visibility = View.VISIBLE
                    binding.etText.setText(pageText)

                    // Pages with text offer re-identification and enable copy and share.
                    val label = activity.getString(R.string.re_identify)
                    binding.fvReText.setText(label)
                    binding.fvReText.setImageResId(R.mipmap.icon_re_text)

                    binding.fvCopy.setEnable(true)
                    binding.actionShare.setEnable(true)
                }
            }
        }
    }
}
