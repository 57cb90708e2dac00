package com.prisanex.fragment

import wallpaper.ui.CategoryAdapter
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.prisanex.R
import com.prisanex.WpMainActivity
import com.prisanex.helper.Status
import com.prisanex.model.CategoryModel
import com.prisanex.utils.logDebug
import com.prisanex.viewmodel.CategoryViewModel
import helper.RecyclerHelper

/**
 * Hosts the category grid; tapping a category shows an ad step first and then opens that
 * category's wallpaper list.
 */
internal class CategoryFragment : Fragment(R.layout.wp_category_fragment) {

    private lateinit var recyclerView: RecyclerView
    private val viewModel by viewModels<CategoryViewModel>()
    private lateinit var progressBar: ProgressBar

    override fun onResume() {
        super.onResume()
        // A detached fragment has no activity, so the toolbar update is skipped rather than
        // throwing.
        val wpMainActivity: WpMainActivity = activity as WpMainActivity? ?: return
        wpMainActivity.updateToolbar(
            title = getString(R.string.wp_category),
            isBack = true,
            isSearch = false,
            showBg = true
        )
    }

    /**
     * Called immediately after onCreateView(LayoutInflater, ViewGroup, Bundle) has returned, but before any saved state has been restored in to the view. This gives subclasses a chance to initialize themselves once they know their view hierarchy has been completely created. The fragment's view hierarchy is not however attached to its parent at this point.
     * @param view The View returned by onCreateView(LayoutInflater, ViewGroup, Bundle).
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.wp_recycler_view)
        progressBar = view.findViewById(R.id.wp_progress)

        val categoryAdapter = CategoryAdapter {
            val wpMainActivity: WpMainActivity = activity as WpMainActivity? ?: return@CategoryAdapter
            // Navigation runs only from the showAds callback, so the category opens after the ad
            // step finishes.
            wpMainActivity.showAds { openCategory(it) }
        }

        // The list's own size never depends on how many items the adapter holds, so item updates
        // can skip a full relayout.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = categoryAdapter

        val recyclerHelper = RecyclerHelper()
        recyclerHelper.attachTo(recyclerView)

        // Bound to viewLifecycleOwner so the observer is dropped with the view and never touches
        // views from a destroyed layout.
        viewModel.getCategories().observe(viewLifecycleOwner, Observer {
            it ?: return@Observer
            when (it.status) {
                Status.LOADING -> progressBar.visibility = View.VISIBLE
                Status.SUCCESS -> {
                    // SUCCESS without data leaves the list and progress bar unchanged.
                    val items = it.data ?: return@Observer
                    categoryAdapter.submitList(items)
                    progressBar.visibility = View.GONE
                }
                Status.ERROR -> {
                    progressBar.visibility = View.GONE
                    // Errors are only logged; any items already shown stay in the list.
                    logDebug("category list loading error: ${it.message}")
                }
            }
        })
    }

    /**
     * open the wallpapers per category pixabayList
     */
    private fun openCategory(categoryModel: CategoryModel) {
        val currentDestination =
            findNavController().currentDestination ?: return
        // Navigate only from mainFragment. A second tap, or an ad callback arriving after leaving
        // this screen, would otherwise call an action the current destination lacks, and navigate
        // would throw.
        if (currentDestination.id == R.id.mainFragment) {
            val action = MainFragmentDirections.actionMainFragmentToCategoryListFragment(
                categoryModel
            )
            findNavController().navigate(action)
        }
    }
}
