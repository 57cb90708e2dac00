/*
 * Shows the home screen's category list: it collects the view model's state, keeps the loaded
 * categories in a local list, moves configured categories to the front and feeds the adapter
 * through a name filter driven by the search box. Category and favorites clicks first go through
 * the activity's runAfterAd and then navigate with navigateSafely. The search watcher is
 * registered on view creation and again on every resume, each time replacing the previous one.
 */
package com.evnelia.ui.home

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import extensions.hide
import extensions.log
import extensions.navigateSafely
import extensions.show
import com.evnelia.LayoutIds
import com.evnelia.RingtoneActivity
import com.evnelia.ViewIds
import com.evnelia.data.model.CategoryModel
import com.evnelia.databinding.RingtoneFragmentHomeBinding
import com.evnelia.helper.ContentState
import com.evnelia.ui.BaseFragment
import kotlinx.coroutines.launch

class HomeFragment : BaseFragment(LayoutIds.fragmentHome) {

    private val binding by viewBinding(RingtoneFragmentHomeBinding::bind)

    private val viewModel: HomeViewModel by viewModels()

    private lateinit var categoryAdapter: CategoryAdapter
    /**
     * Holds the full, reordered list from the last successful load; filtering always reads from
     * it, never from what the adapter currently shows.
     */
    private var categories: ArrayList<CategoryModel> = ArrayList()
    private var searchWatcher: TextWatcher? = null


    /**
     * Moves each configured key in turn to index 0, so the last key ends up first: [A,B,C] with
     * keys [C,B] becomes [C,A,B], then [B,C,A]. Unknown keys are skipped, and only the first match
     * of a key moves. Returns without changes when the activity, its configure or boostedCategory
     * is null.
     */
    private fun moveConfiguredCategoriesToTop() {
        val boostedCategories =
            (activity as RingtoneActivity?)?.configure?.boostedCategory ?: return
        boostedCategories.forEach { key ->
            run {
                val target = categories.find {
                    it.key == key
                }
                if (target != null) {
                    categories.remove(target)
                    categories.add(0, target)
                }
            }
        }
    }

    private fun addSearchWatcher() {
        // Drops the old watcher first, so calls from both onViewCreated and onResume leave a
        // single listener instead of filtering twice per edit.
        binding.editText.removeTextChangedListener(searchWatcher)
        searchWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    filterCategories(editable.toString())
                }
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }
        }
        binding.editText.addTextChangedListener(searchWatcher)
    }

    private fun navigateToFavorites() {
        navigateSafely(this, ViewIds.homeDestination) {
            findNavController().navigate(ViewIds.actionToFavorites)
        }
    }

    private fun navigateToCategoryList(categoryName: String, categoryKey: String) {
        navigateSafely(this, ViewIds.homeDestination) {
            val action = HomeFragmentDirections.actionHomeFragmentToListFragment(categoryName, categoryKey)
            findNavController().navigate(action)
        }
    }

    private fun onFavoritesClicked(view: View) {
        (activity as RingtoneActivity?)?.runAfterAd {
            navigateToFavorites()
        }
    }

    private fun filterCategories(query: String) {
        // Uses a case-insensitive substring match on item.name; an empty query matches every item.
        categoryAdapter.setItems(categories.filter {
            it.name.lowercase().contains(query.lowercase())
        })
    }

    override fun onResume() {
        super.onResume()
        addSearchWatcher()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!nightMode) {
            binding.root.setBackgroundColor(Color.parseColor("#F6F7FB"))
            binding.layoutRecyclerView.container.setBackgroundColor(Color.parseColor("#F6F7FB"))
            binding.layoutRecyclerView.progressBar.indeterminateTintList =
                ColorStateList.valueOf(Color.parseColor("#0D2238"))
        }

        styleEditText(binding.editText)

        val activity = activity as RingtoneActivity
        // The click handler looks up the activity again at click time with a safe cast, so a click
        // after the fragment is detached does nothing.
        categoryAdapter = CategoryAdapter(activity.isDarkModeEnabled) { categoryName, categoryKey ->
            (this.activity as RingtoneActivity?)?.runAfterAd {
                navigateToCategoryList(categoryName, categoryKey)
            }
        }

        binding.layoutRecyclerView.recyclerView.run {
            setHasFixedSize(true)
            adapter = categoryAdapter
            layoutManager = LinearLayoutManager(context)
        }

        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                when (state) {
                    is ContentState.Loading -> binding.layoutRecyclerView.progressBar.show()
                    is ContentState.CategorySuccess -> {
                        binding.layoutRecyclerView.progressBar.hide()
                        binding.editText.visibility =
                            if (state.categories.isEmpty()) View.GONE else View.VISIBLE
                        categories = ArrayList(state.categories)
                        moveConfiguredCategoriesToTop()
                        // Shows the whole list again, regardless of any text already in the search
                        // box.
                        filterCategories("")
                    }

                    is ContentState.Error -> {
                        // Errors are only logged; the previous list stays on screen.
                        binding.layoutRecyclerView.progressBar.hide()
                        "error:${state.errorMessage}".log(true)
                    }

                    else -> {} // Ignore other states in HomeFragment
                }
            }
        }

        binding.buttonFavorite.setOnClickListener { onFavoritesClicked(it) }
        addSearchWatcher()
    }
}
