package com.cyrilix

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import rating.RateResultListener
import rateprefs.RatePref

/**
 * A DialogFragment which shows a rating prompt for the app and sends users who
 * give a high rating to the Play Store.
 */
abstract class BaseRateDialog : DialogFragment(), Application.ActivityLifecycleCallbacks {
    /**
     * Called instead of opening the store when the user gives a rating below 4.
     */
    abstract fun showFeedbackPrompt()

    private var rating = 0f
    private lateinit var ratePref: RatePref
    private var resultListener: RateResultListener? = null
    /**
     * Set by showRatePrompt. A forced prompt leaves this false so it never overwrites the saved
     * rating.
     */
    private var shouldSaveRating = false
    private var dimAmount = 0.4f
    private val valueMap = HashMap<String?, Int?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // RatePref gets the same 4.0 threshold that rateOnStore uses to choose between the store
        // and feedback.
        ratePref = RatePref.getInstance(requireActivity(), 4.0f)
        // Back presses and outside touches do not close the dialog. It closes only through the
        // rate or later actions.
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        ratePref.startSession()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog is 80% of the screen width, e.g. 1080 px gives 864 px.
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.setDimAmount(dimAmount)
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Saves the rating if needed, then opens the app's Play Store page for a rating
     * of 4 or more, or shows the feedback prompt otherwise.
     */
    protected fun rateOnStore() {
        if (shouldSaveRating) {
            ratePref.saveRating(rating)
        }
        // Ratings below 4 never open the store, e.g. 3.5 goes to showFeedbackPrompt.
        if (rating < 4.0f) {
            showFeedbackPrompt()
            return
        }
        // With no attached activity, no store is opened and no callback is registered, but the
        // dialog is still dismissed.
        activity?.packageName?.let { packageName ->
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                // This is limited to the Play Store app. If that app is missing,
                // ActivityNotFoundException falls back to the web page.
                intent.setPackage("com.android.vending")
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            }
            // Notified in onActivityResumed when the user comes back from the store.
            activity?.application?.registerActivityLifecycleCallbacks(this)
        }
        // State loss is allowed so the dismissal does not throw if the activity state was already
        // saved.
        dismissAllowingStateLoss()
    }

    /**
     * Dismiss the dialog later to show it again at a later intended point of
     * time.
     */
    protected fun dismissLater() {
        // -1 tells the listener no rating was given.
        resultListener?.onRateResult(-1f, false)
        dismissAllowingStateLoss()
    }

    /**
     * Dismisses the dialog and reports the current rating to the result listener.
     */
    protected fun dismissWithRating() {
        // The second argument is true only in onActivityResumed, after the store was opened.
        resultListener?.onRateResult(rating, false)
        dismissAllowingStateLoss()
    }

    /**
     * Sets the dim amount for the rating dialog as a value between 0 and 1.0
     * For example. 1.0f will completely dim the actual content of the dialog
     * whereas 0 doesn't dim it at all.
     *
     * @param amount The dim amount as a value between 0 and 1.0f
     */
    fun setDimAmount(amount: Float): BaseRateDialog {
        dimAmount = amount
        return this
    }

    /**
     * Sets the current rating after the user has given it.
     *
     * @param rating The rating the user has given.
     */
    protected fun setRating(rating: Float) {
        this.rating = rating
    }

    /**
     * Setting a result listener will make you know which rating user provided or which action
     * user is doing on the rating prompt. The value -1 indicates the prompt was dismissed
     * without a rating or was not shown.
     *
     * @param listener RateResultListener listener.
     * @return this
     */
    fun setResultListener(listener: RateResultListener): BaseRateDialog {
        resultListener = listener
        return this
    }

    /**
     * Shows the prompt when the counter stored under [key] matches its initial value or is a
     * multiple of the interval. Otherwise the result listener gets -1.
     *
     * @param currentActivity        The activity class of the parent view
     * @param key                    The key of the counter
     * @param initialValue           The occasion at which you want to prompt first time
     * @param occurrenceToPromptUser The interval between subsequent prompts
     */
    fun showIfDue(currentActivity: FragmentActivity, key: String, initialValue: Int, occurrenceToPromptUser: Int) {
        ratePref = RatePref.getInstance(currentActivity, 4.0f)
        ratePref.putInt(key, initialValue)
        val counter = ratePref.getInt(key, initialValue)
        val interval = ratePref.getInterval(key, occurrenceToPromptUser)
        val savedInitialCounter = ratePref.getCounter("${key}_initial")
        val isInitial = counter == savedInitialCounter
        // The interval read back must be nonzero for the modulo check.
        val isDue = ratePref.getCounter(key) % interval == 0
        if (isInitial || isDue) {
            if (isInitial) {
                ratePref.remove(key)
            }
            // This goes through showRatePrompt unforced, so a user who already rated gets -1
            // instead of the prompt.
            showRatePrompt(currentActivity, false)
        } else {
            resultListener?.onRateResult(-1f, false)
        }
    }

    /**
     * Shows the rate prompt after a successful immediate action with the user.
     *
     * @param currentActivity The activity class of the parent view
     * @param forced          Indicates whether to show the prompt even if the user already rated,
     * without saving the new rating
     */
    fun showRatePrompt(currentActivity: FragmentActivity, forced: Boolean) {
        try {
            ratePref = RatePref.getInstance(currentActivity, 4.0f)
            // A forced prompt shows even to a user who already rated.
            shouldSaveRating = !forced
            if (!forced && ratePref.isRated()) {
                resultListener?.onRateResult(-1f, false)
                return
            }
            show(currentActivity.supportFragmentManager, tag)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Listening to when the user is back in app after store.
        activity.application.unregisterActivityLifecycleCallbacks(this)
        // The callback is removed on the first resume of any activity, so the return from the
        // store is reported once.
        resultListener?.onRateResult(rating, true)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        /* ignore */
    }

    override fun onActivityStarted(activity: Activity) {
        /* ignore */
    }

    override fun onActivityPaused(activity: Activity) {
        /* ignore */
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        /* ignore */
    }

    override fun onActivityStopped(activity: Activity) {
        /* ignore */
    }

    override fun onActivityDestroyed(activity: Activity) {
        /* ignore */
    }

    companion object
}
