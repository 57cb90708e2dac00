/*
 * Shows the ringtones of one category, chosen by navigation arguments, in a searchable list with
 * play, favorite and options actions. On view creation it builds the adapter, asks ListViewModel
 * to load by category key, and collects its state for the view's lifetime. A RingtoneSuccess
 * stores the full list and shows it. Each edit of the search box filters that stored list by name.
 * Favorites come from the shared viewModel's LiveData, and highlightPlayingRow and clearPlayingRow
 * drive the playing row.
 */
package com.evnelia.ui.list

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.evnelia.RingtoneActivity
import com.evnelia.data.model.RingtoneModel
import com.evnelia.helper.ContentState
import com.evnelia.helper.RingtoneActionListener
import com.evnelia.ui.BaseListFragment
import extensions.gone
import utils.logError
import extensions.visible
import kotlinx.coroutines.launch

class ListFragment : BaseListFragment() {
    private val navArgs: ListFragmentArgs by navArgs()
    private val listViewModel: ListViewModel by viewModels()
    private lateinit var listAdapter: RingtoneListAdapter
    /**
     * Full list from the last RingtoneSuccess; searches always filter this list, never the
     * adapter's current items.
     */
    private var ringtones: List<RingtoneModel> = emptyList()
    private var playing = false
    /**
     * -1 means no row is selected; set together with playing by highlightPlayingRow and reset by
     * clearPlayingRow.
     */
    private var selectedPosition = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as RingtoneActivity).supportActionBar?.title = navArgs.categoryName

        listAdapter = RingtoneListAdapter(
            darkMode = nightMode,
            ringtoneListener = object : RingtoneActionListener {
                override fun onPlayClick(model: RingtoneModel, position: Int) {
                    // A different ringtone is only played after the activity's callback runs
                    if (Uri.parse(model.ringtoneUrl) != playerManager.currentUri()) {
                        wasStopped = true
                        (activity as RingtoneActivity?)?.runAfterAd {
                            playerManager.play(model, position)
                        }
                        return
                    }
                    // A ringtone whose URI is already current plays at once, without going through
                    // runAfterAd.
                    playerManager.play(model, position)
                }

                // isFavorite is the row's current state, so a click toggles it: a favorite is
                // removed by its URL, and any other ringtone is added.
                override fun onFavoriteClick(isFavorite: Boolean, model: RingtoneModel) {
                    if (isFavorite) {
                        viewModel.removeFavorite(model.ringtoneUrl)
                    } else {
                        viewModel.addFavorite(model)
                    }
                }

                override fun onOptionsClick(model: RingtoneModel) {
                    showRingtoneSheet(model)
                }
            }
        )
        binding.recyclerView.adapter = listAdapter

        listViewModel.getAllRingtonesByCategory(navArgs.categoryKey)
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            listViewModel.getState().collect { state ->
                handleState(state)
            }
        }

        viewModel.favorites.observe(viewLifecycleOwner) { list ->
            list?.let { listAdapter.setFavoriteList(it) }
        }

        setupSearch()
    }

    private fun setupSearch() {
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    filterRingtones(it.toString())
                }
            }
        })
    }

    /**
     * Matching is a case-insensitive substring test on ringtoneName, and an empty query keeps
     * every item; for example, "Bell" keeps "Doorbell" because both contain "bell" once
     * lowercased.
     */
    private fun filterRingtones(query: String) {
        val filteredList = ringtones.filter {
            it.ringtoneName.lowercase().contains(query.lowercase())
        }

        listAdapter.setItems(filteredList)
    }

    private fun handleState(state: ContentState) {
        when (state) {
            is ContentState.Loading -> {
                binding.progressBar.visible()
            }

            is ContentState.RingtoneSuccess -> {
                binding.progressBar.gone()
                binding.editText.visible()
                ringtones = state.ringtones
                // Shows the full list even if the search box already holds text.
                filterRingtones("")
            }

            is ContentState.Error -> {
                binding.progressBar.gone()
                // Only the progress bar is hidden; the list keeps whatever it showed before.
                logError("error:" + state.errorMessage, true)
            }

            else -> {
                // Other states are ignored here
            }
        }
    }

    /**
     * No row is highlighted as playing.
     */
    override fun clearPlayingRow() {
        playing = false
        listAdapter.setPlayingUrl(null)
        selectedPosition = -1
    }

    /**
     * Highlights the row of the ringtone that plays, wherever a search puts it, and marks playback
     * as active.
     */
    override fun highlightPlayingRow(position: Int) {
        selectedPosition = position
        playing = true
        // position is only stored; the adapter matches rows by the current URI string, or by null
        // when the player has no current URI.
        listAdapter.setPlayingUrl(playerManager.currentUri()?.toString())
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen drops the highlight and resets the playing state.
        clearPlayingRow()
    }
}
