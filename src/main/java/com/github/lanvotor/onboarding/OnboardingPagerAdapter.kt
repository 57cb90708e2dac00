package com.github.lanvotor.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * PagerAdapter untuk onboarding.
 */
class OnboardingPagerAdapter(
    fa: FragmentActivity,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(fa.supportFragmentManager, fa.lifecycle) {

    override fun getItemCount(): Int = fragments.size

    /**
     * Pages follow list order, and the page count is always the list size.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
