package consent

import adsconfig.AdsConfig
import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager
import androidx.appcompat.app.AlertDialog
import com.github.lanvotor.utils.AdUtils
import logging.DebugLog
import java.util.Locale

/**
 * GDPR consent for ads. Consent is asked only where it applies (the EEA, the UK and Switzerland,
 * judged by the SIM/network country, else the locale); the answer is stored and handed to the ad
 * networks by the registered [ConsentCallback].
 */
class ConsentManager(private val context: Context) {

    /** Shows the consent form again (privacy options); [onDone] runs once it is closed. */
    fun showPrivacyOptionsForm(onDone: () -> Unit) {
        val activity = AdUtils.findActivity(context)
        if (activity == null || !AdUtils.canShowDialog(activity)) {
            onDone()
            return
        }
        showForm(activity) { onDone() }
    }

    /** The consent step of one start of the app. */
    class State internal constructor(val startedAt: Long) {
        var completed: Boolean = false
    }

    companion object {
        private const val PREFS = "zaltetor_consent"
        private const val KEY_ANSWERED = "answered"
        private const val KEY_CONSENT = "consent"

        private val CONSENT_REGIONS = setOf(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
            "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "IS", "LI", "NO", "GB", "CH"
        )

        private var state: State? = null
        private var listener: ConsentCallback? = null

        @JvmStatic
        fun getState(): State? = state

        @JvmStatic
        fun setState(newState: State?) {
            state = newState
        }

        @JvmStatic
        fun createState(): State = State(System.currentTimeMillis())

        @JvmStatic
        fun getListener(): ConsentCallback? = listener

        @JvmStatic
        fun setListener(callback: ConsentCallback?) {
            listener = callback
        }

        /** Whether the user's region needs consent before personalised ads. */
        @JvmStatic
        fun isConsentRequired(context: Context): Boolean {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            val country = listOfNotNull(tm?.simCountryIso, tm?.networkCountryIso, Locale.getDefault().country)
                .map { it.uppercase(Locale.ROOT) }
                .firstOrNull { it.isNotBlank() }
                ?: return false
            return country in CONSENT_REGIONS
        }

        @JvmStatic
        fun hasAnswered(context: Context): Boolean =
            prefs(context).getBoolean(KEY_ANSWERED, false)

        /** The stored answer; where consent does not apply, true. */
        @JvmStatic
        fun hasConsent(context: Context): Boolean =
            if (!isConsentRequired(context)) true else prefs(context).getBoolean(KEY_CONSENT, false)

        /** Ads may be requested: consent does not apply, or the user has answered. */
        @JvmStatic
        fun canRequestAds(context: Context): Boolean =
            !isConsentRequired(context) || hasAnswered(context)

        /**
         * Asks for consent when it applies and has not been answered (or always when [isForced]),
         * hands the answer to [onResult], then runs [runnable]. When nothing is asked, [onResult]
         * gets the stored answer at once.
         */
        @JvmStatic
        fun showConsentDialog(
            activity: Activity,
            runnable: Runnable?,
            isForced: Boolean,
            onResult: (Boolean) -> Unit
        ) {
            val ask = isForced || (isConsentRequired(activity) && !hasAnswered(activity))
            if (!ask || !AdUtils.canShowDialog(activity)) {
                onResult(hasConsent(activity))
                runnable?.run()
                return
            }
            showForm(activity) { consent ->
                onResult(consent)
                runnable?.run()
            }
        }

        private fun showForm(activity: Activity, onAnswer: (Boolean) -> Unit) {
            DebugLog.debug("showing consent form", "CONSENT")
            AlertDialog.Builder(activity)
                .setTitle("Your privacy")
                .apply { if (AdsConfig.appIcon != 0) setIcon(AdsConfig.appIcon) }
                .setMessage(
                    "We and our partners use data to show you personalised ads. " +
                        "You can change your choice any time in Settings."
                )
                .setCancelable(false)
                .setPositiveButton("Consent") { _, _ -> store(activity, true); onAnswer(true) }
                .setNegativeButton("Do not consent") { _, _ -> store(activity, false); onAnswer(false) }
                .show()
        }

        /** The stored answer, or null while the user has not answered. */
        @JvmStatic
        fun storedConsent(context: Context): Boolean? =
            if (hasAnswered(context)) prefs(context).getBoolean(KEY_CONSENT, false) else null

        /** Stores [consent] as the user's answer; null clears it. */
        @JvmStatic
        fun store(context: Context, consent: Boolean?) {
            prefs(context).edit().putBoolean(KEY_ANSWERED, consent != null).putBoolean(KEY_CONSENT, consent == true).apply()
        }

        private fun prefs(context: Context) =
            context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    }
}
