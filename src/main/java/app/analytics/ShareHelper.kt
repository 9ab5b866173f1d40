/*
 * Sends files, images and text to other apps through ACTION_SEND chooser intents, and sends files
 * to WeChat through its SDK. File paths become content URIs from the app's own FileProvider on
 * Android N and later, and plain file URIs before that. A file that does not exist gets no URI.
 * The three-argument shareFile, shareBox and sharePdfDefault all end in the five-argument
 * shareFile; sharePdfDefault fixes the target to the QQ package and activity from AppConst. A
 * component is set only when both the package and class names are non-empty; otherwise the chooser
 * offers any app that handles the intent.
 */
package app.analytics

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.R
import com.seldeno.aggocr.ui.docmanager.manager.detail.DocManagerDetailActivity
import com.seldeno.aggocr.ui.docmanager.manager.text.DocManagerTextActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File

/** Any of the app's screens: the helpers below take every BaseVMBActivity, whatever its types. */
private typealias BaseVMBActivity = com.seldeno.lib_base.base.BaseVMBActivity<*, *>

object ShareHelper {

    /**
     * Returns null when the file is missing. Otherwise it grants the package named by
     * packageName read access to the content URI.
     */
    fun getShareUri(
        baseVMBActivity: BaseVMBActivity,
        file: File,
        packageName: String?,
    ): String? {
        if (!file.exists()) return null
        // The authority is the app's package name plus ".FileProvider", the same one shareFile and
        // shareImages build, so all of them resolve files through one provider.
        val uriForFile = FileProvider.getUriForFile(baseVMBActivity, baseVMBActivity.packageName + ".FileProvider", file)
        baseVMBActivity.grantUriPermission(packageName, uriForFile, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return uriForFile.toString()
    }

    /** Shares a file to QQ, as sharePdfDefault does; the name the share collectors call. */
    @JvmStatic
    fun shareFile(context: BaseVMBActivity, filePath: String, mimeType: String) {
        sharePdfDefault(context, filePath, mimeType)
    }

    /** Shares a file through the system chooser, or to the named app; the same as shareFile. */
    @JvmStatic
    fun shareBox(context: BaseVMBActivity, filePath: String, mimeType: String, packageName: String?, className: String?) {
        shareFile(context, filePath, mimeType, packageName, className)
    }

    fun sharePdfDefault(baseActivity: BaseVMBActivity, filePath: String, mimeType: String) {
        shareFile(baseActivity, filePath, mimeType, AppConst.qqPackage, AppConst.qqJumpActivity)
    }

    fun shareFile(context: BaseVMBActivity, pdfPath: String, mimeType: String, packageName: String?, className: String?) {
        val intent = Intent()
        // A null or empty name on either side leaves the intent implicit. For example, a package
        // with a null class still opens the full chooser.
        if (!packageName.isNullOrEmpty() && !className.isNullOrEmpty()) {
            intent.component = ComponentName(packageName, className)
        }
        intent.action = Intent.ACTION_SEND
        val file = File(pdfPath)
        val uriToFile = when {
            // A missing file puts a null EXTRA_STREAM on the intent, but the chooser is still
            // shown.
            !file.exists() -> null
            // From Android N on, a content URI from the FileProvider is used instead of a file
            // URI.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> FileProvider.getUriForFile(context, context.packageName + ".FileProvider", file)
            else -> Uri.fromFile(file)
        }
        intent.putExtra(Intent.EXTRA_STREAM, uriToFile)
        intent.type = mimeType
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.doc_manager_detail_share_hint)))
    }

    fun shareImages(activity: DocManagerDetailActivity, imageList: List<String>, packageName: String?, className: String?) {
        val uris = arrayListOf<Uri>()

        // Missing files are skipped. If none of the paths exist, the intent is sent with an empty
        // URI list.
        imageList.forEach {
            val file = File(it)

            val uriToFile = when {
                !file.exists() -> null
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> FileProvider.getUriForFile(activity, activity.packageName + ".FileProvider", file)
                else -> Uri.fromFile(file)
            }
            if (uriToFile != null) {
                uris.add(uriToFile)
            }
        }
        val intent = Intent()
        if (!packageName.isNullOrEmpty() && !className.isNullOrEmpty()) {
            intent.component = ComponentName(packageName, className)
        }
        intent.action = Intent.ACTION_SEND_MULTIPLE
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        intent.type = "image/*"
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.doc_manager_detail_share_hint)))
    }

    // The text goes out as EXTRA_TEXT even when it is null.
    fun shareText(activity: DocManagerTextActivity, text: String?, packageName: String?, className: String?) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.type = "text/plain"

        if (!packageName.isNullOrEmpty() && !className.isNullOrEmpty()) {
            intent.component = ComponentName(packageName, className)
        }
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.doc_manager_detail_share_hint)))
    }
    // On Android N and later, the WeChat file object gets a content URI that getShareUri has
    // granted to the WeChat package. Before N, it gets the raw path. The transaction is the
    // current time in milliseconds, and the message goes to a chat session.
    @JvmStatic
    fun shareToWeChat(context: BaseVMBActivity, filePath: String) {
        val file = File(filePath)
        val fileObject = WXFileObject()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileObject.filePath = getShareUri(context, file, AppConst.wechatPackage).toString()
        } else {
            fileObject.filePath = filePath
        }

        val msg = WXMediaMessage()
        msg.mediaObject = fileObject
        msg.title = file.name

        val req = SendMessageToWX.Req()
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        req.userOpenId = "YOUR_WECHAT_APP_ID"

        val wxApi: IWXAPI? = WeChatLogin.wxApi
        val isApiEmpty = when (wxApi) {
            null -> true
            is List<*> -> wxApi.isEmpty()
            is Map<*, *> -> wxApi.isEmpty()
            else -> false
        }
        // A new API object is created and stored back in WeChatLogin when the shared one is
        // absent, so later sends reuse it.
        if (isApiEmpty) WeChatLogin.wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
        WeChatLogin.wxApi?.sendReq(req)
    }
}
