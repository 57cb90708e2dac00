package com.github.lanvotor.onboarding

import adlistener.AdListener
import analytics.AnalyticsTracker
import analyticsbase.AnalyticsProvider
import banner.IntroAdConfig
import nativead.SecondaryAdConfig
import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import android.view.animation.PathInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.lanvotor.R
import com.github.lanvotor.databinding.ActivityOnboardingBinding
import com.github.lanvotor.helper.ZalteTorViewAd
import com.github.lanvotor.helper.PrefHelper
import com.github.lanvotor.inters.ZalteTorInters
import com.github.lanvotor.intro.ZaltetorIntroActivity.StaticNotifTest
import com.github.lanvotor.staticnotif.StaticNotification
import com.github.lanvotor.utils.AdUtils
import logging.DebugLog
import androidx.core.util.Consumer
import java.util.concurrent.TimeUnit

abstract class BaseOnboardingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOnboardingBinding

    private var backButtonEnabled: Boolean = false

    /**
     * Whether a back button is present on this onboarding screen.
     * When false, a missing back button view fails the check in debug mode.
     */
    protected open val isBackButtonEnabled: Boolean
        get() = backButtonEnabled

    private var inters: ZalteTorInters? = null
    open var isLastPageReached : Boolean = false
    open var bannerAd: IntroAdConfig? = null
    open var nativeAd: SecondaryAdConfig? = null
    private var countdownFinished: Boolean = false

    private val pagesSeen = HashMap<Int, Boolean>()

    private var countDownTimer: CountDownTimer? = null

    val logTag = "Onboarding"

    /**
     * Default background colour resource used when the root layout has no background.
     * Subclasses override this to change the default white background.
     */
    protected open val defaultColorRes: Int get() = android.R.color.white

    /**
     * The view model outlives configuration changes, so observers keep the last published states.
     */
    protected val events: OnboardingViewModel by viewModels()

    protected open fun createNativeAd(): SecondaryAdConfig? = null

    /**
     * Optional: Override to provide a banner ad configuration.
     * Defaults to null; it is only requested when
     * [helper].getBoolean("onboarding_banner_enabled") is true.
     */
    protected open fun createBannerAd(): IntroAdConfig? = null

    open fun createFinishIntent(): Intent {
        // All extras of the launching intent are copied, including static_notif_ad_test.
        val intent = Intent(this, nextActivityClass())
        val intentExtras = getIntent()?.extras
        if (intentExtras != null) {
            intent.putExtras(intentExtras)
        }
        return intent
    }

    open val pageTransformer: ViewPager2.PageTransformer?
        get() = null

    /**
     * Background resource for the root layout.
     * Override to set a background drawable; return -1 to fall back to a plain colour.
     */
    protected open val backgroundRes: Int get() = -1

    /**
     * createFragments is first called when the adapter is first accessed, which is in onCreate, and
     * again for each page the pager creates.
     */
    private val adapter: OnboardingPagerAdapter by lazy {
        OnboardingPagerAdapter(this, ::createFragments)
    }

    protected val helper: PrefHelper by lazy {
        PrefHelper.getInstance(this)
    }

    // ─────────────────────────────────────────────────────────────────────────
    /**
     * Defines all pages to display in this onboarding flow.
     *
     * Each fragment is hosted inside the [ViewPager2] pager. Order is preserved.
     * On the last page the button shows the interstitial and finishes onboarding.
     *
     * @return The pages, in display order.
     */
    protected abstract fun createFragments(): List<Fragment>

    /**
     * Defines the next screen to open after onboarding completes.
     *
     * Typically your main app activity. Used by [createFinishIntent].
     *
     * @return [Activity::class.java] to navigate to.
     */
    protected abstract fun nextActivityClass(): Class<out Activity>

    /**
     * Optional: Provide an [ZalteTorInters] to show at the end of onboarding.
     * If null, no countdown/timeouts are scheduled but the Done button still works.
     */
    protected abstract fun createInterstitial(): ZalteTorInters?

    /**
     * The [ViewPager2] hosting onboarding pages.
     * Access before [onCreate] inflates the layout will fail (binding not initialized).
     */
    val pager: ViewPager2
        get() = binding.pager

    /** True when the pager is on the last page. */
    val isOnLastPage: Boolean get() = binding.pager.currentItem == adapter.itemCount - 1

    // ─────────────────────────────────────────────────────────────────────────
    // Lifecycle
    // ─────────────────────────────────────────────────────────────────────────

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 0) Skip onboarding early if we shouldn't show it.
        if (shouldSkipOnboarding()) return

        // 1) Window + system bars
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)!!
        insetsController.apply {
            hide(WindowInsetsCompat.Type.navigationBars())
            show(WindowInsetsCompat.Type.statusBars())
        }
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        )
        // The hidden navigation bar reappears briefly on an edge swipe and hides again.
        insetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        // 2) Binding + content
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        val root = binding.root
        setContentView(root)

        // 3) Background (drawable or color)
        if (backgroundRes != -1) {
            // If a drawable is provided, apply it and set the status bar colour
            root.background = ContextCompat.getDrawable(this, backgroundRes)
            window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar)
        }
        // This covers both backgroundRes of -1 with a layout that has no background, and a
        // resource that resolved to no drawable.
        if (root.background == null) {
            // Fallback to the default colour for background and status bar
            val color = ContextCompat.getColor(this, defaultColorRes)
            root.setBackgroundColor(color)
            window.statusBarColor = color
        }

        // 4) Ads setup based on flags
        val isInters = helper.getBoolean("onboarding_inters_enabled")
        val isNative = helper.getBoolean("onboarding_native_enabled")
        val isBanner = helper.getBoolean("onboarding_banner_enabled")

        if (isInters) {
            inters = createInterstitial()
            // Auto-show is off so the ad appears only through showInterstitialThenFinish.
            inters?.setAutoShow(false)
        }
        if (isNative) nativeAd = createNativeAd()  // safe even if not implemented (returns null)
        if (isBanner) bannerAd = createBannerAd()

        // 5) Fire appropriate events and start countdown when applicable
        if (inters == null) {
            publishEvent(ButtonState.NoInters(getPageLabel()))
        } else {
            startCountdown()
        }

        // HasResponse is published whether or not the ad loaded.
        inters?.setAdListener(object : AdListener {
            override fun onResult(isLoaded: Boolean) {
                publishEvent(ButtonState.HasResponse(getPageLabel()))
            }
        })

        // 6) Pager config (the transformer is queried but not applied)
        pageTransformer
        pager.setPageTransformer(null)
        binding.pager.adapter = adapter
        binding.pager.registerOnPageChangeCallback(pageChangeListener)

        // 7) Back press handling
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The back-press event is logged only on the first page, where there is no page to
                // return to.
                if (binding.pager.currentItem == 0) {
                    DebugLog.warn("onboarding back pressed")
                    AnalyticsTracker.analytics(AnalyticsProvider).logEvent("onboarding_back_pressed", null)
                }
                // Move back one page, or notify the back-press listener on the first page
                goToPreviousPage()
            }
        })

        // 8) Optional permission request if shown via notification
        if (StaticNotification.isShowCase(this, "onboarding")) {
            StaticNotification.checkNotifPermission(this) { }
        }

        // 9) Back button assertion
        checkBackButton()
    }

    override fun onDestroy() {
        // Cancelling stops ticks from reaching a destroyed activity.
        countDownTimer?.cancel()
        // A skipped onboarding never set the binding.
        if (::binding.isInitialized) binding.pager.unregisterOnPageChangeCallback(pageChangeListener)
        // Restores the process-wide ad and logging switches for screens after onboarding.
        ZalteTorInters.setAdsAllowed(true)

        ZalteTorViewAd.isLogging = true

        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.analytics(AnalyticsProvider).logEvent("user_in_onboarding", null)

    }

    // ─────────────────────────────────────────────────────────────────────────
    // Custom methods
    // ─────────────────────────────────────────────────────────────────────────

    private fun shouldSkipOnboarding(): Boolean {

        var onboardingEnabled  = helper.getBoolean("onboarding_enabled")

        val notifTest = intent?.let {
            // From API 33 the typed getSerializableExtra is used. Older versions cast with as?, so
            // a value of another type becomes null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra("static_notif_ad_test", StaticNotifTest::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializableExtra("static_notif_ad_test") as? StaticNotifTest
            }
        }
        // A missing extra or a null intent leaves tutorial true.
        val tutorial = notifTest?.tut ?: true

        val userNotInTest = helper.isNotPremium()

        if (!onboardingEnabled) onboardingEnabled = false.also {
            finishOnboarding("onboarding disabled")
        }
        else if (!tutorial) tutorial.not().also { finishOnboarding("custom intent without onboarding") }
        else if (!userNotInTest) userNotInTest.not().also { finishOnboarding("user is premium") }

        // True when any check fails; finishOnboarding has then already been called
        return !onboardingEnabled || !tutorial || !userNotInTest
    }

    private fun publishEvent(button: ButtonState) {
        events.setButtonState(button)
        // Every published button state sets isLastPageReached. The countdown tick reads it to stop
        // early, and advancePage reads it to unlock finishing.
        isLastPageReached = true
    }

    private fun startCountdown() {
        val countDownIntervalMs = 200L
        // Falls back to 15 seconds when there is no interstitial.
        val countDownMillis =
            inters?.countdownMillis() ?: 15000L

        val isInters = helper.getBoolean("onboarding_inters_enabled")

        countDownTimer = object : CountDownTimer(countDownMillis, countDownIntervalMs) {
            override fun onTick(millisUntilFinished: Long) {
                // Timer callbacks can still arrive after the activity has finished, so UI work is
                // skipped then.
                if(!AdUtils.isActivityAlive(this@BaseOnboardingActivity)) {
                    return
                }

                if (inters == null || !isInters) publishEvent(ButtonState.NoInters(getPageLabel()))

                // When the flag is set, the tick calls onFinish itself to publish Timeout, then
                // cancels so no further ticks or a second onFinish follow.
                if (isLastPageReached) {
                    onFinish()
                    cancel()
                    return
                }

                // toSeconds truncates: 14,800 ms left logs 14.
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                val isLastPage = (binding.pager.currentItem == adapter.itemCount - 1)
                if (isLastPage) {
                    events.setButtonState(ButtonState.WaitForInters(getString(R.string.countdown_label)))
                }
                DebugLog.verbose("onboarding countdown : $seconds", logTag)
            }

            override fun onFinish() {
                // Guard before touching any UI state.
                if(!AdUtils.isActivityAlive(this@BaseOnboardingActivity)) {
                    return
                }
                publishEvent(ButtonState.Timeout(getPageLabel()))
                countdownFinished = true
                DebugLog.debug("onboarding countdown finished", logTag)
            }
        }.start()
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Helper functions
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * UI label to reflect the current control (Skip/Next/Done) based on the pager index.
     */
    protected fun getPageLabel(): String {
        return when {
            // The last page is checked first, so a single-page pager shows Done rather than Skip.
            isOnLastPage -> getString(R.string.done_label)
            binding.pager.currentItem <= 0 -> getString(R.string.skip_label)
            binding.pager.currentItem < adapter.itemCount - 1 -> getString(R.string.next_label)
            else -> getString(R.string.skip_label)
        }
    }

    /**
     * Goes to the previous page if available; otherwise, in debug mode,
     * counts the press and notifies [BackPressState.backPressListener].
     */
    private fun goToPreviousPage() {
        val currentItem = binding.pager.currentItem
        if (currentItem > 0) {
            binding.pager.currentItem = currentItem - 1
        } else {
            if (AdUtils.isDebug(this)) {
                // The count rises only in debug mode and only while a listener is registered.
                BackPressState.backPressListener?.let { listener ->
                    BackPressState.backPressCount++
                    listener.accept(BackPressState.backPressCount)
                }
            }
        }
    }

    /**
     * Handles the Next/Skip/Done progression. On last page with countdown finished,
     * shows the interstitial (if available) and finishes to the next screen.
     */
    fun advancePage(button : View, animationDuration: Long, blockIfIncomplete: Boolean) {

        val currentItem = binding.pager.currentItem
        // The finish path runs only on the last page, with countdownFinished or isLastPageReached
        // set and blockIfIncomplete true. Every other combination advances one page.
        if (((currentItem == adapter.itemCount - 1 && countdownFinished) ||
            (currentItem == adapter.itemCount - 1 && isLastPageReached)) && blockIfIncomplete) {

            // The button is disabled before the ad is shown, so repeated taps cannot show the
            // interstitial or start the next activity twice.
            button.isEnabled = false
            button.isActivated = false
            button.isClickable = false

            AnalyticsTracker.analytics(AnalyticsProvider).logEvent("onboarding_last_page_buton_clicked", null)

            showInterstitialThenFinish()
        } else {
            if(animationDuration != 0L){
                animatePageTo(
                    viewPager = binding.pager,
                    page = currentItem +1,
                    duration = animationDuration
                )
            }else{
                binding.pager.setCurrentItem(currentItem +1 , true)
            }

        }
    }

    /** Shows the interstitial (if configured) and then calls [finishOnboarding]. */
    private fun showInterstitialThenFinish() {
        // When inters is null, the elvis branch finishes directly and logs the reason.
        inters?.showAd({ finishOnboarding() }, "onboarding_inters")
            ?: finishOnboarding("there is no inters")
    }

    /** Navigates to the next activity, forwarding the same extras, and finishes onboarding. */
    private fun finishOnboarding(reason: String? = null) {
        AnalyticsTracker.analytics(AnalyticsProvider).logEvent("user_dismissed_onboarding", null)
        AnalyticsTracker.analytics(AnalyticsProvider).logEvent("user_at_home", null)


        reason?.let { DebugLog.debug("finishing onboarding..., because $reason", logTag)}

        // finish() removes onboarding from the back stack, so back from the next screen does not
        // return here.
        startActivity(createFinishIntent())
        finish()
    }

    /**
     * Asserts that a back button exists when [AdUtils.isDebug] is true,
     * unless [isBackButtonEnabled] is set.
     */
    private fun checkBackButton(){

        val backButton = binding.root.findViewById<View>(R.id.back_button)

        if (!isBackButtonEnabled) {
            // debug: ensure a back button exists
            if (backButton == null && AdUtils.isDebug(this)) {
                // Only debug builds throw. Release builds go on without a back button.
                throw NullPointerException("Please don't forget to add back button in your activity")
            }
        }
    }

    /**
     * Animates the ViewPager2 to a specific page with a custom interpolator.
     * ViewPager2 offers no way to set the scroll duration itself.
     */
    fun animatePageTo(
        viewPager: ViewPager2,
        page: Int,
        duration: Long,
        interpolator: TimeInterpolator = PathInterpolator(0.8f, 0f, 0.35f, 1f),
        pageSize: Int = viewPager.width - viewPager.paddingLeft - viewPager.paddingRight
    ) {
        var previousValue = 0
        // The scroll distance is the page width without horizontal padding times the number of
        // pages to move. For a 1080 px wide pager with no padding, moving from page 1 to 2
        // animates 0 to 1080, and moving back animates 0 to -1080.
        ValueAnimator.ofInt(0, pageSize * (page - viewPager.currentItem)).apply {
            val recyclerView = viewPager.getChildAt(0) as? RecyclerView
            addUpdateListener { valueAnimator: ValueAnimator ->
                val currentValue = valueAnimator.animatedValue as Int
                // scrollBy takes increments, so each frame scrolls only the change since the last
                // frame. Animated values 0, 300, 720 give scrolls of 300 and 420.
                val delta = currentValue.minus(previousValue).toFloat()
                previousValue = currentValue
                // In right-to-left layouts the next page lies to the left, so the sign of the
                // horizontal scroll is flipped.
                recyclerView?.scrollBy(if (viewPager.layoutDirection == ViewCompat.LAYOUT_DIRECTION_RTL) (-1 * delta).toInt() else delta.toInt(), 0)
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // The manual scroll does not update currentItem. This call snaps to the exact
                    // target page, so selection callbacks and later index reads see the new page.
                    viewPager.setCurrentItem(page, true)
                    viewPager.post {
                        viewPager.requestTransform()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })

            this.interpolator = interpolator
            this.duration = duration
        }.start()
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            events.setPageState(PageEvent.PageStateChanged(state))
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            events.setPageState(
                PageEvent.PageScrolled(position, positionOffset, positionOffsetPixels))

        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            // Keys are 1-based page numbers. Each page's seen event is logged at most once per
            // activity instance; the map is not saved across recreation.
            if (pagesSeen.getOrDefault(position + 1, false).not()) {
                AnalyticsTracker.analytics(AnalyticsProvider).logEvent("onboarding_${position + 1}_page_seen", null)
                pagesSeen[position + 1] = true
            }

            events.setPageState(PageEvent.PageSelected(position, isLastPageReached))

            // enable continue button when not in last page
            val isOnLastPage = (position == createFragments().size - 1)
            events.setButtonState(
                ButtonState.ScrollingPage(getPageLabel(),
                    isLastPageReached,
                    isOnLastPage.not() || isLastPageReached)
            )
        }
    }

    /**
     * Process-wide singleton: backPressCount carries over between activity instances until reset
     * elsewhere.
     */
    object BackPressState {

       var backPressCount = 0
       var backPressListener: Consumer<Int>? = null
    }
}
