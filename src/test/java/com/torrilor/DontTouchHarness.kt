package com.torrilor

import android.app.Activity
import android.content.ComponentName
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout
import com.evnelia.wallpaper.app2022.R
import com.github.lanvotor.helper.ZalteTorConfigApp
import com.github.lanvotor.module.ConfigurationWithAds
import com.github.lanvotor.module.KeyConfigs
import com.evnelia.wallpaper.app2022.utils.RemoteConfigUtils
import com.torrilor.service.DontTouchAlarmService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.util.DataSource
import prefs.PrefManager
import java.time.Duration
import java.util.concurrent.Executor
import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.junit.Assert.assertEquals
import org.robolectric.android.controller.ServiceController

/** Opens the don't-touch screen the way a caller does, with its service bound, under Robolectric. */
class DontTouchHarness {

    val app = RuntimeEnvironment.getApplication()
    val sensorManager = app.getSystemService(SensorManager::class.java)
    private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)

    /** Every MediaPlayer made during the test, in order. */
    val players = mutableListOf<Pair<MediaPlayer, ShadowMediaPlayer>>()

    /** The interstitials the host was asked to show. */
    val interstitials = mutableListOf<String>()

    lateinit var activity: DontTouchActivity
    lateinit var service: DontTouchAlarmService
    private lateinit var serviceController: ServiceController<DontTouchAlarmService>

    init {
        // The placeholder sounds last 400 ms for the fake player.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(400, 0) }
        ShadowMediaPlayer.setCreateListener { player, shadow -> players += player to shadow }
        shadowOf(sensorManager).addSensor(accelerometer)
        // The host's WorkManager, fresh for each test and run on the test thread (what the
        // manifest's start-up provider does in the app).
        val now = Executor { it.run() }
        WorkManagerImpl.setDelegate(
            WorkManagerImpl(app, Configuration.Builder().setExecutor(now).build(), WorkManagerTaskExecutor(now), true)
        )
    }

    /** A host configure whose interstitial is recorded and then lets the flow go on. */
    fun configure(): DontTouchConfigure {
        ZalteTorConfigApp(app).setRemoteDefaults(RemoteConfigUtils.defaultConfigs + ("donttouch_inters_enabled" to true))
        val callback = object : ConfigurationWithAds.Callback {
            override fun showInters(doLast: Runnable, interName: String, isSplash: Boolean) {
                interstitials += interName
                doLast.run()
            }
            override fun showBottomBanner(act: Activity, bottomParent: LinearLayout) = Unit
            override fun showTopBanner(act: Activity, topParent: LinearLayout) = Unit
        }
        return DontTouchConfigure(callback, KeyConfigs("donttouch_inters_enabled", "", ""), null, null)
    }

    /** tutorialVisible null keeps the stored choice. */
    fun open(configure: DontTouchConfigure? = null, tutorialVisible: Boolean? = false): DontTouchActivity {
        tutorialVisible?.let { PrefManager.getInstance(app).isTutVisible = it }
        // The library keeps its AndroidViewModel factory, with its Application, for the whole
        // process; each Robolectric test has a new Application.
        androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java
            .getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        serviceController = Robolectric.buildService(DontTouchAlarmService::class.java).create()
        service = serviceController.get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, DontTouchAlarmService::class.java), service.onBind(null)
        )
        // A caller opens the module from one of its own screens.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        DontTouchActivity.start(caller, configure)
        val intent = shadowOf(caller).nextStartedActivity
        activity = Robolectric.buildActivity(DontTouchActivity::class.java, intent).setup().get()
        advance(100)
        return activity
    }

    /** Runs what is due now, without moving the clock. */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun advance(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    fun click(view: View) {
        view.performClick()
        idle()
    }

    /** Hands the service the start command that was last sent to it, as the system does. */
    fun deliverStartCommand(intent: Intent = shadowOf(app).nextStartedService) {
        assertEquals(DontTouchAlarmService::class.java.name, intent.component!!.className)
        serviceController.withIntent(intent).startCommand(0, 1)
    }

    /** Destroys the service, as the system does once it is neither started nor bound. */
    fun destroyService() {
        serviceController.destroy()
    }

    /** The test-sound button (bound by tag, so the binding keeps it private). */
    val playButton: ImageView get() = activity.binding.linearLayout.getChildAt(1) as ImageView

    /** The arm/disarm button's status text. */
    val statusText: String
        get() {
            activity.binding.executePendingBindings()
            return (activity.binding.alarmButton.getChildAt(0) as TextView).text.toString()
        }

    /** The solid colour of a placeholder shape drawable, once the bindings have run. */
    fun colorOf(view: View): Int = activity.binding.executePendingBindings().let {
        (view as? ImageView)?.drawable ?: view.background
    }.let {
        (it as GradientDrawable).color!!.defaultColor
    }

    fun color(res: Int) = app.getColor(res)

    fun tilt(x: Float, y: Float, z: Float) {
        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(x, y, z)).build()
        )
    }

    fun soundSource(index: Int): DataSource {
        val files = app.resources.obtainTypedArray(R.array.dt_sound_files)
        val id = files.getResourceId(index, 0)
        files.recycle()
        return DataSource.toDataSource(app, Uri.parse("android.resource://${app.packageName}/$id"))
    }
}
