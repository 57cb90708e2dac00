/*
 * Shows a premium subscriber screen with the user's stored name and circular photo, a close
 * action, a fixed store link and a title that opens subscription management. onViewCreated starts
 * a RevenueCat customer-info fetch whose callback fills managementUrl only when the "premium"
 * entitlement is active. Until that happens, tapping the title does nothing. A fetch error only
 * shows a short toast.
 */
package com.evnelia.wallpaper.app2022.ui.premium

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment

import app.navigation.navigationController
import app.user.BitmapUtils
import app.user.UserInfo
import coil.load
import coil.transform.CircleCropTransformation

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.evnelia.wallpaper.app2022.R
import com.evnelia.wallpaper.app2022.databinding.FragmentPremiumSubscriberBinding

class PremiumSubscriberFragment : Fragment(R.layout.fragment_premium_subscriber) {
    /**
     * Written only by the customer-info callback, so it stays null until an active "premium"
     * entitlement reports its URL.
     */
    private var managementUrl: Uri? = null
    private lateinit var binding: FragmentPremiumSubscriberBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPremiumSubscriberBinding.bind(view)
        binding.titleText.paint.isUnderlineText = true
        // Without a stored name, show a generated one built from the current time
        binding.footerText.text =
            UserInfo.getName() ?: "User${System.currentTimeMillis().toString().takeLast(7)}"
        binding.closeButton.setOnClickListener { navigateUp(it) }
        // The photo is stored as a file path; if it is missing or fails to decode, the image view
        // keeps its layout default.
        UserInfo.getPhotoPath()?.let { path ->
            BitmapUtils.decode(path)?.let { bitmap ->
                binding.ivUserPhoto.let { iv ->
                    iv.load(bitmap) {
                        transformations(CircleCropTransformation())
                    }
                }
            }
        }
        binding.priceText.setOnClickListener { openDeveloperSite(it) }
        fetchCustomerInfo()
        // The fetch above is asynchronous, so a tap before its callback arrives finds
        // managementUrl still null.
        binding.titleText.setOnClickListener { openManagementPage(it) }
    }

    private fun navigateUp(view: View) {
        navigationController?.navigateUp()
    }

    private fun openDeveloperSite(view: View) {
        // ACTION_VIEW with an https URI lets the system choose a browser or store app to open it.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data =
            Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")
        startActivity(intent)
    }

    private fun openManagementPage(view: View) {
        // Nothing happens while no URL has been received.
        managementUrl?.let {
            val intent = Intent(Intent.ACTION_VIEW, it)
            requireActivity().startActivity(intent)
        }
    }

    private fun fetchCustomerInfo() {
        Purchases.sharedInstance.getCustomerInfo(object : ReceiveCustomerInfoCallback {
            override fun onError(error: PurchasesError) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.error_message),
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun onReceived(customerInfo: CustomerInfo) {
                // A missing or inactive "premium" entitlement leaves managementUrl as it was.
                customerInfo.entitlements["premium"]?.let {
                    if (it.isActive) {
                        managementUrl = customerInfo.managementURL
                    }
                }
            }

        })

    }
}
