/*
 * Answers both of the OpenCV loader's paths from the library already in the process.
 * serviceConnection reports a status on the first bind and then unbinds. installService reports
 * the same status when install is chosen, and INSTALL_CANCELED when it is cancelled. Both report
 * through the given LoaderCallback, and the status is SUCCESS only when a native call succeeds.
 */
package opencv

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import org.opencv.core.Core

/**
 * Connection to the OpenCV engine service. The native library itself is loaded in-process at app
 * start, so once the engine answers, the callback learns whether that library is usable and the
 * connection is closed again.
 */
class EngineServiceHelper(private val context: Context, private val callback: LoaderCallback) {

    val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            callback.onManagerConnected(if (libraryLoaded()) LoaderCallback.SUCCESS else LoaderCallback.INIT_FAILED)
            try {
                // Unbinds from inside the callback; an IllegalArgumentException here means the
                // connection was not bound, and it is ignored.
                context.unbindService(this)
            } catch (e: IllegalArgumentException) {
                // Already unbound.
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }

    companion object {
        private fun libraryLoaded(): Boolean = try {
            // A native call: if the library is not loaded it throws UnsatisfiedLinkError, which is
            // an Error, hence catching Throwable rather than Exception.
            Core.getVersionString()
            true
        } catch (e: Throwable) {
            false
        }

        /**
         * The engine is not installed: the callback is asked about installing it. Installing here
         * just reports the in-process library; cancelling reports INSTALL_CANCELED.
         */
        @JvmStatic
        fun installService(context: Context, callback: LoaderCallback) {
            callback.onPackageInstall(InstallCallbackInterface.NEW_INSTALLATION, object : InstallCallbackInterface {
                override fun getPackageName(): String = "OpenCV Manager"

                override fun install() {
                    callback.onManagerConnected(if (libraryLoaded()) LoaderCallback.SUCCESS else LoaderCallback.INIT_FAILED)
                }

                override fun cancel() {
                    callback.onManagerConnected(LoaderCallback.INSTALL_CANCELED)
                }
            })
        }
    }
}
