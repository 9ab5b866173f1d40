package opencv

import android.content.Context

/**
 * Base of the app's OpenCV loader callbacks; [appContext] is the context loading happens in.
 */
abstract class BaseLoaderCallback(protected val appContext: Context) : LoaderCallback
