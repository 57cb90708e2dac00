/*
 * Base fragment for list screens that use the radio_base_list layout. When its view is created, it
 * binds the layout, notifies the RadioMainActivity host and takes the QueryViewModel scoped to
 * that activity, so all list fragments share one instance. Subclasses must not use binding or
 * queryViewModel before onViewCreated runs.
 */
package com.calteto.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.calteto.R
import com.calteto.RadioMainActivity
import com.calteto.databinding.RadioBaseListBinding
import com.calteto.ui.home.QueryViewModel

abstract class BaseListFragment : Fragment(R.layout.radio_base_list) {
    lateinit var binding: RadioBaseListBinding
    lateinit var queryViewModel: QueryViewModel
    var listPosition = 0

    /**
     * This is true only while the navigation controller's current destination is homeFragment.
     */
    val isAtListDestination: Boolean
        get() = findNavController().currentDestination?.id == R.id.homeFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = RadioBaseListBinding.bind(view)
        (activity as RadioMainActivity).onListViewCreated()
        queryViewModel = ViewModelProvider(
            (activity as RadioMainActivity)
        )[QueryViewModel::class.java]
    }

    companion object
}
