/*
 * Styles one onboarding page by an integer position read from its arguments, and wires up its
 * clicks and title text. newInstance is the entry point: it stores the position under the
 * "POSITION" key and attaches the ViewPager2, which onViewCreated then links to the page
 * indicator. After the base setup runs, a when on the position picks the colours, drawables,
 * strings and visible Lottie views. The heading button's label comes from the view model's button
 * state, not from resources.
 */
package com.evnelia.wallpaper.app2022.ui.onboarding

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.github.lanvotor.onboarding.BaseOnboardingFragment
import com.github.lanvotor.onboarding.ButtonState
import com.evnelia.wallpaper.app2022.databinding.FragmentOnboardingBinding
import res.Animations
import res.Drawables
import res.LayoutIds
import res.Strings

class OnboardingFragment : BaseOnboardingFragment<FragmentOnboardingBinding>(
    LayoutIds.fragmentOnboarding
) {
    /**
     * Set only through attachViewPager in newInstance. If it is null, for example when the
     * fragment was created some other way, the let on the indicator line skips the indicator
     * setup.
     */
    private var viewPager: ViewPager2? = null
    /**
     * Missing arguments and a missing key both give page 0.
     */
    private val position: Int
        get() = arguments?.getInt("POSITION", 0) ?: 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.logoImage.setOnClickListener { handleBackClick(it) }
        viewPager?.let(binding.pageIndicator::setViewPager2)

        // Only 0, 1 and 2 have branches, so any other position keeps the layout's default styling
        // and visibility. Pages 0 and 2 use the same colours and differ only in drawables, strings
        // and animation.
        when (position) {
            0 -> {
                binding.apply {
                    actionText.setTextColor(Color.parseColor("#943224"))
                    bodyText.setTextColor(Color.parseColor("#A57D77"))
                    headingText.setTextColor(Color.parseColor("#943224"))
                    headingText.setBackgroundResource(Drawables.page0ButtonBg)
                    backgroundImage.setImageResource(Drawables.page0Image)
                    actionText.text = getString(Strings.page0Action)
                    bodyText.text = getString(Strings.page0Body)

                    lottieCommon.setAnimation(Animations.page0Animation)
                    lottieCommon.visibility = View.VISIBLE
                    lottie2Accept.visibility = View.GONE
                    lottie2Decline.visibility = View.GONE
                }
            }

            1 -> {
              binding.apply {
                  actionText.setTextColor(Color.parseColor("#625816"))
                  bodyText.setTextColor(Color.parseColor("#9F9C8C"))
                  headingText.setTextColor(Color.parseColor("#625816"))
                  headingText.setBackgroundResource(Drawables.page1ButtonBg)
                  backgroundImage.setImageResource(Drawables.page1Image)
                  actionText.text = getString(Strings.page1Action)
                  bodyText.text = getString(Strings.page1Body)

                  // Page 1 hides the shared animation view and shows the lottie2Accept and
                  // lottie2Decline views instead.
                  lottieCommon.visibility = View.GONE
                  lottie2Accept.visibility = View.VISIBLE
                  lottie2Decline.visibility = View.VISIBLE
              }
            }

            2 -> {
                binding.apply {
                    actionText.setTextColor(Color.parseColor("#943224"))
                    bodyText.setTextColor(Color.parseColor("#A57D77"))
                    headingText.setTextColor(Color.parseColor("#943224"))
                    headingText.setBackgroundResource(Drawables.page2ButtonBg)
                    backgroundImage.setImageResource(Drawables.page2Image)
                    actionText.text = getString(Strings.page2Action)
                    bodyText.text = getString(Strings.page2Body)

                    lottieCommon.setAnimation(Animations.page2Animation)
                    lottieCommon.visibility = View.VISIBLE
                    lottie2Accept.visibility = View.GONE
                    lottie2Decline.visibility = View.GONE
                }
            }
        }

        binding.headingText.setOnClickListener {
            handleNextClick(it)
        }

        // Observing with viewLifecycleOwner ends updates when the view is destroyed, so
        // bindTitleText does not write to a binding from an old view.
        viewModel.buttonState
            .observe(viewLifecycleOwner) { bindTitleText(it) }
    }

    companion object {
        fun newInstance(position: Int, viewPager: ViewPager2): OnboardingFragment {
            val fragment = OnboardingFragment().apply {
                attachViewPager(viewPager)
            }
            val args = Bundle()
            args.putInt("POSITION", position)
            fragment.arguments = args

            return fragment
        }

        /**
         * Extension functions declared in the companion can still reach the fragment's private
         * members and are in scope inside onViewCreated. This one forwards the tap to goNextPage
         * with 750L.
         */
        private fun OnboardingFragment.handleNextClick(view: View){
           goNextPage(view, 750L)
        }
        /**
         * The view argument is ignored, and nothing happens if the fragment has no activity.
         */
        private fun OnboardingFragment.handleBackClick(view: View?){
            activity?.onBackPressed()
        }

        private fun OnboardingFragment.attachViewPager(viewPager: ViewPager2) {
            this.viewPager = viewPager
        }

        private fun OnboardingFragment.bindTitleText(buttonState: ButtonState) {
            binding.headingText.text = buttonState.buttonText
        }
    }
}
