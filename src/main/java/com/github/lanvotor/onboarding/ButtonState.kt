package com.github.lanvotor.onboarding

/**
 * buttonText and isEnabled drive the Next button. WaitForInters is always disabled, and
 * ScrollingPage takes enabled from its caller.
 */
sealed class ButtonState(
    val buttonText: String,
    val isEnabled: Boolean
) {
    /** Default state, bisa click */
    data class Initial(val text: String) : ButtonState(text, true)

    /** Tunggu response dari inters action */
    data class WaitForInters(val countdown: String) : ButtonState(countdown, false)

    /** Timeout waiting - bisa click, tapi bukan status awal */
    data class Timeout(val text: String) : ButtonState(text, true)

    /** Tidak ada inters action, bisa click */
    data class NoInters(val text: String) : ButtonState(text, true)

    /** Terima response dari inters action */
    data class HasResponse(val text: String) : ButtonState(text, true)

    /** State saat page sedang di-scroll */
    data class ScrollingPage(val text: String, val hasIntersResponse: Boolean, val enabled: Boolean) : ButtonState(text, enabled)
}
