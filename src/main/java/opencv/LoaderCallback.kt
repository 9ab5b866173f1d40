/*
 * Status codes passed to onManagerConnected: only SUCCESS means the library is usable, and
 * EngineServiceHelper sends INIT_FAILED when a native call fails.
 */
package opencv

/**
 * Receives the outcome of loading OpenCV: [onManagerConnected] with a status, or
 * [onPackageInstall] when the OpenCV engine would first have to be installed.
 */
interface LoaderCallback {
    fun onManagerConnected(status: Int)

    fun onPackageInstall(operation: Int, callback: InstallCallbackInterface)

    companion object {
        const val SUCCESS = 0
        const val INIT_FAILED = 255
        const val INSTALL_CANCELED = 3
    }
}
