/*
 * Provides file writes to device storage: deleting a path, saving a Bitmap as a JPEG, and writing
 * crash reports. A crash report gathers every readable field of Build, the app's version name and
 * the stack traces of an exception and its causes into one text buffer. That buffer goes to a new
 * timestamped file under a crash directory on external storage. The directory path is built lazily
 * from the external storage root and the package name. Crash logging runs only when both
 * external-storage read and write permissions are granted, and otherwise does nothing.
 */
package com.seldeno.lib_base.utils

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import com.seldeno.lib_base.BaseApp
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.Date

class FileUtil {

    companion object {
        /**
         * Computed on first access, so BaseApp.appContext must already be set when a permitted
         * saveCrashLog first reaches it; the trailing slash ends the directory path.
         */
        private val logPath: String by lazy {
            "${Environment.getExternalStorageDirectory().absolutePath}/ExampleVendor/${BaseApp.appContext.packageName}/crash/"
        }
    }


    object FileOps {

        /**
         * The Boolean result of delete is ignored, so a missing file or a failed delete gives the
         * caller no signal.
         */
        fun deleteFile(path: String) {
            try {
                File(path).delete()
            } catch (e: java.lang.Exception) {
            }
        }


        /**
         * Creates missing parent directories and the file, then writes JPEG at quality 100
         * whatever the extension of filePath; returns the File on success or null on an
         * IOException.
         */
        fun saveBitmap(bitmap: Bitmap, filePath: String): File?{
            var fos: FileOutputStream? = null
            return try {
                val file = File(filePath)
                if (!file.parentFile.exists()) {
                    file.parentFile.mkdirs()
                }
                if (!file.exists()) {
                    file.createNewFile()
                }
                fos = FileOutputStream(file)
                //保存为jpg
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()
                file
            } catch (e: IOException) {
                e.printStackTrace()
                null
            } finally {
                fos?.flush()
                fos?.close()
            }
        }


        /**
         * Permission results are compared against PERMISSION_GRANTED before anything is gathered,
         * so without both permissions no report is built and no file is touched.
         */
        fun saveCrashLog(ex: java.lang.Exception){
            val writePermission = ContextCompat.checkSelfPermission(
                BaseApp.appContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )

            val readPermission = ContextCompat.checkSelfPermission(
                BaseApp.appContext,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )


            if (writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED) {
                /**
                 * 获取对应的版本号和设备具体信息
                 */
                val info: MutableMap<String, String> = HashMap<String, String>()
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")

                val infos = StringBuffer()
                // Fields are read with a null receiver, i.e. as static values; a field that cannot
                // be read is skipped after its exception is printed.
                val fields: Array<Field> = Build::class.java.declaredFields
                for (field: Field in fields) {
                    try {
                        field.setAccessible(true)
                        info[field.name] = field.get(null).toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Entries are written one per line, in HashMap order.
                info.entries.forEach {
                    infos.append("${it.key}=${it.value}\n")
                }

                // trimIndent drops the blank first and last lines of the raw string, so a version
                // name of 1.2 appends "verName=1.2" plus one newline, keeping the stack trace on
                // the next line.
                infos.append(
                    """
                                    verName=${BaseApp.versionName}
                                    
                    """.trimIndent()
                )

                val writer = StringWriter()
                val printWriter = PrintWriter(writer)
                ex.printStackTrace(printWriter)
                // Walks the cause chain until a null cause is reached, printing each cause's trace
                // after ex's own into the same writer.
                var cause: Throwable? = ex.cause
                /**
                 * 循环着把所有的异常信息写入写入stause中
                 */
                while (cause != null) {
                    cause.printStackTrace(printWriter)
                    cause = cause.cause
                }
                /**
                 * 刷新此流并强制写出所有缓冲的输出字节
                 * 释放与此流关联的所有系统资源
                 */
                printWriter.close()
                /**
                 * 把cause里面异常信息转换成字符串
                 */
                val errors = writer.toString()
                infos.append(errors)
                try {
                    /**
                     * 设置记录的时间
                     */
                    val timeStamp = System.currentTimeMillis()
                    // SimpleDateFormat uses the default locale and time zone; the extra
                    // millisecond stamp in the file name keeps two crashes within the same second
                    // in different files.
                    val time = simpleDateFormat.format(Date())
                    /**
                     * 设置记录的地方
                     */
                    val fileName = "crash-$time-$timeStamp.log"
                    /**
                     * 注意这个crash文件夹要先建好
                     */
                    val file = File(logPath)
                    /**
                     * 如果不存在赶紧弄一个新的出来
                     */
                    if (!file.exists()) {
                        // The result of mkdirs is not checked; if the directory still cannot be
                        // written, the FileOutputStream below throws and the catch swallows it.
                        file.mkdirs()
                    }
                    /**
                     * 生成日志信息
                     */
                    val fos = FileOutputStream(File(file, fileName))

                    /**
                     * 把两部分信息集合起来写入日志中
                     */
                    // Any failure in this block is swallowed, so logging a crash never throws a
                    // second exception; use closes the file either way.
                    fos.use { it.write(infos.toString().toByteArray()) }
                } catch (e: Exception) {
                }
            }



        }
    }

}
