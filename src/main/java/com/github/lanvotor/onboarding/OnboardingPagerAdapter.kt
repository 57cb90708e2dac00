package com.github.lanvotor.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * PagerAdapter untuk onboarding.
 */
class OnboardingPagerAdapter(
    activity: FragmentActivity,
    private val fragments: () -> List<Fragment>
) : FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {

    private val pageCount = fragments().size

    override fun getItemCount(): Int = pageCount

    /**
     * Pages follow list order, and the page count is always the list size. Each call builds a new
     * page, since the pager adds every fragment it asks for as a new one.
     */
    override fun createFragment(position: Int): Fragment = fragments()[position]
}
