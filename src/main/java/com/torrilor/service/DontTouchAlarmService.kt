package com.torrilor.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Binder
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.utils.ForegroundNotifier
import com.utils.IntentUtils

import res.AppDrawableIds
import res.AppStringIds

import audio.AlarmPlayer
import prefs.SoundPrefs

import kotlin.math.abs

/**
 * Watches the accelerometer. While disarmed it keeps the latest reading as a reference; once
 * armed, a change beyond threshold plays the alarm. The LiveData fields feed the activity's bound
 * layout.
 */
class DontTouchAlarmService : Service() {

    internal val tag = "AlarmService_"
    private var sensorManager: SensorManager? = null
    private var sensorListener: SensorEventListener? = null
    private var player: AlarmPlayer? = null
    private var soundConfig: SoundPrefs? = null
    private var timer: CountDownTimer? = null
    /**
     * AlarmCountDownTimer sets this while ticking, so a second startCountdown call cancels instead
     * of starting another timer.
     */
    internal var pendingStop: Boolean = false

    val alarmOn = MutableLiveData(false)
    private val stopRequest = MutableLiveData(false)
    val statusText = MutableLiveData<String>()
    val buttonColor = MutableLiveData<Int>(AppDrawableIds.dt_btn_green)
    val durationMillis = MutableLiveData<Long>()
    val buttonIcon = MutableLiveData<Int>()

    /**
     * Compared against raw accelerometer values, which are in m/s².
     */
    private val threshold = 0.4
    private val accelX = MutableLiveData(0f)
    private val accelY = MutableLiveData(0f)
    private val accelZ = MutableLiveData(0f)

    companion object {

        fun startAlarm(context: Context) {
            // From API 31 on, BackupWorker is also enqueued. The foreground service starts on
            // every level: without it the sensor stops reporting once the app has gone home.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val backupWork = OneTimeWorkRequestBuilder<BackupWorker>()
                    .addTag("BACKUP_WORKER_TAG")
                    .build()
                WorkManager.getInstance(context).enqueue(backupWork)
            }
            ContextCompat.startForegroundService(context, createIntent(context))
        }

        fun createIntent(context: Context): Intent {
            return Intent(context, DontTouchAlarmService::class.java)
        }

        fun stopService(context: Context) {
            context.stopService(createIntent(context))
        }
    }

    private fun stopAll() {
        statusText.value = getString(AppStringIds.dt_start)
        alarmOn.value = false
        buttonColor.value = AppDrawableIds.dt_btn_green
        timer?.cancel()
        stopPlayer()
        // Ends the started state; while the activity stays bound, this instance stays alive.
        DontTouchAlarmService.stopService(this)
        stopForeground(true)
    }

    fun goHome() {
        val startMain = Intent()
        startMain.action = Intent.ACTION_MAIN
        startMain.addCategory(Intent.CATEGORY_HOME)
        // NEW_TASK is required to start an activity from a service context.
        startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        IntentUtils.prepareIntent(startMain)
        startActivity(startMain)
    }

    // Returns true when any axis has moved by more than the threshold since the last stored reading
    fun isMoving(x1: Float, y1: Float, z1: Float): Boolean {
        Log.d(tag, "checkCoordinates: x1 : $x1 , y1 : $y1 , z1: $z1")
        Log.d(
            tag,
            "checkCoordinates: x1.value : ${accelX.value} , y1.value : ${accelY.value} , z1.value: ${accelZ.value}"
        )
        // Either direction counts. For example, a stored x of 0.0 and a new x of -0.5 or 0.5 give
        // 0.5 > 0.4, so it is moving.
        return ((abs(accelX.value!! - x1) > threshold) || (abs(accelY.value!! - y1) > threshold) || (abs(accelZ.value!! - z1) > threshold))
    }

    fun playAlarm(locked: Boolean) {
        player?.let {
            // A player already sounding is left alone, so repeated sensor events do not restart
            // it.
            if (!it.isPlaying) {
                it.play(locked)
                Log.d(tag, "playAlarm: playing!!!!!")
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager

        statusText.value = getString(AppStringIds.dt_start)

        soundConfig = SoundPrefs(this)
        player = AlarmPlayer.create(this)
        // The stored number is whole seconds: 5 gives 5000 ms.
        durationMillis.value = soundConfig!!.number * 1000L

        buttonIcon.value = AppDrawableIds.dt_ic_play

        // While disarmed, each reading overwrites the reference; once alarmOn is true, the last
        // stored reading stays fixed for comparison.
        sensorManager?.registerListener(object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {

                if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                    // For TYPE_ACCELEROMETER, values 0, 1 and 2 are the x, y and z axes.
                    val x1 = event.values[0]
                    val y1 = event.values[1]
                    val z1 = event.values[2]

                    if (alarmOn.value == true) {
                        if (isMoving(x1, y1, z1)) {

                            Log.d(tag, "onSensorChanged: ALARM ALARM ALARM ALARM ALARM !!!!!! ")
                            playAlarm(true)
                        }
                    } else storeAccelerometer(x1, y1, z1)
                }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
        }.also { sensorListener = it }, sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also releases the accelerometer, cancels the timer and stops the player when the service
        // is destroyed.
        sensorManager?.unregisterListener(sensorListener)
        stopAll()
        stopSelf()
    }

    @SuppressLint("InlinedApi")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // A start intent with stopAlarm set to true tears everything down without entering the
        // foreground.
        if (intent?.getBooleanExtra("stopAlarm", false) == true) {

            stopAll()

            // With START_STICKY a restart delivers a null intent, which falls through to the
            // foreground start below.
            return START_STICKY
        }

        // Notification id 1; after startForegroundService, the service must call startForeground
        // promptly.
        ForegroundNotifier.startForeground(
            this,
            1,
            buildNotification(),
            ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
        )
        return START_STICKY
    }

    override fun onTimeout(startId: Int) {
        super.onTimeout(startId)

        // The system reported the foreground service timeout, so stop this start request
        stopSelf(startId)
    }

    fun setStopRequest(value: Boolean) {
        stopRequest.value = value
    }

    private fun buildNotification(): Notification {
        return NotificationFactory.create(this).build()
    }

    fun startCountdown() {
        // If the alarm is armed or a countdown is running, stop everything
        if (alarmOn.value == true || pendingStop) {
            stopAll()
            pendingStop = false
        } else {
            // Use the configured duration in ms, or 4 seconds when none is set
            val millis = durationMillis.value ?: 4_000L

            // The reference is kept so stopAll can cancel the timer.
            timer = AlarmCountDownTimer(this, millis)
                .start()
        }
    }

    fun stopPlayer() {
        player?.stop()
    }

    fun storeAccelerometer(x1: Float, y1: Float, z1: Float) {
        accelX.value = x1
        accelY.value = y1
        accelZ.value = z1
    }

    /**
     * Every client receives this same binder instance.
     */
    private val binder: IBinder = LocalBinder()

    /**
     * Hands out the service object itself, so it only works for clients in the same process.
     */
    inner class LocalBinder : Binder() {
        val service: DontTouchAlarmService
            get() = this@DontTouchAlarmService
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }
}
