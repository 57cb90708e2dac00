/*
 * Lists the user's favourite ringtones from viewModel.favorites and wires row taps to the base
 * class's playerManager, viewModel and showRingtoneSheet. The adapter is created in onViewCreated,
 * and the lateinit field must be set before clearPlayingRow or highlightPlayingRow run. A non-null
 * list hides the progress bar. An empty list swaps the recycler view for the empty layout and a
 * back button that pops the navigation back stack.
 */
package com.evnelia.ui.favourite

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.evnelia.DrawableIds
import com.evnelia.RingtoneActivity
import com.evnelia.data.model.RingtoneModel
import com.evnelia.helper.RingtoneActionListener
import com.evnelia.ui.BaseListFragment
import extensions.ViewExtensions

class FavouritesFragment: BaseListFragment() {

    private lateinit var listAdapter: RingtoneListAdapter

    /**
     * -1 matches no adapter position, so no row stays highlighted.
     */
    override fun clearPlayingRow() {
        listAdapter.setSelectedPosition(-1)
    }
    override fun highlightPlayingRow(position: Int)  { listAdapter.setSelectedPosition(position)}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val darkMode = (activity as RingtoneActivity).isDarkModeEnabled
        listAdapter = RingtoneListAdapter(darkMode, object: RingtoneActionListener {
            override fun onPlayClick(model: RingtoneModel, position: Int) { playerManager.togglePlayback(model, position)}
            // Every row here is a favourite, so a click removes it by URL; the flag is not read.
            override fun onFavoriteClick(isFavorite: Boolean, model: RingtoneModel) { viewModel.removeFavorite(model.ringtoneUrl) }
            override fun onOptionsClick(model: RingtoneModel) { showRingtoneSheet(model) }
        })

        binding.recyclerView.adapter = listAdapter

        viewModel.favorites.observe(viewLifecycleOwner) {
            // A null value leaves the progress bar showing and the list untouched.
            if(it != null) {
                listAdapter.submitList(it)
                ViewExtensions.hide(binding.progressBar)

                if (it.isEmpty()) {
                    ViewExtensions.hide(binding.recyclerView)
                    ViewExtensions.show(binding.emptyLayout)
                    ViewExtensions.show(binding.buttonBack)
                }
            }
        }

        binding.buttonBack.setOnClickListener { NavHostFragment.findNavController(this).popBackStack() }

        // When nightMode is false, the empty-state image, back button and text get light-theme
        // resources and colours; otherwise the layout's own styling stays.
        if (nightMode.not()) {
            binding.emptyImage.setImageResource(DrawableIds.empty_image_light)
            binding.buttonBack.setBackgroundResource(DrawableIds.ripple_button_light)
            binding.buttonBack.setTextColor(Color.WHITE)
            binding.textEmpty.setTextColor(Color.parseColor("#0D2238"))
        }
    }
}
