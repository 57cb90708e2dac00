/*
 * Runs an app's intro screen. It sets up an immersive window, logs analytics for the launch and
 * for any notification click, then runs a remote config and update check alongside a consent step
 * in the lifecycle scope. When both finish and the update check allows going on, it passes
 * initAdmostRunnable to the subclass's runAfterInit. That runnable may first ask for notification
 * permission, then posts continueAppRunnable, which either opens the next activity directly or
 * goes through startNormal to build the subclass's ads and hand nextIntent to the interstitial.
 * Subclasses supply the layout, the consent UI, the ad objects and the target activity.
 */
package com.github.lanvotor.intro

import adsdk.AdSdkManager
import logging.DebugLog
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.github.lanvotor.event.AverageTimeEventManager
import com.github.lanvotor.helper.ZalteTorConfigApp
import com.github.lanvotor.helper.PrefHelper
import com.github.lanvotor.inters.InterstitialAd
import com.github.lanvotor.staticnotif.StaticNotification
import com.github.lanvotor.update.UpdateDialog
import com.github.lanvotor.utils.AdUtils
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.utils.AppUtils
import com.utils.UiThreadHelper
import consent.ConsentManager
import banner.IntroAdConfig
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import notification.RemoteNotification
import remotenotif.RemoteNotifManager
import nativead.SecondaryAdConfig
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Subclasses fill the abstract hooks; onCreate calls getIntroView, setupLayout and initUi in that
 * order before any init work starts.
 */
abstract class ZaltetorIntroActivity : AppCompatActivity() {

    /**
     * Assigned once in onCreate before the init coroutine launches. Both runnables and
     * startNextActivity read it, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var nextIntent: Intent
    /**
     * These three fields are filled only in startNormal, just before setupAds runs, so setupAds
     * can read them.
     */
    private var openAd: InterstitialAd? = null
    private var introAdConfig: IntroAdConfig? = null
    private var secondaryAdConfig: SecondaryAdConfig? = null
    private var enabled = true

    /**
     * When false, the consent job resumes at once without showConsent, though prepareConsent is
     * still called.
     */
    protected open val needToAskConsent: Boolean = true
    /**
     * Delay in milliseconds before startNormal's delayed start of the next activity; 2_500L is 2.5
     * seconds.
     */
    protected open val initDelay: Long = 2_500L

    protected abstract val nextActivityClass: Class<out Activity>

    protected open fun setupAds() {}
    protected open fun getSkipView(): View? = null
    protected open fun createIntroAdConfig(): IntroAdConfig? = null
    protected open fun createSecondaryAdConfig(): SecondaryAdConfig? = null
    protected abstract fun createInterstitialAd(): InterstitialAd

    /**
     * Called once in onCreate; the launching intent's extras are then copied onto the result.
     */
    protected open fun createNextIntent(): Intent = Intent(this, nextActivityClass)

    /**
     * Lazy, so applicationContext is first read when the remote config callback fires, after
     * onCreate.
     */
    private val averageTimeEventManager: AverageTimeEventManager by lazy {
        AverageTimeEventManager.getInstance(applicationContext)
    }

    /**
     * Only openAds is read in this class, in continueAppRunnable; with_openad and without_tutor
     * have it true, with_tutor and open_menu false.
     */
    enum class StaticNotifTest(
        val openAds: Boolean,
        val tut: Boolean,
        private val s2Inters: Boolean
    ) {
        with_openad(true, true, true),
        with_tutor(false, true, true),
        without_tutor(true, false, false),
        open_menu(false, false, false)
    }

    /**
     * Any stored string other than the three listed names, including a missing one, falls to
     * with_openad.
     */
    fun getStaticNotifTest(): StaticNotifTest {
        val testString = PrefHelper.get(this).getString("static_notif_ad_test")
        return when (testString) {
            "with_tutor" -> StaticNotifTest.with_tutor
            "without_tutor" -> StaticNotifTest.without_tutor
            "open_menu" -> StaticNotifTest.open_menu
            else -> StaticNotifTest.with_openad
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Configura la ventana antes de super.onCreate
        val controller = WindowCompat.getInsetsController(window, window.decorView)!!
        controller.hide(WindowInsetsCompat.Type.navigationBars())
        controller.show(WindowInsetsCompat.Type.statusBars())
        // FLAG_LAYOUT_NO_LIMITS lets the window lay out past the screen edges, under the system
        // bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // A swipe brings the hidden navigation bar back only for a moment.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        super.onCreate(savedInstanceState)
        val adSdkManager = AdSdkManager.getInstance(this)
        // Analytics
        Firebase.analytics.logEvent("intro_page_seen", null)


        adSdkManager.initMediation()
        Log.d("IntroActivityLog", "onCreate: started")
        getIntroView()
        setupLayout()
        supportActionBar?.hide()
        initUi()

        // Logs a general click event, then for each listed notification whose btnId equals the
        // intent's button id, logs an event named after that id's resource entry.
        StaticNotification.handleNotifClick(this, object : StaticNotification.OnStaticNotifClickListener {
            override fun onClick() {
                Firebase.analytics.logEvent("static_notif_click_all", null)
                // A missing extra and a null intent both give -1, which the check below never
                // matches.
                val btnId = intent?.getIntExtra("static_notif_btn_id", -1) ?: -1
                for (notif in StaticNotification.notifList) {
                    if (notif.btnId != -1 && btnId != -1 && notif.btnId == btnId) {
                        try {
                            // An id whose entry name is x logs "static_x"; an id with no entry
                            // throws, and the catch logs notif.eventName instead when it is set.
                            val buttonName = resources.getResourceEntryName(btnId)
                            Firebase.analytics.logEvent("static_${buttonName}", null)
                        } catch (e: Resources.NotFoundException) {
                            if (notif.eventName != null) {
                                Firebase.analytics.logEvent(notif.eventName, null)
                            }
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
        RemoteNotifManager.initFB(this, object : RemoteNotification.OnClickListener {
            override fun onClick() {
                Firebase.analytics.logEvent("remote_notification_click", null)
            }
        })

        nextIntent = createNextIntent()
        // Copying the extras lets data from a notification tap reach the next activity.
        intent?.extras?.let { nextIntent.putExtras(it) }

        // Every time_past value below is measured in milliseconds from this instant.
        val initStartTime = System.currentTimeMillis()

        // lifecycleScope cancels this work if the activity is destroyed before both jobs finish.
        lifecycleScope.launch {
            val jobRemoteConfig = async {
                // suspendCoroutine turns the update listener into a Boolean result. The listener
                // must fire only once, because a second resume throws IllegalStateException.
                suspendCoroutine<Boolean> { continuation ->
                    ZalteTorConfigApp.checkInit(this@ZaltetorIntroActivity, object : UpdateDialog.UpdateListener {
                        override fun onUpdateResult(next: Boolean) {
                            DebugLog.log(
                                "connected to firebase, waiting for the continue app if next : true, next:$next",
                                "IntroActivityLog"
                            )
                            DebugLog.log(
                                "remote config job is completed / time past : ${System.currentTimeMillis() - initStartTime} ",
                                "IntroActivityLog"
                            )
                            Firebase.analytics.logEvent(
                                "remote_config_init_completed",
                                bundleOf("time_past" to (System.currentTimeMillis() - initStartTime))
                            )
                            averageTimeEventManager
                                .startTimer(System.currentTimeMillis() - initStartTime)
                            // The update result decides whether the start goes on; false ends the
                            // launch block before runAfterInit.
                            continuation.resume(next)
                        }
                    })
                }
            }

            val jobConsent = async {
                // This job always resumes with true, so only the remote config result can stop the
                // start.
                suspendCoroutine<Boolean> { continuation ->
                    if (ConsentManager.getState() == null) {
                        ConsentManager.setState(ConsentManager.createState())
                    }

                    // Analytics
                    Firebase.analytics.logEvent(
                        "consent_init",
                        bundleOf("time_past" to (System.currentTimeMillis() - initStartTime))
                    )

                    DebugLog.log(
                        "consent init check / time past : ${System.currentTimeMillis() - initStartTime} ",
                        "IntroActivityLog"
                    )
                    prepareConsent()
                    if (needToAskConsent) {
                        // The job resumes only when showConsent runs its callback; if the callback
                        // never runs, awaitAll never returns and the intro stays on screen.
                        showConsent(this@ZaltetorIntroActivity) {
                            DebugLog.log(
                                "consent job is completed / time past : ${System.currentTimeMillis() - initStartTime} ",
                                "IntroActivityLog"
                            )
                            Firebase.analytics.logEvent(
                                "consent_init_completed",
                                bundleOf("time_past_response" to (System.currentTimeMillis() - initStartTime))
                            )
                            continuation.resume(true)
                        }
                    } else {
                        DebugLog.warn(
                            "consent job is completed / needToAskConsent = false!!!! > time past : ${System.currentTimeMillis() - initStartTime} ",
                            "IntroActivityLog"
                        )
                        Firebase.analytics.logEvent(
                            "consent_init_completed",
                            bundleOf("time_past_response" to (System.currentTimeMillis() - initStartTime))
                        )
                        // The consent job completes immediately when consent is skipped.
                        continuation.resume(true)
                    }
                }
            }

            // Both jobs were started eagerly by async, and runAfterInit waits for both.
            // The start stops here when the update check said not to go on (the user went to update).
            if (!awaitAll(jobRemoteConfig, jobConsent).first()) return@launch
            // awaitAll returns results in job order, so first() is the update result. runAfterInit
            // decides when, and on which thread, initAdmostRunnable runs.
            runAfterInit {
                initAdmostRunnable.run()
            }
        }

        // An enabled callback takes every back press, so the intro cannot be left with back; it
        // only logs.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                //disabled
                Firebase.analytics.logEvent("intro_back_pressed", null)
                DebugLog.debug("intro back pressed")
            }
        })
    }

    protected abstract fun runAfterInit(callback: Runnable)

    /**
     * Clearing the consent state here is why the consent job checks for null and rebuilds it.
     */
    override fun onStop() {
        super.onStop()
        ConsentManager.setState(null)
    }

    protected abstract fun prepareConsent()
    /**
     * Implementations must run callback when consent is done, or the start never continues.
     */
    protected abstract fun showConsent(activity: ZaltetorIntroActivity, callback: Runnable)

    protected abstract fun setupLayout()

    protected abstract fun getIntroView(): View?

    private val initAdmostRunnable = object : Runnable {
        override fun run() {
            // runOnUiThread covers a runAfterInit callback that arrives off the main thread.
            runOnUiThread {
                Log.d("IntroActivityLog", "continueApp: initAdmost runnable")
                // When the intro showcase applies, continueAppRunnable is posted only after the
                // permission check calls back.
                if (StaticNotification.isShowCase(this@ZaltetorIntroActivity, "intro")) {
                    StaticNotification.checkNotifPermission(this@ZaltetorIntroActivity) {
                        UiThreadHelper.getHandler(this@ZaltetorIntroActivity)
                            .post(continueAppRunnable)
                    }
                } else {
                    UiThreadHelper.getHandler(this@ZaltetorIntroActivity).post(continueAppRunnable)
                }
            }
        }
    }

    private val continueAppRunnable = Runnable {
        if (!AdUtils.isContextValid(this)) {
            Log.d("IntroActivityLog", "continueApp: context not valid")
            return@Runnable
        }
        // Intents that are not custom skip the notification test and its extra and go straight to
        // startNormal.
        if (!AppUtils.isCustomIntent(intent)) {
            Log.d("IntroActivityLog", "continueApp: !AppUtils.isCustomIntent(intent)")
            startNormal()
            return@Runnable
        }
        Log.d("IntroActivityLog", "continueApp: AppUtils.isCustomIntent")
        // This is always true here, because the check above already returned otherwise, so the
        // branch depends only on openAds. For example, open_menu opens the next activity directly,
        // while without_tutor goes through startNormal.
        val shownInSplash = AppUtils.isCustomIntent(intent)
        val staticNotifTest = getStaticNotifTest()
        // The enum is Serializable, so the test variant travels as a serializable extra.
        nextIntent.putExtra("static_notif_ad_test", staticNotifTest)

        if (shownInSplash && !staticNotifTest.openAds) {
            startNextActivity()
        } else {
            startNormal()
        }
    }

    private fun startNextActivity() {
        if (!AdUtils.isContextValid(this)) return
        startActivity(nextIntent)
        // finish removes the intro from the back stack after the next activity starts.
        finish()
    }

    private fun startNormal() {
        Log.d("IntroActivityLog", "startNormal: started")
        // Ad objects are created fresh on each call, then setupAds runs after all three fields are
        // set.
        openAd = createInterstitialAd()
        introAdConfig = createIntroAdConfig()
        secondaryAdConfig = createSecondaryAdConfig()
        setupAds()
        Log.d("IntroActivityLog", "startNormal: openAd:$openAd")
        // The local copy allows a smart cast, since openAd is a mutable property.
        val ad = openAd
        if (ad != null) {
            // Returning here means the delayed fallback start is not scheduled when an
            // interstitial exists.
            ad.showAndStart(nextIntent, "zaltetor_intro_inters")
            return
        }
        Handler(Looper.getMainLooper()).postDelayed(::startNextActivityCallback, initDelay)
    }

    /**
     * A named method so that postDelayed can take a method reference.
     */
    private fun startNextActivityCallback() {
        startNextActivity()
    }

    protected abstract fun initUi()

    companion object
}
