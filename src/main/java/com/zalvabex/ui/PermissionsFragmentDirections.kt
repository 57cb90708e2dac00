package com.zalvabex.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zalvabex.R
import com.zalvabex.lockers.Locker

/**
 * Safe Args directions of the permissions destination in lock_nav_graph.
 */
class PermissionsFragmentDirections private constructor() {
    private data class ActionPermissionFragmentToDoneFragment(
        val locker: Locker,
        val pass: String,
        val pin: String,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.lock_action_permission_to_done

        override fun getArguments(): Bundle = DoneFragmentArgs(locker, pass, pin).toBundle()
    }

    companion object {
        fun actionPermissionFragmentToDoneFragment(locker: Locker, pass: String, pin: String): NavDirections =
            ActionPermissionFragmentToDoneFragment(locker, pass, pin)
    }
}
