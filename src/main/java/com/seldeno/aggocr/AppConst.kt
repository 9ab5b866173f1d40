package com.seldeno.aggocr

import com.seldeno.lib_base.BaseApp
import java.io.File

/**
 * Cache paths resolve lazily on first access, after the app context exists. Each ends with a
 * separator, so file names append directly.
 */
object AppConst {
   const val userDataKey = "KEY_USER_DATA"
   const val tokenLastTimeKey = "KEY_TOKEN_LAST_TIME"

   //图片缓存路径
   val PIC_CACHE_PATH by lazy { "${BaseApp.appContext.externalCacheDir}${File.separator}Pic${File.separator}" }

   //压缩缓存路径
   val PIC_COMPRESS_CACHE_PATH by lazy { "${BaseApp.appContext.externalCacheDir}${File.separator}Pic_Compress${File.separator}" }

   //临时缓存路径
   val PIC_TEMP_CACHE_PATH by lazy { "${BaseApp.appContext.externalCacheDir}${File.separator}Temp${File.separator}" }

   //分享缓存路径
   val SHARE_PATH by lazy { "${BaseApp.appContext.externalCacheDir}${File.separator}Share${File.separator}" }


   // Share types the share dialog reports: Word and text on the text screen, PDF and pictures
   // on the detail screen.
   const val SHARE_TYPE_WORD = 1
   const val SHARE_TYPE_TEXT = 2
   const val SHARE_TYPE_PDF = 3
   const val SHARE_TYPE_PICTURES = 4


   // Share channels: WeChat, QQ and the system chooser.
   const val SHARE_CHANNEL_WECHAT = 1
   const val SHARE_CHANNEL_QQ = 2
   const val SHARE_CHANNEL_SYSTEM = 3


   //微信和QQ分享包名
   const val wechatPackage = "com.tencent.mm"
   /**
    * Full activity names, not just packages, let a share intent target that screen directly.
    */
   const val wechatShareActivity = "com.tencent.mm.ui.tools.ShareImgUI"
   const val qqPackage = "com.tencent.mobileqq"
   const val qqJumpActivity = "com.tencent.mobileqq.activity.JumpActivity"

}
