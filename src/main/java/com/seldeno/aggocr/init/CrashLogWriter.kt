/*
 * Handles an uncaught exception. When both storage permissions are granted, it writes a report to
 * Cockroach.CRASH_LOG_DIR. The report contains every Build field read by reflection, the app
 * version name and the stack traces. Cockroach.deviceInfo and Cockroach.dateFormat are shared
 * state and are recreated here if null. The final log of the stack trace runs whether or not the
 * file was written.
 */
package com.seldeno.aggocr.init

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.seldeno.lib_base.BaseApp
import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import log.Logger

class CrashLogWriter : Cockroach.CrashListener {
    override fun uncaughtException(throwable: Throwable) {

        // Without both write and read permission, no file is written and only the final log runs.
        val canWrite = ContextCompat.checkSelfPermission(BaseApp.appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

        if (canWrite && ContextCompat.checkSelfPermission(BaseApp.appContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            val deviceInfo = Cockroach.deviceInfo
            // The shared map is cleared so entries from an earlier crash do not carry over.
            if (deviceInfo == null) {
                Cockroach.deviceInfo = HashMap()
            } else {
                deviceInfo.clear()
            }
            if (Cockroach.dateFormat == null) {
                Cockroach.dateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")
            }

            // 获取手机厂商、系统版本等信息
            val fields = Build::class.java.declaredFields
            // Build fields are static, so they are read with a null receiver; a field that throws
            // or holds null is printed and skipped.
            for (field in fields) {
                try {
                    field.isAccessible = true
                    Cockroach.deviceInfo!![field.name] = field[null].toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val sb = StringBuffer()
            for ((key, value) in Cockroach.deviceInfo!!) {
                sb.append("$key=$value\n")
            }
            sb.append("""
    verName=${BaseApp.versionName}
    
    """.trimIndent())

            val writer = StringWriter()
            val printWriter = PrintWriter(writer)
            throwable.printStackTrace(printWriter)
            // Each cause is printed again in full after the main trace.
            var cause = throwable.cause
            while (cause != null) {
                cause.printStackTrace(printWriter)
                cause = cause.cause
            }
            printWriter.close()
            sb.append(writer.toString())
            try {
                val timestamp = System.currentTimeMillis()
                val time = Cockroach.dateFormat!!.format(Date())
                // The name has the form crash-<yyyy-MM-dd-HH-mm-ss>-<millis>.log, and the
                // millisecond suffix keeps two crashes in the same second apart.
                val fileName = "crash-$time-$timestamp.log"
                val fileDir = File(Cockroach.CRASH_LOG_DIR)
                if (!fileDir.exists()) {
                    fileDir.mkdirs()
                }
                // Relies on the trailing slash of CRASH_LOG_DIR. use closes the file whether or not
                // the write succeeds.
                FileOutputStream(Cockroach.CRASH_LOG_DIR + fileName)
                    .use { it.write(sb.toString().toByteArray()) }
            } catch (e: Exception) {
                // A write failure is only logged, so the handler still goes on to the final
                // message.
                Logger.log(Logger.TAG, e.message!!)
            }
        }

        // If building the trace fails, the message is empty.
        val msg = try {
            val writer = StringWriter()
            val printWriter = PrintWriter(writer)
            throwable.printStackTrace(printWriter)
            printWriter.close()
            writer.toString()
        } catch (e: Exception) {
            ""
        }
        Logger.log("Cockroach", "Cockroach---installCrashHanlder  $msg")
    }

}
