package com.zalvabex.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zalvabex.R
import com.zalvabex.lockers.Locker

/**
 * Safe Args directions of mainFragment in lock_nav_graph.
 */
class MainFragmentDirections private constructor() {
    private data class ActionMainFragmentToCreatePassFragment(val locker: Locker) : NavDirections {
        override fun getActionId(): Int = R.id.lock_action_main_to_create_pass

        override fun getArguments(): Bundle = Bundle().apply {
            putSerializable("locker", locker)
        }
    }

    companion object {
        fun actionMainFragmentToCreatePassFragment(locker: Locker): NavDirections =
            ActionMainFragmentToCreatePassFragment(locker)
    }
}
