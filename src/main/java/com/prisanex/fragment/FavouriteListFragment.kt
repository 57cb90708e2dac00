/*
 * Shows the favourites from the Room-backed view model as a list, and shows an empty-list message
 * instead when there are none. Each time the stored items change, allContent is replaced and the
 * items are either sent to the adapter or hidden behind the message. A tap first passes the
 * adapter's current list to the shared view model and then opens the detail screen, so the tapped
 * position indexes that same list.
 */
package com.prisanex.fragment

import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.prisanex.R
import com.prisanex.WpMainActivity
import com.prisanex.db.WpRoomViewModel
import com.prisanex.model.WpContentModel

class FavouriteListFragment : BaseListFragment(){

    private val roomViewModel : WpRoomViewModel by viewModels()

    override fun applyCustomType(customType: String?) {
        // customType is not used here. The full stored list is submitted as it is, without the
        // search filtering that the custom list applies.
        roomViewModel.items.observe(viewLifecycleOwner) { itemModelList ->

            itemModelList?.let { list ->
                allContent = list
                if (list.isEmpty()){
                    textInfo.visibility = View.VISIBLE
                    textInfo.text = getString(R.string.emptyListMessage)
                    recyclerView.visibility = View.GONE
                }else{
                    textInfo.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    listAdapter.submitList(itemModelList)
                }
                progressBar.visibility = View.GONE
            }
        }
    }

    override fun isPixabayList(): Boolean {
        return false
    }

    override fun onItemClick(wpContentModel: WpContentModel, position: Int) {

        isLiveWp?.let { isLiveWallPaper ->
            val currentDestination = findNavController().currentDestination
            // Navigation happens only while mainFragment is the current destination, so a tap that
            // arrives after the detail screen is already open does nothing.
            if (currentDestination != null && currentDestination.id == R.id.mainFragment) {
                // The detail screen pages through the favourites shown here.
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
        (activity as WpMainActivity?)?.let { activity ->
            val title = getString(R.string.title)
            activity.updateToolbar(title, true, false, true)
        }
    }
}
