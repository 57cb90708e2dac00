/*
 * Hosts the screen that arms and disarms the motion alarm. It reads an optional DontTouchConfigure
 * from its start intent, inflates the bound layout, and wires the duration button and sound
 * spinner to SoundPrefs. From onStart it binds DontTouchAlarmService and, once connected, hands
 * the service and itself to the layout binding. User actions here (toggle, stop, duration change)
 * either drive the local AlarmPlayer or call into the service, and do nothing on the service side
 * until the connection has arrived.
 */
package com.torrilor

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.MediaPlayer
import android.media.MediaPlayer.OnCompletionListener
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.torrilor.databinding.DtActivityDontTouchBinding
import com.torrilor.service.DontTouchAlarmService
import com.torrilor.tut.TutDialog
import com.torrilor.views.ElegantNumberButton

import res.AppArrayIds
import res.AppDrawableIds
import res.AppLayoutIds

import audio.AlarmPlayer
import prefs.SoundPrefs

import java.util.concurrent.TimeUnit

class DontTouchActivity : AppCompatActivity(), OnCompletionListener {

    companion object {
        /**
         * configure may be null; it is stored under the "configure" extra that onCreate reads
         * back, and when it is null the ad, title and status bar steps there are skipped.
         */
        fun start(context: Context, configure: DontTouchConfigure?) {
            val intent = Intent(context, DontTouchActivity::class.java)
            intent.putExtra("configure", configure)
            context.startActivity(intent)
        }
    }

    /**
     * Registered in onCreate; every result it receives is passed to handleResult.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    lateinit var binding: DtActivityDontTouchBinding
    /**
     * Null until onServiceConnected and again after onServiceDisconnected, so every use below goes
     * through ?. or an early return.
     */
    private var alarmService: DontTouchAlarmService? = null
    /**
     * Gates onValueChanged, so duration edits are only applied and saved while the service is
     * connected.
     */
    private var isServiceBound = false
    private lateinit var player: AlarmPlayer
    private var configure: DontTouchConfigure? = null

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, binder: IBinder?) {
            // The cast relies on the service returning its LocalBinder, which is what
            // DontTouchAlarmService.onBind hands back.
            val localBinder = binder as DontTouchAlarmService.LocalBinder
            alarmService = localBinder.service

            val binding = this@DontTouchActivity.binding
            val activity = this@DontTouchActivity

            // The lifecycle owner lets the binding observe the service's LiveData. binding is
            // already set here because onCreate runs before onStart binds.
            binding.lifecycleOwner = activity
            binding.service = alarmService
            binding.activity = activity

            isServiceBound = true
        }

        override fun onServiceDisconnected(className: ComponentName?) {
            isServiceBound = false
            alarmService = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setHomeAsUpIndicator(AppDrawableIds.ic_back_new)
        // A missing extra leaves configure null. API 33 and up use the typed getSerializableExtra;
        // older levels cast with as?, which gives null for a wrong type.
        configure = intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra("configure", DontTouchConfigure::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializableExtra("configure") as? DontTouchConfigure
            }
        }
        binding = DataBindingUtil.setContentView(this, AppLayoutIds.dt_activity_dont_touch)

        if (configure != null) {
            // nativePositionBottom picks which container is passed to showNative: bottomNative when
            // true, topNative otherwise.
            if (configure!!.nativePositionBottom) configure!!.showNative(this, binding.bottomNativeLayout)
            else configure!!.showNative(this, binding.topNativeLayout)

            // homeTitle is used as a string resource id, through setText(Int).
            if (configure!!.homeTitle != null)
                binding.titleText.setText(configure!!.homeTitle!!)

            // statusBarColor is a color resource id resolved with ContextCompat.getColor. The
            // flags come first because a window's status bar color only shows when it draws system
            // bar backgrounds and is not translucent.
            if (configure!!.statusBarColor != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = ContextCompat.getColor(this, configure!!.statusBarColor!!)
            }
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val soundPref = SoundPrefs(this)

        // This player belongs to the activity, separate from the service's; its completion resets
        // the button icon through onCompletion.
        player = AlarmPlayer.create(this)
        player.setCompletionListener(this)

        // Result launchers have to be registered before the activity is started, which is why this
        // happens in onCreate.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleResult(result)
        }

        // Starts from the stored number, the same value the service multiplies by 1000 for
        // durationMillis when it is created.
        binding.numberButton.number = soundPref.number.toString()
        binding.numberButton.setOnValueChangeListener { view, oldValue, newValue ->
            onValueChanged(
                soundPref,
                view,
                oldValue,
                newValue
            )
        }

        val soundsArray = resources.getStringArray(AppArrayIds.dt_sounds)
        val adapter = ArrayAdapter(this, AppLayoutIds.dt_spinner_header, soundsArray)
        binding.soundSpinner.adapter = adapter

        adapter.setDropDownViewResource(AppLayoutIds.dt_spinner_item)
        binding.soundSpinner.setSelection(soundPref.soundIndex)

        Log.d("Spinner_", "binding.soundSpinner.setSelection : ${soundPref.soundIndex}")

        // Attached after the stored index has been applied, so later picks write straight back to
        // SoundPrefs.
        binding.soundSpinner.onItemSelectedListener = SoundSelectionListener(soundPref)

        showTutorial(false)


        binding.imageBack.setOnClickListener(View.OnClickListener { view ->
            onBackClicked(
                view
            )
        })
    }

    override fun onDestroy() {
        unbindService(serviceConnection)
        super.onDestroy()
    }

    /**
     * Returns true for every item, so all menu items are consumed; only home finishes the
     * activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        val intent = DontTouchAlarmService.createIntent(this)
        bindService(intent, serviceConnection, BIND_AUTO_CREATE)
    }

    /**
     * isPlaying is read before toggling so the icon matches the new state: playing to paused shows
     * play, paused to playing shows pause.
     */
    fun togglePlayback() {
        val wasPlaying = player.isPlaying
        player.togglePause()
        alarmService?.buttonIcon?.value = if (wasPlaying) AppDrawableIds.dt_ic_play else AppDrawableIds.dt_ic_pause
    }

    fun stopWithAd() {
        // Does nothing until the service has connected.
        val service = alarmService ?: return
        // With the alarm armed and a configure present, stopping goes through the callback handed
        // to showIntersRunnable; otherwise it stops at once.
        if (service.alarmOn.value!!) {
            configure?.let {
                it.showIntersRunnable({ this.stopPlaybackAfterAd() })
            } ?: stopPlayback()
        } else stopPlayback()
    }

    /**
     * startCountdown toggles: when the alarm is armed or a countdown is running it stops
     * everything, otherwise it starts a new countdown. The player stop and play icon happen in
     * both cases.
     */
    private fun stopPlayback() {
        alarmService?.startCountdown()
        player.stop()
        alarmService?.buttonIcon?.value = AppDrawableIds.dt_ic_play
    }

    /**
     * Handed to showIntersRunnable by stopWithAd; it only delegates to stopPlayback.
     */
    private fun stopPlaybackAfterAd() {
        stopPlayback()
    }

    private fun handleResult(result: ActivityResult) {
        // Any result other than RESULT_OK, including a cancel, clears the stop request.
        val stopRequested = result.resultCode == RESULT_OK
        alarmService?.setStopRequest(stopRequested)
    }

    private fun onValueChanged(
        pref: SoundPrefs,
        view: ElegantNumberButton?,
        oldValue: Int,
        newValue: Int
    ) {
        // While unbound the new value is neither applied nor saved, so the preference keeps its
        // old number.
        if (isServiceBound) {
            // Whole seconds, as the service reads the stored number: newValue 5 gives 5000 ms.
            val duration = TimeUnit.SECONDS.toMillis(newValue.toLong())
            alarmService?.durationMillis?.value = duration

            pref.number = newValue
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    fun showTutorial(force: Boolean) {
        TutDialog.show(this, force)
    }

    /**
     * Called when this activity's player finishes, which puts the service's button icon back to
     * play.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        alarmService?.buttonIcon?.value = AppDrawableIds.dt_ic_play
    }
}
