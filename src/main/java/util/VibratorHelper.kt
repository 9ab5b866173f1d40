/*
 * A process-wide singleton built with double-checked locking: the first get() creates it from the
 * application context, and later calls return that instance whatever context is passed. Both
 * vibrate calls do nothing when the service is absent or reports no vibrator.
 */
package util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.annotation.RequiresApi

/**
 * 震动反馈；设备没有振动器时什么也不做
 */
class VibratorHelper private constructor(context: Context) {
    private val vibrator: Vibrator? =
        context.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator

    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("MissingPermission")
    fun vibrate(effect: VibrationEffect) {
        // Effects exist only from API 26, which is why this overload requires it.
        vibrator?.takeIf { it.hasVibrator() }?.vibrate(effect)
    }

    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    fun vibrate(milliseconds: Long) {
        vibrator?.takeIf { it.hasVibrator() }?.vibrate(milliseconds)
    }

    companion object {
        @Volatile
        private var instance: VibratorHelper? = null

        fun get(context: Context): VibratorHelper =
            instance ?: synchronized(this) {
                instance ?: VibratorHelper(context).also { instance = it }
            }
    }
}
