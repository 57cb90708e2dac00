/*
 * Shows languages in a three-column grid, filtered by the shared search query. Loaded data is kept
 * in languages so that each query change can refilter it locally. Both the load-state observer and
 * the query observer end in filterLanguages, which submits the adapter list. Taps pass through an
 * interstitial before navigating to the stations for that language.
 */
package com.calteto.ui.home.browse.lang

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.calteto.RadioMainActivity
import com.calteto.data.models.Language
import com.calteto.helper.Status
import com.calteto.helper.hide
import com.calteto.helper.show
import com.calteto.ui.BaseListFragment
import com.calteto.ui.home.HomeFragmentDirections

class LangFragment : BaseListFragment() {

    private val viewModel: LangViewModel by viewModels()
    private lateinit var langAdapter: LangAdapter
    /**
     * Holds the last full list from a successful load. It stays empty until then, so an early
     * query submits an empty list.
     */
    private var languages: List<Language> = listOf()

    /**
     * Function called when user taps on a language.
     *
     * @param language [Language] type which includes details about tapped language.
     */
    private fun onLanguageClick(language: Language) {
        // Navigation runs only while isAtListDestination holds; otherwise the tap does nothing.
        if (isAtListDestination) {
            val action = HomeFragmentDirections.actionHomeFragmentToStationFragment(null, null, language.name)
            findNavController().navigate(action)
        }
    }

    /**
     * Navigation runs inside the block given to showInterstitial. With no activity attached, the
     * tap is dropped.
     */
    private fun onLanguageSelected(lang: Language) {
        (activity as RadioMainActivity?)?.showInterstitial {
            onLanguageClick(lang)
        }
    }


    private fun filterLanguages(query: String) {
        val filteredList = languages.filter {
            // Both sides are lowercased for a case-insensitive match. Languages under 5 stations
            // are dropped even when the query is empty.
            it.name.lowercase().contains(query.lowercase()) && it.stationcount >= 5
        }.toMutableList()
        if (filteredList.size > 1) {
            filteredList.sortWith(StationCountComparator())
        }
        langAdapter.submitList(filteredList)
    }

    /** Orders languages by station count, highest first. */
    class StationCountComparator : Comparator<Language> {
        override fun compare(first: Language, second: Language): Int {
            // Negating inverts ascending order: counts 120 and 30 become -120 and -30, so 120
            // sorts first.
            return compareValues(-first.stationcount, -second.stationcount)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rows count as the same item when their names match, and as unchanged when their codes
        // match.
        langAdapter = LangAdapter(
            clicked = ::onLanguageSelected,
            compareItems = { a, b -> a.name == b.name },
            compareContent = { a, b -> a.code == b.code }
        )
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 3)
            adapter = langAdapter
        }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state?.status) {
                Status.SUCCESS -> {
                    state.data?.let { items ->
                        languages = items
                        // New data is refiltered with the current query; a null query acts like an
                        // empty one.
                        filterLanguages(queryViewModel.query.value ?: "")
                        binding.progressBar.hide()
                    }
                }

                Status.ERROR -> binding.progressBar.hide()
                Status.LOADING -> binding.progressBar.show()
                else -> {}
            }
        }

        queryViewModel.query.observe(viewLifecycleOwner) { query ->
            query?.let(::filterLanguages)
        }
    }
}
