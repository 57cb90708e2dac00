/*
 * Builds the navigation action toward the subscription screen, carrying the opening surface under
 * "placement", the key that PremiumFragmentArgs.fromBundle requires.
 */
package com.evnelia.wallpaper.app2022.ui.main

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evnelia.wallpaper.app2022.R

/**
 * Safe Args directions of mainFragment in main_navigation.
 */
class MainFragmentDirections private constructor() {
    /**
     * As a data class, two actions with the same placement compare equal.
     */
    private data class ActionToSubscription(val placement: String) : NavDirections {
        override fun getActionId(): Int = R.id.actionToSubscription

        override fun getArguments(): Bundle = Bundle().apply { putString("placement", placement) }
    }

    companion object {
        fun actionToSubscription(placement: String): NavDirections = ActionToSubscription(placement)
    }
}
