/*
 * Shows the premium subscriber screen: once the view exists it binds the layout, fills in the
 * user's name and a circular photo from UserInfo, and wires taps to navigating back, the developer
 * page and the subscription management screen. The binding is assigned in onViewCreated and read
 * only there, and the click helpers act only on the fragment and its context.
 */
package com.evnelia.wallpaper.app2022.ui.subscription

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.navigation.navigationController
import app.user.BitmapUtils
import app.user.UserInfo
import coil.load
import coil.transform.CircleCropTransformation
import com.ixtano.PremiumHelper
import com.evnelia.wallpaper.app2022.R
import com.evnelia.wallpaper.app2022.databinding.FragmentPremiumSubscriberBinding

class PremiumSubscriberFragment : Fragment(R.layout.fragment_premium_subscriber) {

    private val devPageUrl: String = "https://play.google.com/store/apps/dev?id=DEVELOPER_ID"
    private lateinit var binding: FragmentPremiumSubscriberBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPremiumSubscriberBinding.bind(view)

        binding.titleText.apply {
            paint.isUnderlineText = true
        }

        // Without a stored name, a "User" name is built from the current time
        val userName = UserInfo.getName()
        // takeLast(7) keeps the last seven digits of the millisecond clock, e.g. 1700000123456
        // gives User0123456, so the fallback name changes each time the view is created.
        binding.footerText.text = userName ?: ("User" + System.currentTimeMillis().toString().takeLast(7))

        binding.closeButton.setOnClickListener {
            goBack()
        }

        val photo = UserInfo.getPhotoPath()
        if (photo != null) {
            // The photo is shown only when a path is stored and it decodes to a bitmap; otherwise
            // the image view keeps what the layout gives it.
            val bitmap = BitmapUtils.decode(photo)
            if (bitmap != null) {
                binding.ivUserPhoto.apply {
                    load(bitmap) {
                        transformations(CircleCropTransformation())
                    }
                }
            }
        }

        binding.priceText.setOnClickListener {
            openDevPage()
        }
        binding.titleText.setOnClickListener {
            openManagementScreen()
        }
    }

    private fun goBack() {
        // navigationController is nullable, so when it is null the close tap does nothing.
        navigationController?.navigateUp()
    }

    private fun openDevPage() {
        // Hands the developer page URL to whatever app handles a view action for it.
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(devPageUrl)
            startActivity(this)
        }
    }

    private fun openManagementScreen() {
        PremiumHelper.openManagementScreen(requireContext())
    }
}
