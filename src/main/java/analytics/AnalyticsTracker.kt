package analytics

import analyticsbase.AnalyticsProvider
import android.os.Bundle

/**
 * Sends events to an [AnalyticsProvider] under names the provider accepts: letters, digits and
 * underscores, starting with a letter, at most 40 characters ("onboarding 1/page" becomes
 * "onboarding_1_page").
 */
class AnalyticsTracker private constructor(private val provider: AnalyticsProvider) {

    fun logEvent(name: String, params: Bundle?) {
        provider.logEvent(eventName(name), params)
    }

    companion object {
        private const val MAX_NAME_LENGTH = 40

        @JvmStatic
        fun analytics(provider: AnalyticsProvider): AnalyticsTracker = AnalyticsTracker(provider)

        @JvmStatic
        fun eventName(name: String): String {
            var clean = name.trim().replace(Regex("[^A-Za-z0-9_]"), "_")
            if (clean.isEmpty() || !clean[0].isLetter()) clean = "e_$clean"
            return clean.take(MAX_NAME_LENGTH)
        }
    }
}
