/*
 * Runs the whole app inside Robolectric, outside the normal suite, and captures what it shows.
 * start launches the launcher activity and advances the main looper's clock for a configurable
 * number of seconds. It then has saveScreen render every window into one bitmap and write it as a
 * PNG. saveScreen reads WindowManagerGlobal's private view list and layout-param list, which run
 * in parallel: index i of one belongs to index i of the other.
 */
package com.seldeno.aggocr

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.WindowManagerGlobal
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/**
 * The app's host here: Robolectric creates the manifest's application, then this starts the
 * launcher activity by its launcher intent, as a phone's launcher does, lets the app run, and
 * saves a picture of the screen (every window, top one last) to target/screen.png.
 * Run by the README's start command (mvn test -Dtest=AppHost), not by the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppHost {
    @Test
    fun start() {
        launch()
        // The run length comes from the system property aggocr.runSeconds, default 3. idleFor also
        // runs tasks posted with delays up to that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Integer.getInteger("aggocr.runSeconds", 3).toLong()))
        saveScreen(File(System.getProperty("aggocr.screen", "target/screen.png")))
    }

    companion object {
        /** Starts the launcher activity by its launcher intent, as a phone's launcher does. */
        fun launch(): Activity {
            val app = RuntimeEnvironment.getApplication()
            // !! fails when the manifest declares no launcher activity.
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val launcher = Class.forName(intent.component!!.className) as Class<out Activity>
            // setup drives create, start, postCreate, resume and visible, so the activity is on
            // screen when it is returned.
            return Robolectric.buildActivity(launcher, intent).setup().get()
        }

        /** Draws every window's root view, as the system's compositor would, into one picture. */
        fun saveScreen(file: File) {
            val metrics = RuntimeEnvironment.getApplication().resources.displayMetrics
            // The bitmap has the display's size: with the qualifiers above at xhdpi (scale 2),
            // that is 720 x 1280 pixels.
            val screen = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(screen)
            // Black shows wherever no window covers the screen.
            canvas.drawColor(Color.BLACK)
            val global = WindowManagerGlobal.getInstance()
            val views = ReflectionHelpers.getField<List<View>>(global, "mViews")
            val params = ReflectionHelpers.getField<List<WindowManager.LayoutParams>>(global, "mParams")
            // Activity windows first, then what stands over them (dialogs, toasts), as they were added.
            val order = views.indices.sortedBy { if (params[it].type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) 0 else 1 }
            order.forEach { i ->
                val view = views[i]
                // Hidden windows are skipped, and so are windows with zero width, which were never
                // laid out.
                if (view.visibility != View.VISIBLE || view.width == 0) return@forEach
                val gravity = params[i].gravity
                // Every window is centred horizontally; for example, a 600-pixel-wide dialog on a
                // 720-pixel screen starts at x = 60.
                val x = (metrics.widthPixels - view.width) / 2f
                // Bottom-gravity windows sit on the bottom edge, shorter ones are centred
                // vertically, and full-height ones start at the top. For example, a 400-pixel-tall
                // dialog on a 1280-pixel screen gets y = 440.
                val y = when {
                    gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM -> (metrics.heightPixels - view.height).toFloat()
                    view.height < metrics.heightPixels -> (metrics.heightPixels - view.height) / 2f
                    else -> 0f
                }
                // A dimming window first darkens everything already drawn; dimAmount 0.6 gives
                // alpha 153.
                if (params[i].flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((params[i].dimAmount * 255).toInt(), 0, 0, 0))
                // save and restore undo the translation, so the next window starts from the
                // origin.
                canvas.save()
                canvas.translate(x, y)
                view.draw(canvas)
                canvas.restore()
            }
            // Creates the parent folder, such as target, when it does not exist yet.
            file.parentFile?.mkdirs()
            // PNG is lossless, so the quality value of 100 has no effect.
            file.outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
