/*
 * Builds the splash view in code once, caches it and its logo, bubble and progress children, and
 * fills them from introConfig in initUi; setupLayout installs that cached view. The consent and
 * start hooks forward to the subclass: prepareConsent runs initMediation, showConsent hands the
 * base class's callback to the consent listener, and runAfterInit passes its callback to initAds.
 * initUi finds nothing to fill unless getIntroView has built the view first, for example through
 * setupLayout.
 */
package intro

import android.app.Activity
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.github.lanvotor.inters.InterstitialAd
import com.github.lanvotor.intro.ZaltetorIntroActivity
import consent.ConsentManager

/**
 * The app's start screen, on top of [ZaltetorIntroActivity]: it draws the splash from
 * [introConfig], starts the mediation before the consent step, checks the premium state and
 * initialises the ads once remote config and consent are done, then opens [nextActivityClass]
 * through the app-open interstitial from [createAppOpenInters].
 */
abstract class BaseIntroActivity : ZaltetorIntroActivity() {

    /** The splash: logo text, bubble drawables and the text and progress colours. */
    data class IntroConfig(
        @StringRes val logoID: Int,
        @DrawableRes val bubbleDrawable: Int,
        @DrawableRes val bubbleBgDrawable: Int,
        @ColorRes val textColor: Int,
        @ColorRes val progressColor: Int
    )

    /** Initialises the ad mediation (and registers its consent hook). */
    protected abstract fun initMediation()

    /** Initialises the ad SDKs; [runnable] continues the start once they are ready. */
    protected abstract fun initAds(runnable: Runnable)

    /** Refreshes the premium state, which switches the ads on or off. */
    protected abstract fun checkPremium()

    protected abstract fun introConfig(): IntroConfig

    protected abstract fun nextActivityClass(): Class<out Activity>

    protected abstract fun createAppOpenInters(): InterstitialAd

    /**
     * Bridges the base class's property to the subclass's method, so the target is read anew on
     * each access.
     */
    final override val nextActivityClass: Class<out Activity>
        get() = nextActivityClass()

    final override fun createInterstitialAd(): InterstitialAd = createAppOpenInters()

    private var introView: View? = null
    private var logoView: TextView? = null
    private var bubbleView: ImageView? = null
    private var progressView: ProgressBar? = null

    override fun prepareConsent() {
        initMediation()
    }

    override fun showConsent(activity: ZaltetorIntroActivity, callback: Runnable) {
        val listener = ConsentManager.getListener()
        // With no consent listener registered, the callback runs at once so the start does not
        // wait on a dialog that never comes.
        if (listener == null) {
            callback.run()
            return
        }
        // The lambda shows ConsentManager's dialog for the activity and continuation that the
        // listener supplies.
        listener.showDialogFromMediation(activity, callback, false, true, null) { act, after ->
            ConsentManager.showConsentDialog(act, after, true) {}
        }
    }

    override fun runAfterInit(callback: Runnable) {
        // The premium state is refreshed before the ads are initialised, since it switches them on
        // or off.
        checkPremium()
        initAds(callback)
    }

    override fun getIntroView(): View? {
        // Later calls return the cached root, so the splash and the child references stay the same
        // objects.
        introView?.let { return it }
        val root = FrameLayout(this)
        val background = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        root.addView(background, FrameLayout.LayoutParams(MATCH, MATCH))
        val column = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        val bubble = ImageView(this)
        column.addView(bubble, LinearLayout.LayoutParams(dp(160), dp(160)))
        val logo = TextView(this).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
        }
        column.addView(logo, LinearLayout.LayoutParams(WRAP, WRAP).apply { topMargin = dp(24) })
        root.addView(column, FrameLayout.LayoutParams(MATCH, WRAP, Gravity.CENTER))
        val progress = ProgressBar(this).apply { isIndeterminate = true }
        root.addView(progress, FrameLayout.LayoutParams(dp(48), dp(48), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            .apply { bottomMargin = dp(64) })
        // The tag lets initUi find the background image without keeping a field for it.
        background.tag = "intro_background"
        introView = root
        logoView = logo
        bubbleView = bubble
        progressView = progress
        return root
    }

    override fun setupLayout() {
        val view = getIntroView() ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        setContentView(view)
    }

    override fun initUi() {
        val config = introConfig()
        // Returns without change if getIntroView has not built the root yet.
        val root = introView as? FrameLayout ?: return
        (root.findViewWithTag<ImageView>("intro_background"))?.setImageResource(config.bubbleBgDrawable)
        bubbleView?.setImageResource(config.bubbleDrawable)
        logoView?.apply {
            setText(config.logoID)
            setTextColor(ContextCompat.getColor(this@BaseIntroActivity, config.textColor))
        }
        progressView?.indeterminateTintList =
            ColorStateList.valueOf(ContextCompat.getColor(this, config.progressColor))
    }

    /**
     * Converts dp to pixels and truncates, e.g. dp(160) at density 2.5 gives 400 and dp(24) at
     * density 1.5 gives 36.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
        const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
