package wallpaper.ui

import androidx.fragment.app.Fragment
import com.prisanex.fragment.CategoryFragment
import com.prisanex.fragment.CategoryListFragment
import com.prisanex.fragment.CustomListFragment
import com.prisanex.fragment.FavouriteListFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class HomePagerAdapter(
    fragment: Fragment,
    private val showCategory: Boolean
) : FragmentStateAdapter(fragment) {

    /**
     * With a count of 2, the else branch below is reached only if createFragment gets a position outside 0..1.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                // showCategory picks the first tab; a new fragment is returned on every call.
                if (showCategory) CategoryFragment() else CustomListFragment()
            }

            1 -> FavouriteListFragment()
            else -> CategoryListFragment()
        }
    }
}
