package com.prisanex.fragment

import android.util.Log
import android.view.View
import androidx.navigation.fragment.findNavController
import com.prisanex.R
import com.prisanex.WpMainActivity
import com.prisanex.helper.Status
import com.prisanex.model.WpContentModel
import com.prisanex.utils.logDebug

class CustomListFragment : BaseListFragment() {

    override fun applyCustomType(customType: String?) {
        // Set the custom type from arguments
        Log.d("wp_myApp", "CustomListFragment setWpContentModelList: started")
        // With a null type nothing is observed, so this method never hides the progress bar.
        customType?.let {
            Log.d("wp_myApp", "CustomListFragment setWpContentModelList type:$it")
            viewModel.loadCustomContents(it)
            // Observe the content list for the custom type
            viewModel.getContents().observe(viewLifecycleOwner) { result ->
                when (result?.status) {
                    Status.LOADING -> {
                        progressBar.visibility = View.VISIBLE
                    }
                    Status.SUCCESS -> {
                        // A SUCCESS with null data leaves the progress bar visible.
                        result.data?.let { items ->
                            Log.d("wp_myApp", "CustomListFragment Status.SUCCESS result.size:${items.size}")
                            allContent = items
                            // The filter runs with the search box's query against the content
                            // that was just set, so the visible list is rebuilt from the new data.
                            filterList((activity as WpMainActivity?)?.imageSearch?.query?.toString() ?: "")
                            // This runs on every SUCCESS emission, so the search view is set up
                            // again after each reload.
                            setupSearchView()
                            progressBar.visibility = View.GONE
                        }
                    }
                    Status.ERROR -> {
                        Log.d("wp_myApp", "setWpContentModelList: resource.msg:${result.message}")
                        progressBar.visibility = View.GONE
                        val message = "custom wp content list loading error: ${result.message}"
                        logDebug(message)
                    }
                    else -> {
                        // Prevent non-exhaustive branch warning
                    }
                }
            }
        }
    }

    override fun isPixabayList(): Boolean = false

    override fun onItemClick(wpContentModel: WpContentModel, position: Int) {

        // Clicks are ignored while isLiveWp is null.
        isLiveWp?.let { isLiveWallPaper ->
            val currentDestination = findNavController().currentDestination
            // The action is defined from mainFragment. Navigating from any other destination would
            // throw, and a second quick tap after the first navigate is ignored.
            if (currentDestination != null && currentDestination.id == R.id.mainFragment) {
                // The detail screen pages through the list shown here (filtered by the search),
                // so the tapped position points at the tapped item.
                sharedViewModel.submitList(listAdapter.currentList)
                val action = MainFragmentDirections.actionMainFragmentToImageDetailFragment(
                    wpContentModel,
                    position,
                    isLiveWallPaper
                )
                findNavController().navigate(action)
            }
        }
    }



    override fun onResume() {
        super.onResume()
        Log.d("wp_myApp", "CustomListFragment onResume started")
        (activity as WpMainActivity?)?.let { activity ->
            val title = getString(R.string.title)
            // The flags here differ from the favourites list, so each list gets its own toolbar
            // state.
            activity.updateToolbar(title, false, true, true)
        }
    }

}
