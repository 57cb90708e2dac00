/*
 * Binds the settings screen from its view and wires up its rows. The notification switch goes to
 * StaticNotification, the ad consent row to AdsManager, the account row to either navigation or
 * the privacy options form, and the language row to the privacy policy. After the listeners are
 * set, remote config checks can hide the ad consent and account rows.
 */
package com.evnelia.wallpaper.app2022.ui.settings

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.github.lanvotor.staticnotif.StaticNotification
import com.evnelia.wallpaper.app2022.databinding.FragmentSettingsBinding
import com.evnelia.wallpaper.app2022.utils.RemoteConfigUtils
import res.LayoutIds
import consent.ConsentManager
import analytics.Analytics
import com.utils.PolicyUtils
import ads.AdsManager

class SettingsFragment : Fragment(LayoutIds.fragmentSettings) {
    /**
     * Lazy, so requireContext is called only on first use, from showConsentDialog, which a click
     * triggers while the fragment is attached.
     */
    private val consentManager by lazy { ConsentManager(requireContext()) }
    private lateinit var binding: FragmentSettingsBinding

    private fun navigateToSubscriberScreen() {
        findNavController().navigate(
            SettingsDirections.createAction(),
        )
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding =  FragmentSettingsBinding.bind(view)

        binding
            .arrowIcon
            .setOnClickListener { findNavController().navigateUp() }

        activity?.let { activity ->
            binding.notificationSwitch.isChecked = StaticNotification.isNotifActive(activity)
            binding.notificationSwitch.setOnCheckedChangeListener { _, isChecked ->
                StaticNotification.changeNotifStatus(
                    activity,
                    isChecked,
                )
            }

            AdsManager.observeConsent(activity) {
                // post runs each change on the thread that owns the view, whatever thread the
                // consent callback arrives on.
                binding.layoutAdConsent.post { binding.layoutAdConsent.isVisible = it }
                binding.imageAdConsent.post { binding.imageAdConsent.isVisible = it }
            }

            binding.layoutAdConsent.setOnClickListener {
                AdsManager.showInterstitial(requireActivity(), true, null)
            }

            // Goes to the subscriber screen for a premium user, otherwise opens the privacy options
            // form.
            binding.layoutAccountManagement.setOnClickListener {
                if (!RemoteConfigUtils.shouldShowAds(requireContext())) {
                    navigateToSubscriberScreen()
                } else {
                    showConsentDialog()
                }
            }

            binding.languageRow.setOnClickListener {
                PolicyUtils.openPrivacyPolicy(activity)
            }

        }

        // Hides the ad consent row and icon whenever ads are off, without checking the consent
        // callback above.
        if(!RemoteConfigUtils.shouldShowAds(requireContext())) {
            binding.layoutAdConsent.isGone = true
            binding.imageAdConsent.isGone = true
        }

        // Uses the view's context; the row and its icon are hidden when remote config turns the
        // premium page off.
        if(!RemoteConfigUtils.isPremiumPageEnabled(view.context)) {
            binding.layoutAccountManagement.isGone = true
            binding.imageAccountManager.isGone = true
        }
    }

    private fun showConsentDialog() {
        consentManager.showPrivacyOptionsForm {
            Analytics.logScreen(requireActivity(), "settings")
        }
    }
}
