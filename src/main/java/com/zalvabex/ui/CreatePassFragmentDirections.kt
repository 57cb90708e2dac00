package com.zalvabex.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zalvabex.R
import com.zalvabex.lockers.Locker

/**
 * Safe Args directions of the create-password destination in lock_nav_graph.
 */
class CreatePassFragmentDirections private constructor() {
    private data class ActionCreatePassFragmentToPermissionFragment(
        val locker: Locker,
        val pass: String,
        val pin: String,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.lock_action_create_pass_to_permission

        override fun getArguments(): Bundle = PermissionsFragmentArgs(locker, pass, pin).toBundle()
    }

    companion object {
        fun actionCreatePassFragmentToPermissionFragment(locker: Locker, pass: String, pin: String): NavDirections =
            ActionCreatePassFragmentToPermissionFragment(locker, pass, pin)
    }
}
