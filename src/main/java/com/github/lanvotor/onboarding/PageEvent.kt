/*
 * Sealed set of pager events: a page selection with a hasIntersResponse flag, a scroll with its
 * offsets, and a scroll-state change.
 */
package com.github.lanvotor.onboarding

sealed class PageEvent {

    data class PageSelected(
        val position: Int,
        val hasIntersResponse: Boolean
    ) : PageEvent()

    data class PageScrolled(
        val position: Int,
        val positionOffset: Float,
        val positionOffsetPixels: Int
    ) : PageEvent()

    data class PageStateChanged(val state: Int) : PageEvent()
}
