/*
 * Hosts a three-tab pager with a search action and two menu shortcuts, and forwards search text
 * into a QueryViewModel. onViewCreated builds the pager, attaches the tab titles, gets the view
 * model from the host activity, and only then turns on the options menu. Every change to the
 * query, whether typed or submitted, goes through setQuery. Tab selections drive the activity's
 * ready flag and its interstitials.
 */
package com.calteto.ui.home

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.calteto.ColorResources
import com.calteto.LayoutIds
import com.calteto.MenuItemIds
import com.calteto.MenuResources
import com.calteto.RadioMainActivity
import com.calteto.StringIds
import com.calteto.databinding.RadioFragmentHomeBinding

class HomeFragment : Fragment(LayoutIds.radioFragmentHome), SearchView.OnQueryTextListener {

  /**
   * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var binding: RadioFragmentHomeBinding
  /**
   * Assigned in onViewCreated, before the menu that triggers the query callbacks is enabled.
   */
  private lateinit var queryViewModel: QueryViewModel

  private fun isHomeDestination(): Boolean {
      // A controller with no current destination yet counts as not home.
      val destination = findNavController().currentDestination ?: return false
      return destination.id == MenuItemIds.homeFragment
  }

  private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
    // Positions other than 0, 1 and 2 get an empty title.
    tab.text = when (position) {
      0 -> getString(StringIds.firstTabTitle)
      1 -> getString(StringIds.secondTabTitle)
      2 -> getString(StringIds.thirdTabTitle)
      else -> ""
    }
  }

  override fun onQueryTextSubmit(query: String?): Boolean {
    // A null query is ignored and leaves the view model unchanged.
    query ?: return false
    queryViewModel.setQuery(query)
    // Returning false leaves the SearchView's default submit handling in place.
    return false
  }

  override fun onQueryTextChange(query: String?): Boolean {
    query ?: return false
    // Each keystroke is pushed, so the view model follows the live text; submitting re-sends the
    // last typed value.
    queryViewModel.setQuery(query)
    return false
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
      inflater.inflate(MenuResources.homeMenu, menu)

      // get the text view inside the SearchView
      val searchView = menu.findItem(MenuItemIds.search).actionView as SearchView
      // search_src_text is the AppCompat id of the SearchView's inner edit field, so styling it
      // changes the text and hint actually shown.
      val searchTextView: EditText = searchView.findViewById(androidx.appcompat.R.id.search_src_text)
      searchTextView.apply {
          setTextColor(ContextCompat.getColor(requireContext(), ColorResources.searchText))
          setHint(StringIds.searchHint)
          setHintTextColor(ContextCompat.getColor(requireContext(), ColorResources.searchText))
      }

      searchView.setOnQueryTextListener(this)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
      when (item.itemId) {
          MenuItemIds.favourites -> {
              // only navigate while the home destination is the current one
              findNavController().apply {
                  // This guard stops a second navigate call from a non-home destination, where
                  // this action would not apply.
                  if (isHomeDestination()) navigate(HomeFragmentDirections.actionHomeFragmentToFavouritesFragment())
              }
          }
          MenuItemIds.recent -> {
              // only navigate while the home destination is the current one
              findNavController().apply {
                  if (isHomeDestination()) navigate(HomeFragmentDirections.actionHomeFragmentToRecentFragment())
              }
          }
          // The action bar's Up/home button closes the whole activity instead of navigating up; a
          // null activity is skipped.
          android.R.id.home -> (activity as RadioMainActivity?)?.finish()
      }
      // Returns true for every item, including unmatched ones, so every menu event is treated as
      // handled here.
      return true
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)

      binding = RadioFragmentHomeBinding.bind(view).apply {
        viewPager.adapter = HomePagerAdapter(this@HomeFragment)
        // attach must follow setting the adapter, because TabLayoutMediator throws if the
        // ViewPager2 has no adapter.
        TabLayoutMediator(tabLayout, viewPager) { tab, position -> setTabTitle(tab, position) }.attach()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
          override fun onTabSelected(tab: TabLayout.Tab) {
            when {
              // The first tab selection only marks the activity ready. Later selections show an
              // interstitial.
              !(activity as RadioMainActivity).ready -> (activity as RadioMainActivity).ready = true
              else -> (activity as RadioMainActivity?)?.showInterstitial()
            }
          }
          override fun onTabUnselected(tab: TabLayout.Tab?) { }
          override fun onTabReselected(tab: TabLayout.Tab?) { }
        })
      }

      (activity as RadioMainActivity).apply {
        setupActionBar()
        // The activity is the owner, so this instance is shared with anything else requesting
        // QueryViewModel from the same activity and outlives this fragment's view.
        queryViewModel = ViewModelProvider(this).get(QueryViewModel::class.java)
      }

      // Enabling the menu last means the search listener can't fire before queryViewModel is set.
      setHasOptionsMenu(true)
    }

}
