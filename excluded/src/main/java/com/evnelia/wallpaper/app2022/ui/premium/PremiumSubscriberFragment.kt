package com.evnelia.wallpaper.app2022.ui.premium

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment

import coil.load

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.evnelia.wallpaper.app2022.R
import com.evnelia.wallpaper.app2022.databinding.FragmentPremiumSubscriberBinding

import navigation.NavigationUtils

import util.BitmapUtils
import util.UserProfile

class PremiumSubscriberFragment : Fragment(R.layout.fragment_premium_subscriber) {
    private var managementUrl: Uri? = null
    private lateinit var binding: FragmentPremiumSubscriberBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPremiumSubscriberBinding.bind(view)
        // Underlined so the text reads as a link.
        binding.tvManageSubscription.paint.isUnderlineText = true
        // Without a stored name, show a generated one built from the current time
        binding.tvUserName.text =
            UserProfile.userName() ?: "User${kotlin.text.k_2.g1(System.currentTimeMillis().toString(), 7)}"
        binding.btnBack.setOnClickListener { navigateUp(it) }
        // The photo is stored as base64; if it is missing or fails to decode, the image view keeps
        // its layout default.
        UserProfile.userPhoto()?.let { base64 ->
            BitmapUtils.decodeBitmap(base64)?.let { bitmap ->
                binding.ivUserPhoto.let { iv ->
                    iv.load(bitmap) {
                        transformations(a2.a_2())
                    }
                }
            }
        }
        binding.btnMoreApps.setOnClickListener { openDeveloperSite(it) }
        fetchCustomerInfo()
        binding.tvManageSubscription.setOnClickListener { openManagementPage(it) }
    }

    private fun navigateUp(view: View) {
        // Does nothing when no nav controller is found.
        NavigationUtils.findNavController(this)?.X()
    }

    private fun openDeveloperSite(view: View) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data =
            Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")
        startActivity(intent)
    }

    private fun openManagementPage(view: View) {
        // This stays null until an active premium entitlement is reported, so taps before that, or
        // from non-subscribers, do nothing.
        managementUrl?.let {
            val intent = Intent(Intent.ACTION_VIEW, it)
            requireActivity().startActivity(intent)
        }
    }

    private fun fetchCustomerInfo() {
        Purchases.sharedInstance.getCustomerInfo(object : ReceiveCustomerInfoCallback {
            // A failure only shows a short toast and leaves managementUrl unchanged.
            override fun onError(error: PurchasesError) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.error_message),
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun onReceived(customerInfo: CustomerInfo) {
                // Only an active premium entitlement sets the URL; an inactive or missing one
                // leaves the previous value as is.
                customerInfo.entitlements["premium"]?.let {
                    if (it.isActive) {
                        managementUrl = customerInfo.managementURL
                    }
                }
            }

        })

    }
}
