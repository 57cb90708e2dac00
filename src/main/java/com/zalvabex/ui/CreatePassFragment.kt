/*
 * Runs a four-step setup wizard: the user enters and confirms a password with the locker chosen on
 * the previous screen, then enters and confirms a PIN with Locker.PIN. Both lockers are built once
 * in onViewCreated, and each reports input changes through a callback that toggles the Continue
 * button. The click handler advances or rewinds step, and updateUi swaps in the matching locker
 * and text. After a confirmed PIN, the locker, password and PIN go to the permission screen.
 */
package com.zalvabex.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.zalvabex.R
import com.zalvabex.databinding.LockFragmentCreatePassBinding
import com.zalvabex.lockers.BaseLocker
import com.zalvabex.lockers.Locker
import com.zalvabex.services.LockerService

class CreatePassFragment : BaseFragment() {
    lateinit var mainLocker: BaseLocker<*>
    lateinit var pinLocker: BaseLocker<*>

    private lateinit var binding: LockFragmentCreatePassBinding

    private var step = 0 // 0 = first pass, 1 =confirm pass, 2=first pin, 3=confirm pin,
    /**
     * Holds the first entry of the current pair, password or PIN, until the confirm step compares
     * against it.
     */
    private var firstEntry = ""

    private var pass = ""
    private var pin = ""

    private lateinit var locker: Locker

    private fun updateUi() {
        // Clearing first keeps exactly one locker view in the container after the swap.
        binding.lockerContainer.removeAllViews()
        mainLocker.setStep(step)
        pinLocker.setStep(step)
        when (step) {
            0 -> {
                binding.desc.setText(locker.passDesc1)
                binding.lockerContainer.addView(mainLocker.view())
            }
            1 -> {
                binding.desc.setText(locker.passDesc2)
                binding.lockerContainer.addView(mainLocker.view())

            }
            2 -> {
                binding.desc.setText(Locker.PIN.passDesc1)
                binding.lockerContainer.addView(pinLocker.view())
            }
            3 -> {
                binding.desc.setText(Locker.PIN.passDesc2)
                binding.lockerContainer.addView(pinLocker.view())
            }
        }

        LockerService.logDebug(
            "Main:createPass UpdateUI state:" + step + " "
        )

        // Each step change disables Continue, so the user must type again; the locker callback
        // re-enables it once input is non-empty.
        setContinueEnabled(false)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = LockFragmentCreatePassBinding.inflate(inflater, container, false)
        // Read here so locker is set before onViewCreated creates mainLocker from it.
        val args: CreatePassFragmentArgs = CreatePassFragmentArgs.fromBundle(requireArguments())
        this.locker = args.locker

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Continue is enabled only for a non-empty value, so an empty entry can never advance a
        // step.
        mainLocker = locker.create(requireContext()) { value -> setContinueEnabled(value.isNotEmpty()) }
            .apply { setCreateMode(true) }
        pinLocker = Locker.PIN.create(requireContext()) { value -> setContinueEnabled(value.isNotEmpty()) }
            .apply { setCreateMode(true) }

        updateUi()

        binding.continueButton.setOnClickListener {
            // The step logic runs only when the host's runAfterAd invokes this runnable, not
            // directly on click.
            runOnActivity {
                when (step) {
                    0 -> {
                        firstEntry = mainLocker.currentValue()
                        step++
                    }

                    1 -> {
                        if (mainLocker.currentValue() == firstEntry) {
                            pass = mainLocker.currentValue()
                            step++
                        } else {
                            Toast.makeText(context,
                                getString(R.string.lock_passes_doesnt_match),
                                Toast.LENGTH_SHORT).show()
                            // A mismatch restarts the password pair, e.g. entering "abc" then
                            // "abd" sends the user back to step 0 to enter both again.
                            step = 0
                        }
                    }
                    2 -> {
                        firstEntry = pinLocker.currentValue()
                        step++
                    }

                    3 -> {
                        if (firstEntry == pinLocker.currentValue()) {
                            pin = pinLocker.currentValue()

                            LockerService.logDebug(
                                "Main:createPass->permission "
                            )

                            val action =
                                    CreatePassFragmentDirections.actionCreatePassFragmentToPermissionFragment(
                                        locker,
                                        pass,
                                        pin
                                    )

                            navigate(action)
                            // Returning skips updateUi, since this screen is being left.
                            return@runOnActivity
                        } else {
                            Toast.makeText(context,
                                getString(R.string.lock_pins_doesnt_match),
                                Toast.LENGTH_SHORT).show()
                            // A PIN mismatch rewinds only to step 2; the confirmed password stays
                            // in pass.
                            step = 2
                        }
                    }
                    else -> {

                    }
                }

                updateUi()
            }
        }

    }

    /**
     * Disabled state is shown by dimming the button to 0.7 alpha.
     */
    fun setContinueEnabled(enabled: Boolean) {
        binding.continueButton.isEnabled = enabled
        binding.continueButton.alpha = if (enabled) 1f else 0.7f
    }

}
