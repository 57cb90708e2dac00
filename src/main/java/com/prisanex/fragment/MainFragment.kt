/*
 * Hosts the two-tab home screen. When the activity-scoped view model supplies its init model, the
 * fragment builds a ViewPager2 adapter and binds the tab titles through TabLayoutMediator. It also
 * shows an ad on each tab change, unless an exit is pending. Back presses reported through the
 * same view model finish the activity from the first tab, or return to the first tab from the
 * second.
 */
package com.prisanex.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.prisanex.R
import com.prisanex.WpMainActivity
import com.prisanex.viewmodel.WallpaperViewModel
import wallpaper.ui.HomePagerAdapter

class MainFragment : Fragment(R.layout.wp_fragment_main) {

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2
    /**
     * Obtained from the activity's ViewModelProvider, so this is the instance that anything else
     * asking that provider for the class also gets; that is how init data and back presses reach
     * this fragment.
     */
    private lateinit var sharedViewModel: WallpaperViewModel

    override fun onResume() {
        super.onResume()
        // Always enable ads on this fragment
        (activity as? WpMainActivity)?.setAdsEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize views
        tabLayout = view.findViewById(R.id.tabLayout)
        viewPager = view.findViewById(R.id.viewPager)
        // Initialize shared ViewModel from Activity
        sharedViewModel = ViewModelProvider(activity as WpMainActivity).get(WallpaperViewModel::class.java)
        // The pager and tabs are built only when the init model is non-null, but the back-press
        // observer below is registered on every emission, null or not.
        sharedViewModel.initModel.observe(viewLifecycleOwner) { initModelInfo ->
            if (initModelInfo != null) {
                val showPixabaySource = initModelInfo.isClassicWp
                val customTitle = initModelInfo.customWpTitle
                // Setup ViewPager2
                val homePagerAdapter = HomePagerAdapter(this, showPixabaySource)
                viewPager.adapter = homePagerAdapter
                // Connect TabLayout with ViewPager2
                TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                    tab.text = when (position) {
                        // For example, with isClassicWp false and customWpTitle "Cars", the first
                        // tab reads "Cars"; with isClassicWp true, it uses tabTitleFirst instead.
                        0 -> if (showPixabaySource) getString(R.string.tabTitleFirst) else customTitle
                        1 -> getString(R.string.tabTitleSecond)
                        else -> ""
                    }
                }.attach()

                tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {

                        Log.d("TAG2", "onTabSelected: WpMainActivity.disableInters:${WpMainActivity.isExitPending()}")
                        if (!WpMainActivity.isExitPending()) {
                            (activity as WpMainActivity?)?.showAds()
                        }
                        // The flag is cleared on every selection, so a pending exit suppresses
                        // only the ad for the next tab change.
                        WpMainActivity.setExitPending(false)
                    }
                    override fun onTabUnselected(tab: TabLayout.Tab?) {}
                    override fun onTabReselected(tab: TabLayout.Tab?) {}
                })
            }

            // Observe back press events
            sharedViewModel.backPressed.observe(viewLifecycleOwner) { pressed ->
                if (pressed) {
                    // A back press on any other tab position does nothing.
                    if (tabLayout.selectedTabPosition == 0) {
                        // Close the activity
                        (activity as WpMainActivity?)?.finish()
                    } else if (tabLayout.selectedTabPosition == 1) {
                        // Go back to first tab
                        tabLayout.getTabAt(0)?.select()
                    }
                }
            }
        }
    }

}
