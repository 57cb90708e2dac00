/*
 * Shows the selectable lockers with the stored one marked, and lets the user pick one to set up,
 * remove the current lock, or preview a locker. The adapter's selection callback keeps the
 * Continue and Preview buttons in sync. Choosing NONE clears the stored password and stops the
 * service in place; any other choice navigates to password creation. Storage is read lazily
 * through LockStorage.
 */
package com.zalvabex.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalvabex.LockScreeen
import com.zalvabex.LockScreenActivity
import com.zalvabex.databinding.LockFragmentMainBinding
import com.zalvabex.lockers.Locker
import com.zalvabex.services.LockerService
import adapters.LockerAdapter
import lockcore.LockStorage
import java.util.Locale

class MainFragment : BaseFragment() {

    private lateinit var binding: LockFragmentMainBinding
    private lateinit var adapter: LockerAdapter

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val store: LockStorage by lazy {LockStorage.get(requireContext())}

    private fun updateLockerList() {
        val currentLocker = store.getLocker()

        LockerService.logDebug("Main:currentLocker:" + currentLocker + " ")

        val list: MutableList<Locker?> = Locker.listSelectable

        val lang = Locale.getDefault().language
        // For Arabic, Persian and Urdu locales CRYPTEX is dropped from the list.
        if (lang == "ar" || lang == "fa" || lang == "ur") {
            list.remove(Locker.CRYPTEX)
        }
        // NONE is offered first only when a lock is already set, as the way to remove it; the
        // description is hidden then.
        if (currentLocker != Locker.NONE) {
            list.add(0, Locker.NONE)
            binding.desc.visibility = View.GONE
        } else {
            binding.desc.visibility = View.VISIBLE
        }
        adapter.setItems(list, currentLocker)
        updateButtons()
    }


    private fun updateButtons() {
        val selectedItem = adapter.getSelectedItem()

        LockerService.logDebug("Main:updateContinue selectedItem:" + selectedItem + " ")

        // Continue accepts any selection, including NONE.
        binding.continueButton.alpha = if (selectedItem == null) 0.5f else 1f
        binding.continueButton.isEnabled = selectedItem != null

        // Preview needs a real locker, so it stays disabled for NONE or no selection.
        binding.previewButton.alpha = if (selectedItem == null || selectedItem == Locker.NONE) 0.5f else 1f
        binding.previewButton.isEnabled = !(selectedItem == null || selectedItem == Locker.NONE)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as LockScreenActivity).lockConfigure?.homeTitle?.let { title ->
            getActivity()?.setTitle(
                getString(
                    title
                )
            )

        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LockFragmentMainBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LockerService.startServiceIfEnabled(requireContext())

        // The adapter must exist before updateButtons and updateLockerList, which both read it.
        adapter = LockerAdapter { _, _ ->
            updateButtons()
        }

        updateButtons()
        updateLockerList()


        binding.recyclerView.adapter = adapter

        binding.continueButton.setOnClickListener {
            runOnActivity {
                val selectedItem = adapter.getSelectedItem()
                if (selectedItem != null) {
                    if (selectedItem == Locker.NONE) {
                        LockerService.logDebug("Main:remove_pass ")
                        // Removing the lock stores an empty password, a null PIN and NONE, then
                        // refreshes so NONE vanishes and the description shows.
                        store.savePassword("", null, Locker.NONE)
                        LockerService.sendStopBroadcast(context)
                        updateLockerList()
                    } else {
                        val action =
                                MainFragmentDirections.actionMainFragmentToCreatePassFragment(
                                    selectedItem
                                )

                        navigate(action)
                    }
                }
            }
        }

        binding.previewButton.setOnClickListener {
            // Unlike Continue, preview is not routed through runOnActivity and starts at once.
            val selectedItem = adapter.getSelectedItem()

            LockerService.logDebug("Main:adapter selecteditem:" + selectedItem + " ")

            if (selectedItem != null) {
                LockScreeen.start(context, selectedItem)
            }
        }
    }

}
