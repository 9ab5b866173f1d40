/*
 * In EngineServiceHelper, install() and cancel() each end in one onManagerConnected call.
 */
package opencv

/**
 * Lets a [LoaderCallback] go on with or cancel the installation of the OpenCV engine.
 */
interface InstallCallbackInterface {
    fun getPackageName(): String

    fun install()

    fun cancel()

    companion object {
        const val NEW_INSTALLATION = 0
    }
}
