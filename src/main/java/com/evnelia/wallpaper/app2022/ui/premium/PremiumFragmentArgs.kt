package com.evnelia.wallpaper.app2022.ui.premium

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args arguments of premiumFragment in main_navigation: the surface that opened it.
 */
data class PremiumFragmentArgs(val placement: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PremiumFragmentArgs = PremiumFragmentArgs(
            requireNotNull(bundle.getString("placement")) {
                "Argument \"placement\" is missing and does not have an android:defaultValue"
            }
        )
    }
}
