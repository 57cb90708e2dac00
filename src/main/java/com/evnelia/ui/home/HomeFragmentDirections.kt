/*
 * Builds the action from home to the category list, packing both strings under "categoryName" and
 * "categoryKey", the keys ListFragmentArgs.fromBundle requires.
 */
package com.evnelia.ui.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evnelia.R

/**
 * Safe Args directions of homeFragment in rt_nav_graph.
 */
class HomeFragmentDirections private constructor() {
    private data class ActionHomeFragmentToListFragment(
        val categoryName: String,
        val categoryKey: String,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_homeFragment_to_listFragment

        /**
         * Each call builds a new Bundle, so a caller changing one does not affect later
         * navigations.
         */
        override fun getArguments(): Bundle = Bundle().apply {
            putString("categoryName", categoryName)
            putString("categoryKey", categoryKey)
        }
    }

    companion object {
        fun actionHomeFragmentToListFragment(categoryName: String, categoryKey: String): NavDirections =
            ActionHomeFragmentToListFragment(categoryName, categoryKey)
    }
}
