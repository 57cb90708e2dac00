package com.evnelia.ui.favourite

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.c_2
import com.evnelia.DrawableIds
import com.evnelia.RingtoneActivity
import com.evnelia.data.model.RingtoneModel
import com.evnelia.helper.RingtoneActionListener
import com.evnelia.ui.BaseListFragment
import extensions.ViewExtensions

class FavouritesFragment: BaseListFragment() {

    private lateinit var listAdapter: RingtoneListAdapter

    /**
     * Only clears the selection; the list itself arrives through the favourites observer.
     */
    override fun loadItems() {
        listAdapter.setSelectedPosition(-1)
    }
    override fun onItemAction(position: Int)  { listAdapter.setSelectedPosition(position)}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val darkMode = (activity as RingtoneActivity).isDarkModeEnabled()
        listAdapter = RingtoneListAdapter(darkMode, object: RingtoneActionListener {
            override fun onPlayClick(model: RingtoneModel, position: Int) { playerManager.togglePlayback(model, position)}
            // Toggles by URL; the isFavourite flag passed in is not read.
            override fun onFavouriteClick(isFavourite: Boolean, model: RingtoneModel) { viewModel.toggleFavourite(model.ringtoneUrl) }
            override fun onMoreClick(model: RingtoneModel) { showOptions(model) }
        })

        binding.g.adapter = listAdapter

        // A null value is ignored; the first non-null list hides the loading view.
        viewModel.getFavourites().observe(viewLifecycleOwner) {
            if(it != null) {
                listAdapter.submitList(it)
                ViewExtensions.hide(binding.f)

                // An empty list swaps the list view for the empty-state views.
                if (it.isEmpty()) {
                    ViewExtensions.hide(binding.g)
                    ViewExtensions.show(binding.d)
                    ViewExtensions.show(binding.h)
                }
            }
        }

        binding.h.setOnClickListener { c_2.a(this).Z() }

        if (nightMode.not()) {
            binding.c.setImageResource(DrawableIds.light_rec_4)
            binding.h.setBackgroundResource(DrawableIds.ripple_effect_2)
            binding.h.setTextColor(Color.WHITE)
            binding.i.setTextColor(Color.parseColor("#0D2238"))
        }
    }
}
