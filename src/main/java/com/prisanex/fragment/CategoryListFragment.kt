package com.prisanex.fragment

import android.util.Log
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.PagingData
import com.prisanex.R
import com.prisanex.WpMainActivity
import com.prisanex.model.WpContentModel
import com.prisanex.utils.logDebug
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CategoryListFragment : BaseListFragment() {

    private val args: CategoryListFragmentArgs by navArgs()
    private var language: String? = null
    /**
     * The paged results of the latest query; a new query stops observing them.
     */
    private var pagedItems: LiveData<PagingData<WpContentModel>>? = null

    override fun isPixabayList() = true

    /**
     * Loads the category's wallpapers in the device language (English if it is not supported)
     * and sets up the search listener.
     */
    override fun applyCustomType(customType: String?) {
        val category = args.categoryModel.type
        // Device languages outside this list are replaced with "en" before any request.
        val allowedLanguages = arrayListOf("cs", "da", "de", "en", "es", "fr", "id", "it", "hu",
            "nl", "no", "pl", "pt", "ro", "sk", "fi", "sv", "tr", "vi", "th", "bg", "ru", "el",
            "ja", "ko", "zh")
        // Locale.language is the bare language code, so a device set to de_AT yields "de" and
        // passes the check.
        language = java.util.Locale.getDefault().language
        if (!allowedLanguages.contains(language)) {
            language = "en"
        }

        // An empty query loads the whole category before anything is typed.
        filterPixabayList("", category, language!!)
        setupSearchListener(category, language!!)
    }

    /**
     * Respond to a click on an item at the specified position.
     *
     * @param wpContentModel The selected item.
     * @param position The position of the clicked item.
     */
    override fun onItemClick(wpContentModel: WpContentModel, position: Int) {
        val isLiveWallPaper = isLiveWp ?: return
        val currentDestination =
            findNavController().currentDestination ?: return
        // Clicks are ignored unless the current destination is this list, which stops double
        // taps from navigating twice.
        if (currentDestination.id != R.id.categoryListFragment) {
            return
        }
        // pass the current list snapshot to the shared view model
        sharedViewModel.submitList(categoryListAdapter.snapshot().items)
        // navigate to the image detail fragment
        val action = CategoryListFragmentDirections
            .actionCategoryListFragmentToImageDetailFragment(
                wpContentModel, position, isLiveWallPaper)

        // show ads and navigate to imageDetailFragment
        val wpMainActivity = requireActivity() as WpMainActivity
        val wpAdConfiguration = wpMainActivity.adConfiguration
        if (wpAdConfiguration != null) {
            // check if ads should be shown
            if ((position + 1) % 4 == 0) {
                wpAdConfiguration.showPopup(requireActivity()) {
                    // When the popup callback reports false, the tap does not navigate.
                    if (it) findNavController().navigate(action)
                }
            } else {
                findNavController().navigate(action)
            }
        } else {
            findNavController().navigate(action)
            logDebug(
                CategoryListFragment::class.java.simpleName + " wpItemClicked() " +
                    "wpAdConfiguration is empty"
            )
        }
        val mainActivity = activity as WpMainActivity?
        mainActivity?.imageSearch?.setIconified(true)
        mainActivity?.imageSearch?.onActionViewCollapsed()
    }

    /**
     * filter the list whenever the search query changes or is submitted
     */
    private fun setupSearchListener(category: String, language: String) {
        val mainActivity = activity as WpMainActivity? ?: return
        val imageSearch = mainActivity.imageSearch

        imageSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(query: String?): Boolean {
                if (query != null) {
                    filterPixabayList(query, category, language)
                }
                // Returning false lets SearchView run its default submit handling as well.
                return false
            }

            override fun onQueryTextChange(query: String?): Boolean {
                if (query != null) {
                    // Every keystroke starts a new request through its own LiveData.
                    filterPixabayList(query, category, language)
                }
                return false
            }
        })
    }

    /**
     * search for a specific query in the pixabayApi
     */
    private fun filterPixabayList(query: String, category: String, language: String) {
        val pixabayApi: String = pixabayApi
            ?: run { logDebug("your pixabayApi is null"); return }
        // The key itself is kept out of the log.
        Log.d("wp_myApp", "filterPixabayList: apiKey:<hidden>")
        pagedItems?.removeObservers(viewLifecycleOwner)
        val items = viewModel.getPagedContents(pixabayApi, query, category, language)
        pagedItems = items
        items.observe(viewLifecycleOwner, Observer {
            if (it != null) { //get the wpContent by pagination if the data is not null
                Log.d("wp_myApp", "filterPixabayList: data:$it")
                // submitData suspends, so it runs in a coroutine on the main thread;
                // lifecycleScope cancels it when the fragment is destroyed.
                lifecycleScope.launch(Dispatchers.Main) {
                    progressBar.visibility = View.GONE
                    categoryListAdapter.submitData(it)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        val mainActivity = (activity as WpMainActivity?) ?: return
        mainActivity.updateToolbar(
            title = args.categoryModel.name,
            isBack = true,
            isSearch = true,
            showBg = true
        )
    }
}
