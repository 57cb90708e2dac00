package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The NavController hosting this fragment, or null when it is not inside a navigation host. */
val Fragment.navigationController: NavController?
    get() = try {
        NavHostFragment.findNavController(this)
    } catch (e: IllegalStateException) {
        null
    }
