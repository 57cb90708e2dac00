/*
 * Builds the home screen. It binds the layout, turns taps on the header, the content area and the
 * item list into navigation requests to the hosting MainHost, and shows the premium button
 * according to remote config. Each navigation first goes through showRateDialog, which hands the
 * action to RateCallback instead of running it, so the rating result decides whether the target
 * opens directly or after an interstitial. NavigationState is marked as opened before any module
 * opens. Item taps also need a network connection and are logged under a name built from the item.
 */
package com.evnelia.wallpaper.app2022.ui.main

import adapters.MainItemAdapter
import adhelper.showInters
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cyrilix.RateDialog
import com.evnelia.wallpaper.app2022.databinding.FragmentMainBinding
import com.evnelia.wallpaper.app2022.utils.RemoteConfigUtils
import com.evnelia.wallpaper.app2022.utils.mirrorForRtl
import com.evnelia.wallpaper.app2022.utils.shareApp
import extensions.logEvent
import extensions.showToast
import navigation.NavigationState
import com.utils.ConnectionChecker as NetworkChecker
import premium.openPremiumScreen
import rating.RateResultListener
import resources.LayoutIds
import resources.StringIds

class MainFragment : Fragment(LayoutIds.fragmentMain) {

  private lateinit var binding: FragmentMainBinding

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding = FragmentMainBinding.bind(view)
    with(binding) {
      shareButton.setOnClickListener { activity?.shareApp() }
      menuButton.setOnClickListener { onMenuClick() }
      imageRingtonesBg.mirrorForRtl()
      imageCallScreenBg.mirrorForRtl()
      // The hosting activity must be a MainHost; the cast throws ClassCastException otherwise.
      activity?.let { fragmentActivity ->
        val mainHost = fragmentActivity as MainHost
        headerLayout.setOnClickListener { onCallScreenClick(mainHost) }
        contentLayout.setOnClickListener { onRingtoneClick(mainHost) }
        // Each list tap passes the tapped MainItem along with the activity and host captured here.
        val mainAdapter = MainItemAdapter { onItemClick(fragmentActivity, it, mainHost) }
        itemList.adapter = mainAdapter
      }
      toolbarPremium.setOnClickListener { onToolbarClick() }
      // The second assignment wins: the premium button shows only when the page is enabled and
      // shouldShowAds is true (the user is not premium yet).
      toolbarPremium.isVisible = RemoteConfigUtils.isPremiumPageEnabled(view.context)
      if (!RemoteConfigUtils.shouldShowAds(requireContext())) {
        toolbarPremium.isVisible = false
      }
    }
  }

  /**
   * With no attached activity nothing is built and the action is dropped; otherwise the action
   * waits for the rating result delivered to RateCallback.
   */
  private fun showRateDialog(runnable: Runnable) {
    activity?.let {
      RateDialog()
        .setResultListener(RateCallback(runnable))
        .setDimAmount(0.7f)
        .showIfDue(it, "main_menu", 4, 5)
    }
  }

  // Runs the action directly after a rating tap, otherwise through an interstitial.
  class RateCallback(private val runnable: Runnable?) : RateResultListener {
    override fun onRateResult(rate: Float, isUserTappedToRate: Boolean) {
      if (!isUserTappedToRate) {
        showInters(runnable)
      } else {
        runnable?.run()
      }
    }
  }

  private fun MainFragment.onMenuClick() {
    (activity as MainHost).openDrawer()
  }

  private fun MainFragment.onCallScreenClick(mainHost: MainHost) {
    logEvent("home_call_screen_clicked")
    showRateDialog {
      mainHost.showCallScreens()
    }
  }

  /**
   * The module flag is set before the host switches screens, and showRingtones and openItem keep
   * the same order.
   */
  private fun MainHost.showCallScreens() {
    NavigationState.setModuleOpened(true)
    openCallScreens()
  }

  private fun MainFragment.onRingtoneClick(mainHost: MainHost) {
    logEvent("home_ringtone_clicked")
    showRateDialog {
      mainHost.showRingtones()
    }
  }

  private fun MainHost.showRingtones() {
    NavigationState.setModuleOpened(true)
    openRingtones()
  }

  private fun MainFragment.onItemClick(fragmentActivity: FragmentActivity, item: MainItem, mainHost: MainHost) {
    // Offline taps stop here with a toast, so nothing is logged and no rating dialog appears.
    if (!NetworkChecker.isConnected(fragmentActivity)) {
      showToast(getString(StringIds.noInternetConnection))
      return
    }
    // The event name uses the enum constant name, so RADIO logs home_RADIO_clicked.
    logEvent("home_${item.name}_clicked")
    if (this.activity != null) {
      showRateDialog {
        openItem(item, mainHost)
      }
    }
  }

  private fun MainFragment.openItem(item: MainItem, mainHost: MainHost) {
    NavigationState.setModuleOpened(true)
    when (item) {
      MainItem.EDGE_LIGHTING -> mainHost.openEdgeLighting()
      MainItem.RADIO -> mainHost.openRadio()
      MainItem.WALLPAPER -> mainHost.openWallpapers()
    }
  }

  private fun MainFragment.onToolbarClick() {
    // requireActivity throws IllegalStateException if the fragment is no longer attached.
    requireActivity().openPremiumScreen(source = "toolbar")
  }
}
