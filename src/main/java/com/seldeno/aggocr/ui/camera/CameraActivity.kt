/*
 * Runs a capture screen that binds the back camera's preview and still capture to this activity's
 * lifecycle, collects the captured pictures and passes them to PicsEditActivity. initData reads
 * the action and document id from the intent, sets up CameraX, wires the buttons and swipe
 * gestures, and builds one or two mode tabs in a ViewPager2 based on the action. Each saved
 * picture comes back through addCapturedPic, which updates the thumbnail and badge and, in two-tab
 * modes, keeps only the tab under the current page. The view model's docPics result and event-bus
 * messages decide which editor action to launch and when the screen finishes.
 */
package com.seldeno.aggocr.ui.camera

import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.view.Surface
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.analytics.EventReporter
import com.seldeno.aggocr.databinding.ActivityCameraBinding
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics
import com.seldeno.aggocr.ui.edit.PicsEditActivity
import com.seldeno.aggocr.ui.mediaselector.GalleryItemData
import com.seldeno.aggocr.widget.dialog.ConfirmDialog
import com.seldeno.aggocr.widget.dialog.ProgressDialog
import com.seldeno.lib_base.R
import com.seldeno.lib_base.base.BaseVMBActivity
import com.bumptech.glide.Glide
import com.google.common.util.concurrent.ListenableFuture
import com.jeremyliao.liveeventbus.LiveEventBus
import com.to.aboomy.pager2banner.ScaleInTransformer
import log.Logger
import util.VibratorHelper

/**
 * - 相机拍摄页面；
 * - [ACTION_ADD_DOC]、[ACTION_ADD_TEXT]：
 *      - 文档、文本两个tab，拍摄后按当前tab启动`PicsEditActivity`；
 * - [ACTION_ADD_DOC_PICS]、[ACTION_ADD_TEXT_PICS]：
 *      - 只有一个tab，拍摄多张后启动`PicsEditActivity`；
 */
class CameraActivity :
    BaseVMBActivity<CameraViewModel, ActivityCameraBinding>(com.seldeno.aggocr.R.layout.activity_camera) {
    /**
     * Holds the intent keys and the four actions that initData switches on; any other action
     * string leaves the tab list empty.
     */
    companion object Starter {
        const val KEY_ACTION = "KEY_ACTION"
        const val KEY_DOC_ID = "KEY_DOC_ID"
        const val ACTION_ADD_DOC = "ACTION_ADD_DOC"
        const val ACTION_ADD_TEXT = "ACTION_ADD_TEXT"
        const val ACTION_ADD_DOC_PICS = "ACTION_ADD_DOC_PICS"
        const val ACTION_ADD_TEXT_PICS = "ACTION_ADD_TEXT_PICS"

        /**
         * 文档拍摄： action = [ACTION_ADD_DOC]
         * 文本拍摄： action = [ACTION_ADD_TEXT]
         */
        fun start(activity: FragmentActivity, action: String, docId: Int) {
            val intent = Intent(activity, CameraActivity::class.java).apply {
                putExtra(KEY_ACTION, action)
                putExtra(KEY_DOC_ID, docId)
            }
            activity.startActivity(intent)
        }
    }
    /**相机拍摄帮助类*/
    private lateinit var imageCapture: ImageCapture
    /**
     * Stays null until the camera provider future completes and the use cases are bound, so
     * anything that reads it before then gets null.
     */
    var cameraControl: CameraControl? = null
    /**
     * Starts off, and nothing in this file changes it.
     */
    var isTorchOn = false
    var progressDialog: ProgressDialog? = null
    /**启动页传入的参数*/
    lateinit var action: String
    var docId = 0
    /**已拍摄的图片*/
    val capturedPics = ArrayList<GalleryItemData>()
    private val tabs = ArrayList<CameraTabData>()
    /**
     * Created on first access in initData. The item click listener installed here is replaced in
     * initData by one built with code 1.
     */
    val tabAdapter by lazy {
        CameraTabAdapter().apply {
            setOnItemClickListener(CameraItemClickListener(this@CameraActivity, CameraItemClickListener.ITEM_TAB))
        }
    }
    /**
     * Registered in a property initializer because AndroidX accepts result registrations only
     * before the activity reaches STARTED.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CameraResultListener(this))

    override fun initData() {
        // A missing action becomes an empty string, which matches no branch below: no tabs are
        // added, no page is chosen, and docPics results launch nothing.
        action = intent.getStringExtra(KEY_ACTION) ?: ""
        docId = intent.getIntExtra(KEY_DOC_ID, 0)
        /*
         * 相机初始化
         * */
        val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> =
            ProcessCameraProvider.getInstance(this)
        // Built before the provider is ready so that the click listener can hold it at once. It is
        // attached to the camera only inside the listener, with low-latency mode, a 4:3 target and
        // a fixed rotation of 0.
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetAspectRatio(AspectRatio.RATIO_4_3)
            .setTargetRotation(Surface.ROTATION_0)
            .build()
        // Runs on the main thread once the provider future has completed, so get() returns without
        // waiting.
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            val preview = Preview.Builder()
                .build()
            // 绑定预览
            val surfaceProvider = mBinding.previewView.surfaceProvider
            preview.setSurfaceProvider(surfaceProvider)
            // 绑定预览到相机中
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
            // The provider is shared across the process, so use cases already bound are cleared
            // first. bindToLifecycle then opens and closes the camera in step with this activity.
            cameraProvider.unbindAll()
            val camera =
                cameraProvider.bindToLifecycle(this, cameraSelector, imageCapture, preview)
            cameraControl = camera.cameraControl
        }, ContextCompat.getMainExecutor(this))

        // 拍摄图片
        val takePictureListener = CameraActionClickListener(this@CameraActivity, imageCapture, CameraActionClickListener.ACTION_TAKE_PICTURE)
        mBinding.pictureCaptureBtn.setOnClickListener(takePictureListener)
        // 状态栏高度
        val param = mBinding.topBar.statusBar.layoutParams
        // Looks up the platform status bar height by resource name and sizes the spacer view to it
        // by changing its layout params in place.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = resources.getDimensionPixelSize(id)
        param.height = statusBarHeight
        // 顶部导航栏
        mBinding.topBar.backIconArea.setOnClickListener(BackClickListener(0))
        mBinding.topBar.ivFlash.setOnClickListener(CameraClickListener(this, CameraClickListener.ACTION_FLASH_LIGHT))
        mBinding.topBar.backControl.setOnClickListener(CameraClickListener(this, CameraClickListener.ACTION_CLOSE))
        // 按action添加tab
        tabs.clear()
        // Records whether the screen started in a two-tab mode. The delete-event observer below
        // reads it.
        val addDocAction = (action == ACTION_ADD_DOC || action == ACTION_ADD_TEXT)
        // Kept as locals so the delete observer can compare adapter entries against these exact
        // objects by identity.
        val scanningDoc: CameraTabData = CameraTabData.SCANNING
        val ocr = CameraTabData.RECOGNITION
        // ACTION_ADD_DOC and ACTION_ADD_TEXT give [SCANNING, RECOGNITION], ACTION_ADD_DOC_PICS
        // gives [SCANNING], and ACTION_ADD_TEXT_PICS gives [RECOGNITION].
        when (action) {
            ACTION_ADD_DOC, ACTION_ADD_TEXT -> {
                tabs.add(scanningDoc)
                tabs.add(ocr)
            }
            ACTION_ADD_DOC_PICS -> {
                tabs.add(scanningDoc)
            }
            ACTION_ADD_TEXT_PICS -> {
                tabs.add(ocr)
            }
        }
        tabAdapter.setList(tabs)
        tabAdapter.setOnItemClickListener(CameraItemClickListener(this, 1))
        mBinding.viewPager2.apply {
            adapter = tabAdapter
            // Setting the limit to the tab count keeps every tab page created.
            setOffscreenPageLimit(tabs.size)

            setPageTransformer(ScaleInTransformer())

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Keeps the highlighted tab in step with the page and gives haptic feedback: the
                // predefined click effect from Android 12 (S) on, and a 100 ms pulse on older
                // versions.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    tabAdapter.setSelectedPosition(position)
                    // 添加震动
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        val vibrationEffect =
                            VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)
                        VibratorHelper.get(
                            this@CameraActivity
                        ).vibrate(vibrationEffect)
                    } else {
                        val milliseconds: Long = 100
                        VibratorHelper.get(
                            this@CameraActivity
                        ).vibrate(milliseconds)
                    }
                }
            })
        }

        mBinding.viewPager2.apply {
            // 上一个
            mBinding.scrollLast.setOnClickListener(ScrollLastClickListener(this@CameraActivity, mBinding))
            // 下一个
            mBinding.scrollNext.setOnClickListener(ScrollNextClickListener(this@CameraActivity, mBinding))

            // Direction 1 moves to the next page and 3 to the previous one; any other value is
            // ignored. scrollToPage drops moves past either end.
            mBinding.sgView.gestureCallback = { direction ->
                when (direction) {
                    // 下一个
                    1 -> {
                        scrollToPage(mBinding.viewPager2.currentItem + 1)
                    }
                    // 上一个
                    3 -> {
                        scrollToPage(mBinding.viewPager2.currentItem - 1)
                    }
                }
            }
        }

        // Highlights page 0 first. For ACTION_ADD_TEXT, the jump to page 1 below changes the page,
        // and the page callback then moves the highlight there.
        tabAdapter.setSelectedPosition(0)
        // 滚动到匹配位置
        mBinding.viewPager2.apply {
            // Text mode opens on its second tab, RECOGNITION. Every single-tab action opens on
            // page 0, its only tab.
            if (action == ACTION_ADD_DOC) {
                setCurrentItem(0, false)
            } else if (action == ACTION_ADD_TEXT) {
                setCurrentItem(1, false)
            } else if (action == ACTION_ADD_TEXT_PICS) {
                setCurrentItem(0, false)
            } else if (action == ACTION_ADD_DOC_PICS) {
                setCurrentItem(0, false)
            }
        }
        EventReporter.logCameraEvent(1, action)
        mBinding.editActionBtn.setOnClickListener(CameraClickListener(this, CameraClickListener.ACTION_COMPLETED))
        // Progress reaches the dialog only when progressDialog is non-null; otherwise it is only
        // logged.
        viewModel.progress.observe(this) {
            Logger.log("progressCount = $it")
            progressDialog?.updateProgress(it)
        }
        // Dismisses any progress dialog and ignores an empty result. In two-tab modes the tab
        // under the current page picks the editor. Example: in ACTION_ADD_DOC the user moves to
        // page 1 and captures, addCapturedPic removes index 0, the data becomes [RECOGNITION] on
        // page 0, and "action_provider_txt" is launched.
        viewModel.docPics.observe(this) {
            progressDialog?.dismiss()
            if (it.size > 0) {
                if (action == ACTION_ADD_DOC || action == ACTION_ADD_TEXT) {
                    // 判定当前tab
                    val curPosition = mBinding.viewPager2.currentItem
                    val tabData = tabAdapter.data[curPosition]
                    if (tabData == CameraTabData.SCANNING) {
                        PicsEditActivity.Launcher.start(
                            this,
                            "action_provider_doc",
                            it
                        )
                    } else if (tabData == CameraTabData.RECOGNITION) {
                        PicsEditActivity.Launcher.start(
                            this,
                            "action_provider_txt",
                            it
                        )
                    } else {
                        finish()
                    }
                } else if (action == ACTION_ADD_DOC_PICS) {
                    PicsEditActivity.Launcher.start(
                        this,
                        "action_add_pics_doc",
                        it
                    )

                } else if (action == ACTION_ADD_TEXT_PICS) {
                    PicsEditActivity.Launcher.start(
                        this,
                        "action_add_pics_txt",
                        it
                    )
                }
            }
        }
        // The complete button, shown while nothing is captured, uses click code 3.
        mBinding.completeBtn.setOnClickListener(CameraClickListener(this, 3))

        /*
        * event bus事件监听
        * */
        LiveEventBus.get("event_add_doc_with_pics", DocWithPics::class.java).observe(this, Observer<DocWithPics> {
            // Set only when an editor was launched, so the screen stays open when startFrom
            // matches neither action.
            var quitFlag = false
            // Both tab branches map startFrom to the same editor action. For any other startFrom
            // the screen is closed by the CameraEventObserver below, once a document is saved.
            if (tabAdapter.data[0] == CameraTabData.SCANNING) {
                if (it.startFrom == Starter.ACTION_ADD_DOC) {
                    PicsEditActivity.Launcher.start(
                        this,
                        "action_provider_doc",
                        it.pics
                    )
                    quitFlag = true
                } else if (it.startFrom == Starter.ACTION_ADD_TEXT) {
                    PicsEditActivity.Launcher.start(
                        this,
                        "action_provider_txt",
                        it.pics
                    )
                    quitFlag = true
                }
            } else if (tabAdapter.data[0] == CameraTabData.RECOGNITION) {
                if (it.startFrom == Starter.ACTION_ADD_DOC) {
                    PicsEditActivity.Launcher.start(
                        this,
                        "action_provider_doc",
                        it.pics
                    )
                    quitFlag = true
                } else if (it.startFrom == Starter.ACTION_ADD_TEXT) {
                    PicsEditActivity.Launcher.start(
                        this,
                        "action_provider_txt",
                        it.pics
                    )
                    quitFlag = true
                }
            }

            if (quitFlag) {
                finish()
            }
        })
        LiveEventBus.get("event_edit_pics_success", Int::class.java)
            .observe(this, Observer<Int> { })
        // A saved document or saved added pages end this capture set: the camera closes.
        LiveEventBus.get<Any?>("event_add_doc_with_pics")
            .observe(this, CameraEventObserver(this, CameraEventObserver.EVENT_DOC_COMPLETED))
        LiveEventBus.get<Any?>("event_edit_pics_success")
            .observe(this, CameraEventObserver(this, CameraEventObserver.EVENT_DOC_COMPLETED_NO_RECOG))
        // The event carries a file path. Only the first matching picture is removed, and a path
        // that is not in the list changes nothing at all, not even the page.
        LiveEventBus.get("event_delete_pic_to_camara", String::class.java)
            .observe(this, Observer<String> { path ->
                // 如果当前列表中有，则删除掉
                val index =
                    capturedPics.indexOfFirst { pic: GalleryItemData -> pic.path == path }
                if (index != -1) {
                    capturedPics.removeAt(index)
                    mBinding.badgeView.text = capturedPics.size.toString() + ""
                    mBinding.badgeView.invalidate()
                    // Once the last picture is gone, the complete button replaces the edit button
                    // and the back control is deselected.
                    if (capturedPics.size < 1) {
                        if (mBinding.editActionBtn.isVisible) {
                            mBinding.editActionBtn.visibility = View.GONE
                            mBinding.completeBtn.visibility = View.VISIBLE
                        }
                        if (tabAdapter.data.size > 1 && addDocAction) {
                            val itemData = tabAdapter.data[1]
                            if (itemData === scanningDoc) {
                                // 恢复
                                tabAdapter.removeAt(0)
                            } else if (itemData === ocr) {
                                // 恢复
                                tabAdapter.removeAt(1)
                            }
                        }
                        mBinding.topBar.backControl.isSelected = false
                    }
                    // 刷新界面
                    tabAdapter.notifyDataSetChanged()
                    // Every successful removal returns the pager to page 0.
                    mBinding.viewPager2.setCurrentItem(0)
                }
            })
    }

    /**
     * Called by the save callback for each picture that reaches disk. It shows the edit button
     * instead of the complete button, loads the newest picture into the thumbnail and sets the
     * badge to the list size.
     */
    fun addCapturedPic(url: GalleryItemData) {
        capturedPics.add(url)
        mBinding.completeBtn.visibility = View.GONE
        mBinding.editActionBtn.visibility = View.VISIBLE
        // 图片更新到界面上了
        val imagePath = capturedPics[capturedPics.size - 1].path
        val imageView: ImageView = mBinding.ivLastPic
        Glide.with(this).load(imagePath).placeholder(R.drawable.ic_default_img).into(imageView)
        mBinding.badgeView.text = capturedPics.size.toString() + ""
        mBinding.badgeView.invalidate()
        // 已有拍摄且有两个tab时，按当前位置调整tab
        if (capturedPics.size >= 1 && tabAdapter.data.size > 1) {
            if (action == ACTION_ADD_DOC || action == ACTION_ADD_TEXT) {
                // On the first capture this fixes the mode: page 0 keeps SCANNING and page 1 keeps
                // RECOGNITION. Later captures find only one tab and skip this block.
                if (mBinding.viewPager2.currentItem == 0) {
                    tabAdapter.removeAt(1)
                } else if (mBinding.viewPager2.currentItem == 1) {
                    tabAdapter.removeAt(0)
                }
            }
        }
        tabAdapter.notifyDataSetChanged()
        // 新拍摄照片滚动到第一位
        mBinding.viewPager2.setCurrentItem(0)
    }
    /**
     * 1. 当照片多余0张时，代表以拍摄，则开启流程拦截退出事件；
     * 2. 当照片等于0张时，不需要拦截退出事件
     * */
    override fun onBackPressed() {
        if (capturedPics.size > 0) {
            val dialog = ConfirmDialog(this@CameraActivity)
            dialog.message = "返回将放弃已拍摄页面，确认返回吗？"
            dialog.setOnConfirmListener(object : ConfirmDialog.ConfirmListener {
                override fun onConfirm() {
                    // Confirming finishes the activity directly, while cancelling leaves the
                    // pictures and the screen as they were.
                    finish()
                }

                override fun onCancel() {}
            })
            dialog.show()
        } else {
            super@CameraActivity.onBackPressed()
        }
    }

    /**
     * Bounds-checks both ends: on a single-tab screen, index -1 returns early and index 1 fails
     * the itemCount check, so swipes do nothing there. It animates only when the index differs
     * from the current page.
     */
    private fun scrollToPage(index: Int) {
        if (index < 0) {
            return
        }
        if (index < tabAdapter.itemCount) {
            val viewPager2 = mBinding.viewPager2
            val currentItem = viewPager2.currentItem
            if (currentItem != index) {
                viewPager2.setCurrentItem(index, true)
            }
        }
    }
}
