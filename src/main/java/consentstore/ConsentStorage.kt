package consentstore

import android.content.Context
import consent.ConsentManager

/**
 * The stored consent choice, as text: "" while none is stored, else "true" or "false". It is the
 * one answer that [ConsentManager] keeps for the ad networks.
 */
class ConsentStorage private constructor(private val context: Context) {

    fun readConsent(): String = ConsentManager.storedConsent(context)?.toString() ?: ""

    /** Stores [consent]; null clears the stored choice. */
    fun writeConsent(consent: Boolean?) = ConsentManager.store(context, consent)

    companion object {
        fun from(context: Context?): ConsentStorage? = context?.let { ConsentStorage(it) }
    }
}
