package wallpaper.ui

import androidx.fragment.app.Fragment
import com.prisanex.fragment.CategoryFragment
import com.prisanex.fragment.CategoryListFragment
import com.prisanex.fragment.CustomListFragment
import com.prisanex.fragment.FavouriteListFragment
import o2.a_2

class HomePagerAdapter(
    fragment: Fragment,
    private val showCategory: Boolean
) : a_2(fragment) {

    /**
     * With a count of 2, the else branch below is reached only if h gets a position outside 0..1.
     */
    override fun getItemCount(): Int = 2

    override fun h(position: Int): Fragment {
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
