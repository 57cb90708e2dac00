/*
 * Shows countries in a three-column grid and opens the station screen when a country is tapped.
 * The view model's state drives the progress bar and fills the countries cache. A successful
 * result and every search query change both call filterCountries, which rebuilds the visible list
 * from that cache. countryAdapter is created before the observers are registered because
 * filterCountries submits to it.
 */
package com.calteto.ui.home.browse.country

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.calteto.RadioMainActivity
import com.calteto.data.models.Country
import com.calteto.helper.Status
import com.calteto.helper.hide
import com.calteto.helper.logDebug
import com.calteto.helper.show
import com.calteto.ui.BaseListFragment
import com.calteto.ui.home.HomeFragmentDirections
import java.util.Locale

class CountryFragment : BaseListFragment() {

    private val viewModel: CountryViewModel by viewModels()
    private lateinit var countryAdapter: CountryAdapter

    /**
     * Holds the unfiltered result of the last successful fetch. It stays empty until then, so any
     * query before then shows an empty grid.
     */
    private var countries: List<Country> = emptyList()

    companion object

    private fun navigateToStation(country: Country?) {
        // When isAtListDestination is false, the tap does nothing.
        if (isAtListDestination) {
            val action = HomeFragmentDirections.actionHomeFragmentToStationFragment(
                null,
                country,
                null,
            )
            findNavController().navigate(action)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        countryAdapter = CountryAdapter(
            clicked = { country ->
                (activity as RadioMainActivity?)?.showInterstitial {
                    // Navigation runs only inside the callback given to showInterstitial. If
                    // activity is null, the safe call skips both.
                    navigateToStation(country)
                }
            },
            compareItems = { oldItem, newItem -> oldItem.name == newItem.name },
            compareContent = { oldItem, newItem -> oldItem.hashCode() == newItem.hashCode() }
        )



        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 3)
            adapter = countryAdapter
        }

        // Observe API result
        viewModel.state.observe(viewLifecycleOwner) { result ->
            result?.let {
                when (it.status) {
                    Status.LOADING -> binding.progressBar.show()
                    Status.SUCCESS -> {
                        it.data?.let { countriesList ->
                            countries = countriesList.toList()
                            // Redraws with the current query, as the tag list does.
                            filterCountries(queryViewModel.query.value ?: "")
                            binding.progressBar.hide()
                        }
                    }

                    Status.ERROR -> {
                        binding.progressBar.hide()
                        context?.let { context ->
                            context.logDebug(result.message!!)
                        }
                    }
                }
            }
        }



        // Observe searchQuery
        queryViewModel.query.observe(viewLifecycleOwner) { query ->
            query?.let { filterCountries(it) }
        }
    }



    private fun filterCountries(query: String) {
        val filteredList = ArrayList<Country>()

        for (country in countries) {
            val countryName = country.name.lowercase(Locale.ROOT)
            val lowerCaseQuery = query.lowercase(Locale.ROOT)
            // Matching is a case-insensitive substring test, so "ger" matches "Germany". Countries
            // with fewer than 5 stations are dropped even when the query is empty.
            if (countryName.contains(lowerCaseQuery) && country.stationcount >= 5) {
                filteredList.add(country)
            }
        }
        if (filteredList.size > 1) {
            // Negating the count sorts in descending order, so 120 comes before 40. The sort is
            // stable, so ties keep their API order.
            filteredList.sortWith { a, b ->
                compareValuesBy(a, b) { -it.stationcount }
            }
        }

        countryAdapter.submitList(filteredList)
    }
}
