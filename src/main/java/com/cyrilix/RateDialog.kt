/*
 * Lays out the rating prompt with a star bar, a rate button and a later button, while
 * BaseRateDialog keeps the rating and decides between the store and the feedback path. The rate
 * button stays disabled until a non-zero rating is picked. Its texts switch between high and low
 * wording at 4 stars, and a low rating shows a toast before the dialog closes.
 */
package com.cyrilix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import appstrings.ToastStrings
import com.override_ocean.databinding.RDialogRateBinding
import com.willy.ratingbar.BaseRatingBar
import ratestrings.RatingStrings

class RateDialog : BaseRateDialog() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so reading binding outside that span
     * throws.
     */
    private var _binding: RDialogRateBinding? = null
    private val binding get() = _binding!!

    private fun onRatingChanged(ratingBar: BaseRatingBar?, rating: Float, fromUser: Boolean) {
        binding.rateButton.isEnabled = rating != 0f
        binding.rateButton.alpha = if (rating == 0f) 0.5f else 1.0f
        // Only changes made by the user are stored. For example, 3.5 stars gives the low-rating
        // texts and hides promptText, while 4 gives the high-rating texts.
        if (fromUser) {
            setRating(rating)
            binding.laterButton.text = getString(if (rating >= 4) RatingStrings.laterTextHighRating else RatingStrings.laterTextLowRating)
            binding.rateButton.text = getString(if (rating >= 4) RatingStrings.rateTextHighRating else RatingStrings.rateTextLowRating)
            binding.promptText.text = getString(if (rating >= 4) RatingStrings.promptTextHighRating else RatingStrings.promptTextLowRating)
            binding.promptText.visibility = if (rating >= 4) View.VISIBLE else View.GONE
        }
    }

    private fun onRateClicked(view: View) {
        rateOnStore()
    }

    private fun onLaterClicked(view: View) {
        dismissLater()
    }

    /**
     * Reached through rateOnStore when the rating is below 4. dismissWithRating then reports that
     * rating to the result listener with false.
     */
    public override fun showFeedbackPrompt() {
        Toast.makeText(context, ToastStrings.lowRatingMessage, Toast.LENGTH_SHORT).show()
        super.dismissWithRating()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RDialogRateBinding.inflate(inflater, container, false)
        // Starts disabled and half transparent, matching the zero-rating state that
        // onRatingChanged sets.
        binding.rateButton.isEnabled = false
        binding.rateButton.alpha = 0.5f
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.promptText.isSelected = true
        binding.ratingBar.setOnRatingChangeListener { ratingBar, rating, fromUser -> onRatingChanged(ratingBar, rating, fromUser) }
        binding.rateButton.setOnClickListener { onRateClicked(it) }
        binding.laterButton.setOnClickListener { onLaterClicked(it) }
    }
}
