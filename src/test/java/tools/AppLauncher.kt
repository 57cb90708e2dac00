package tools

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The app's start on this machine, with Robolectric as the Android host (README: "Start the app").
 * Creates RingtoneApp, launches the launcher activity (or -Dactivity=<class>), follows every
 * activity the app starts until it settles, taps the views named by -Dtap=<id>,<id>... on the way
 * as a user would, then prints the visible texts of the screen it settled on and writes its PNG
 * to target/screen-<Activity>.png. Not part of the test suite: run it with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val intent = System.getProperty("activity")?.takeIf { it.isNotBlank() }
            ?.let { Intent().setClassName(app, it) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        if (System.getProperty("activity").orEmpty().isNotBlank()) bindableServices(app)
        val taps = ArrayDeque(System.getProperty("tap").orEmpty().split(',').filter { it.isNotBlank() })
        var controller = launch(intent)
        while (true) {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS)
            val next = shadowOf(app).nextStartedActivity
            if (next != null && next.component != null) {
                println("-> ${next.component!!.className}")
                controller = launch(next)
                continue
            }
            val tap = taps.removeFirstOrNull() ?: break
            val id = app.resources.getIdentifier(tap, "id", app.packageName)
            val view = controller.get().findViewById<View>(id)
                ?: error("no view with id $tap on ${controller.get().javaClass.simpleName}")
            println("tap $tap")
            view.performClick()
        }
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        report(controller.get())
    }

    /**
     * As the system would for a screen opened on its own: the app's bound services answer
     * bindService with their real binder.
     */
    private fun bindableServices(app: android.app.Application) {
        val services = app.packageManager
            .getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_SERVICES).services
        services?.forEach { info ->
            runCatching {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(info.name) as Class<out android.app.Service>
                val intent = Intent().setClassName(app, info.name)
                val binder = Robolectric.buildService(type, intent).create().get().onBind(intent)
                if (binder != null) {
                    shadowOf(app).setComponentNameAndServiceForBindService(intent.component, binder)
                }
            }
        }
    }

    private fun launch(intent: Intent): ActivityController<out Activity> {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(type, intent).setup()
    }

    private fun report(activity: Activity) {
        println("== ${activity.javaClass.name}")
        val root = activity.window.decorView
        printTexts(root)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let {
            println("== dialog")
            printTexts(it)
        }
        val width = root.width.coerceAtLeast(1)
        val height = root.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen-${activity.javaClass.simpleName}.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG: ${file.path}")
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
