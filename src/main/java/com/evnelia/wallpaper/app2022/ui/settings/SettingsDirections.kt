/*
 * Builds the NavDirections for the ViewIds.consentAction action, with no arguments.
 */
package com.evnelia.wallpaper.app2022.ui.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import res.ViewIds

class SettingsDirections {
    companion object {
        fun createAction(): NavDirections =
            ActionOnlyNavDirections(
                ViewIds.consentAction,
            )
    }
}
