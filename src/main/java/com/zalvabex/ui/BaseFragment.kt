/*
 * Shared base for the lock setup fragments, giving them ad-gated actions and NavController
 * navigation.
 */
package com.zalvabex.ui

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.zalvabex.LockScreenActivity

open class BaseFragment : Fragment() {

    fun runOnActivity(runnable: Runnable) {
        // Does nothing when detached; otherwise assumes the host is LockScreenActivity.
        activity?.let { (it as LockScreenActivity).runAfterAd(runnable) }
    }

    fun navigate(direction: NavDirections) {
        findNavController().navigate(direction)

    }

}
