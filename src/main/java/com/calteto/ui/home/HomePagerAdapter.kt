package com.calteto.ui.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calteto.ui.home.browse.country.CountryFragment
import com.calteto.ui.home.browse.lang.LangFragment
import com.calteto.ui.home.browse.tag.TagFragment

/**
 * The three browse tabs of the home screen, in the order of their titles: countries, tags,
 * languages.
 */
class HomePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> CountryFragment()
        1 -> TagFragment()
        else -> LangFragment()
    }
}
