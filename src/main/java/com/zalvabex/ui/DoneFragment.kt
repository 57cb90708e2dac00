/*
 * Final setup screen: when its view is created it stores the password and PIN for the locker
 * passed in its arguments, then starts the locker service if enabled. The Done button, routed
 * through the host's ad gate, pops the back stack.
 */
package com.zalvabex.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.zalvabex.databinding.LockFragmentDoneBinding
import com.zalvabex.services.LockerService

class DoneFragment : BaseFragment() {
    private lateinit var binding: LockFragmentDoneBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LockFragmentDoneBinding.inflate(inflater, container, false)
        val args: DoneFragmentArgs = DoneFragmentArgs.fromBundle(requireArguments())
        // Saving happens in onCreateView, so it repeats whenever this view is recreated.
        args.locker.savePass(requireContext(), args.pass, args.pin)
        LockerService.startServiceIfEnabled(requireContext())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.doneButton.setOnClickListener {
            runOnActivity { navigateToStart() }
        }
    }

    private fun navigateToStart() {
        // Pops only the top back stack entry, leaving earlier destinations in place.
        findNavController().popBackStack()
    }
}
