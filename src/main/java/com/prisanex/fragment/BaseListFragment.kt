/*
 * Builds an abstract grid list screen that waits for the activity-scoped WallpaperViewModel's init
 * model before creating its adapter. onViewCreated binds the views, starts a connectivity watcher
 * that swaps the list for an offline message, then observes initModel. Each emission picks an
 * adapter from isPixabayList(), sets a GridLayoutManager with the model's span count, and passes
 * customWpType to applyCustomType. Subclasses supply the mode, the click handling and the custom
 * type handling. filterList narrows allContent by name and submits the result to listAdapter,
 * which exists only when isPixabayList() is false.
 */
package com.prisanex.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.styleable.LayoutIds
import app.resources.styleable.NavigationActionIds
import app.resources.styleable.StringIds
import com.prisanex.WpMainActivity
import com.prisanex.model.WpContentModel
import com.prisanex.utils.logDebug
import com.prisanex.utils.networkAvailableFlow
import com.prisanex.viewmodel.ListViewModel
import com.prisanex.viewmodel.WallpaperViewModel
import model.WpInitModel
import helper.RecyclerHelper
import kotlinx.coroutines.Job
import wallpaper.ui.RatioWpContentAdapter
import wallpaper.ui.WpContentAdapter
import java.util.Locale

abstract class BaseListFragment : Fragment(LayoutIds.fragmentList) {

    lateinit var recyclerView: RecyclerView
    lateinit var sharedViewModel: WallpaperViewModel

    lateinit var progressBar: ProgressBar
    lateinit var textInfo: TextView
    /**
     * Initialized only when isPixabayList() is false; reading it in the other mode throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listAdapter: RatioWpContentAdapter
    /**
     * Initialized only when isPixabayList() is true.
     */
    lateinit var categoryListAdapter: WpContentAdapter
    /**
     * Null until the first init model arrives; each later emission overwrites it.
     */
    var pixabayApi: String? = null
    var isLiveWp: Boolean? = null
    /**
     * Scoped to this fragment, unlike sharedViewModel, which comes from the activity.
     */
    val viewModel: ListViewModel by viewModels()


    abstract fun isPixabayList(): Boolean
    abstract fun applyCustomType(customType: String?)
    abstract fun onItemClick(wpContentModel: WpContentModel, position: Int)

    /**
     * Source for filterList; while it is null, every filter submits an empty list.
     */
    var allContent: List<WpContentModel>? = null

    // Shows an offline message instead of the list while there is no connection
    private fun configureConnection(): Job {
        // Collection suspends whenever the fragment drops below STARTED; with no context attached,
        // no flow is collected at all.
        return lifecycleScope.launchWhenStarted {
            context?.networkAvailableFlow()
                ?.collect { isOnline ->
                    if (!isOnline) {
                        // The message is set only when offline, but both visibilities are
                        // recomputed on every emission.
                        textInfo.setText(getString(StringIds.noConnection))
                    }
                    textInfo.visibility = if (isOnline) View.GONE else View.VISIBLE
                    recyclerView.visibility = if (isOnline) View.VISIBLE else View.GONE
                }
        }
    }

    fun setupSearchView() {
        (activity as WpMainActivity?)?.imageSearch?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Trigger the filtering when the search button is pressed or submitted
                query?.let { filterList(it) }
                // Returning false leaves SearchView's default submit handling in place.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Trigger the filtering as the user types
                newText?.let { filterList(it) }
                return false
            }
        })

    }

    /**
     * Both sides are lowercased with Locale.ROOT, so "Sea" matches "seaside" and "Deep Sea"; an
     * empty filter matches every item because contains("") is true.
     */
    fun filterList(filter: String) {
        val filteredList = mutableListOf<WpContentModel>()
        logDebug("allList:$allContent")
        allContent?.let { list ->
            for (item in list) {
                // Perform search in the name field (case-insensitive)
                if (item.name.lowercase(Locale.ROOT).contains(filter.lowercase(Locale.ROOT))) {
                    filteredList.add(item)
                }
            }
        }
        // Replaces the adapter's contents with a new list rather than editing the old one.
        listAdapter.submitList(filteredList)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(NavigationActionIds.recyclerView)
        progressBar = view.findViewById(NavigationActionIds.progressBar)
        textInfo = view.findViewById(NavigationActionIds.textInfo)
        Log.d("wp_myApp", "BaseListFragment onViewCreated: started")
        // Started before the init model is observed, so the offline message can show while waiting
        // for it.
        configureConnection()
        // A hard cast, so hosting this fragment in any other activity throws ClassCastException.
        val wpMainActivity = (activity as WpMainActivity)
        // Scoped to the activity, so every fragment hosted there reads the same initModel.
        sharedViewModel = ViewModelProvider(wpMainActivity).get(WallpaperViewModel::class.java)
        val initWpModel: LiveData<WpInitModel> = sharedViewModel.initModel
        // Tied to the view lifecycle; each emission builds a fresh adapter and layout manager.
        initWpModel.observe(viewLifecycleOwner) { initModel ->
            initModel?.let { model ->
                Log.d("wp_myApp", "BaseListFragment initWpModel started")
                pixabayApi = model.pixabayApi
                // Setup adapter with the provided item click handler
                if(isPixabayList()) {
                    Log.d("wp_myApp", "BaseListFragment isPixabayList() started")
                    categoryListAdapter = WpContentAdapter { item, position ->
                        onItemClick(item, position)
                    }
                }else{
                    Log.d("wp_myApp", "BaseListFragment init listAdapter")
                    listAdapter = RatioWpContentAdapter(model.dimensionRatio) { item, position ->
                        onItemClick(item, position)
                    }
                }
                recyclerView.apply {
                    setHasFixedSize(true)
                    // A spanCount of 3, for example, lays the items out in three columns.
                    layoutManager = GridLayoutManager(requireContext(), model.spanCount)
                    // isPixabayList() must return the same value as above, or an uninitialized
                    // adapter is read here.
                    adapter = if (isPixabayList()) categoryListAdapter else listAdapter
                    RecyclerHelper().attachTo(this)
                }
                isLiveWp = model.isLiveWP
                Log.d("wp_myApp", "onViewCreated: initWpModel.customWpType:${model.customWpType}")
                // Runs after the adapter is attached to the RecyclerView, and again on every init
                // model emission.
                applyCustomType(model.customWpType)
            }
        }

    }
}
