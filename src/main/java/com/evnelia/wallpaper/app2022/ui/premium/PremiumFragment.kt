/*
 * Shows the subscription offer screen. When the view is created it logs an analytics event, asks
 * the Purchases SDK for the current offering's packages and lists them through PackagesAdapter.
 * Tapping continue buys the package selected in the adapter, and restore runs the placement-based
 * flow; both share the same success and failure handlers. On success ads are turned off in
 * preferences, SharedViewModel is told the user subscribed, and the fragment navigates up.
 * Failures while loading offerings or with no selection show a toast and leave, while purchase
 * errors keep the screen open.
 */
package com.evnelia.wallpaper.app2022.ui.premium

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.github.lanvotor.helper.PrefHelper
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getOfferingsWith
import com.evnelia.wallpaper.app2022.R
import com.evnelia.wallpaper.app2022.activity.MainActivity
import com.evnelia.wallpaper.app2022.databinding.FragmentPremiumBinding
import com.evnelia.wallpaper.app2022.ui.SharedViewModel
import e2.PurchaseHelper

class PremiumFragment : Fragment(R.layout.fragment_premium) {

    /**
     * Bound in onViewCreated, so any access before that throws.
     */
    private lateinit var binding: FragmentPremiumBinding
    private var adapter: PackagesAdapter? = null
    /**
     * Set to the first package when the list arrives, then replaced by the adapter's choice at
     * purchase time.
     */
    private var selectedPackage: Package? = null
    private var packages: List<Package>? = null
    /**
     * False means collapsed to two lines; each tap on the description flips it.
     */
    private var expanded = false
    /**
     * Scoped to the host activity, so its other screens see the subscribed flag.
     */
    private val sharedViewModel by activityViewModels<SharedViewModel>()
    /**
     * Its placement is passed along with each selected-package purchase.
     */
    private val args by navArgs<PremiumFragmentArgs>()

    private fun setupDescription() {
        val textBottom = binding.tvSubsDesc
        val defaultMaxLines = 2

        textBottom.maxLines = defaultMaxLines
        textBottom.ellipsize = TextUtils.TruncateAt.END

        val description = activity?.getString(R.string.subs_premium_desc)
        val readMore = activity?.getString((R.string.read_more))

        textBottom.text = description

        // Every relayout runs the shortening again, including the relayout after text is set on
        // expand or collapse.
        textBottom.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateBottomText(textBottom, description, readMore)
        }

        textBottom.setOnClickListener {
            toggleExpanded(textBottom, description)
        }
    }

    private fun updateBottomText(
        textBottom: TextView,
        description: String?,
        readMore: String?,
    ) {
        // Two visible lines: shorten the description to at most 80 chars and append the read-more label
        if (textBottom.layout.lineCount == 2) {
            val firstLineEnd = textBottom.layout.getLineStart(0)
            // Example: a 120-char description gives endIndex 80 and shows chars 0 to 80 plus the
            // label; a 50-char one is kept whole.
            val endIndex = if (description?.length ?: 0 < 80) {
                description?.length
            } else {
                80
            }
            val firstLine = description?.substring(firstLineEnd, endIndex ?: 80)
            textBottom.text = "${firstLine?.trim()}... $readMore"
        } else if (textBottom.layout.lineCount > 2) {
            // More than two lines means the view was expanded, so the full description replaces
            // any shortened text.
            textBottom.text = description
        }
    }

    private fun toggleExpanded(textBottom: TextView, description: String?) {
        // The text starts collapsed, so the first tap expands it.
        expanded = !expanded
        if (expanded) {
            textBottom.maxLines = Int.MAX_VALUE
            textBottom.text = description
        } else {
            textBottom.maxLines = 2
            textBottom.ellipsize = TextUtils.TruncateAt.END
            textBottom.text = description
        }
    }

    private fun purchaseSelected() {
        selectedPackage = adapter?.selectedPackage()
        // With no selection, or no adapter yet, the error toast shows and the screen closes.
        if (selectedPackage == null) return onPurchaseFailed()

        selectedPackage?.product?.let { product ->
            PurchaseHelper.purchaseProduct(activity, product, object : PurchaseHelper.Listener {
                override fun success() {
                    onSubscriptionSuccess()
                }

                override fun onError(message: String) {
                    // Passing false shows nothing, so the paywall stays open for another try.
                    onPurchaseFailed(false)
                }

            }, args.placement)
        }
    }

    private fun purchasePremium() {
        // Uses the fixed "premium" placement instead of a chosen package, and is reached from the
        // restore link.
        PurchaseHelper.purchaseFromPlacement(activity, "premium", object : PurchaseHelper.Listener {
            override fun success() {
                onSubscriptionSuccess()
            }

            override fun onError(message: String) {
                onPurchaseFailed(false)
            }

        })
    }

    /**
     * Inside run, this is the activity, but requireContext and findNavController resolve to the
     * fragment. Ads are turned off and the shared flag is set before leaving the screen.
     */
    fun onSubscriptionSuccess() =
        activity?.run {
            Toast.makeText(this, R.string.subscription_successfull, Toast.LENGTH_SHORT).show()
            PrefHelper.getInstance(requireContext()).setAdsEnabled(false)
            sharedViewModel.subscribedSuccessfully()
            findNavController().navigateUp()
        }

    /**
     * Reachable only from btnDebug, which onViewCreated hides.
     */
    private fun onDebugClick(view: View) {
        onSubscriptionSuccess()
    }

    fun onPurchaseFailed(show: Boolean = true) {
        // Returns quietly once the fragment is detached, since purchase and offering callbacks can
        // arrive after that.
        val ctx = context ?: return
        if (show) {
            Toast.makeText(
                ctx,
                getString(R.string.error_message),
                Toast.LENGTH_SHORT
            ).show()
            findNavController().navigateUp()
        }
    }

    private fun navigateBack(view: View) {
        findNavController().navigateUp()
    }

    private fun onPurchaseClick(view: View) {
        purchaseSelected()
    }

    private fun onRestoreClick(view: View) {
        purchasePremium()
    }

    private fun setupAdapter() {
        // Nothing happens when packages is null or empty, so the list stays blank and a purchase
        // tap reports failure.
        packages?.let { packageList ->
            if (packageList.isEmpty()) return

            selectedPackage = packageList.first()
            adapter = PackagesAdapter()
            binding.rvPremium.adapter = adapter
            adapter?.submitList(packageList)
        }
    }

    private fun refreshAdapter() {
        setupAdapter()
    }

    private fun setPackages(list: List<Package>) {
        packages = list
    }

    private fun onPackagesError(error: PurchasesError) {
        onPurchaseFailed()
    }

    /**
     * Having no current offering counts as a failure; otherwise its packages replace the list and
     * the adapter is rebuilt.
     */
    private fun onOfferingsSuccess(offerings: Offerings) {
        offerings.current?.let { offering ->
            setPackages(offering.availablePackages)
            refreshAdapter()
        } ?: run {
            onPurchaseFailed()
        }
    }

    override fun onDestroyView() {
        // After the view is gone, the host gets to run its pending subscription action, but only
        // if it is a MainActivity.
        super.onDestroyView()
        (activity as? MainActivity)?.runPendingSubscriptionAction()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPremiumBinding.bind(view)

        binding.btnDebug.visibility = View.GONE
        binding.btnDebug.setOnClickListener(::onDebugClick)

        Firebase.analytics.logEvent("subs_page_started", null)

        binding.textRestore.paint.isUnderlineText = true
        binding.tvCancelAnytime.paint.isUnderlineText = true
        binding.imageClose.setOnClickListener(::navigateBack)

        // Asynchronous: the first reference handles errors and the second handles the fetched
        // offerings, which can arrive after setupDescription has run.
        Purchases.sharedInstance.getOfferingsWith(
            ::onPackagesError,
            ::onOfferingsSuccess
        )

        binding.tvContinue.setOnClickListener(::onPurchaseClick)
        binding.textRestore.setOnClickListener(::onRestoreClick)

        setupDescription()
    }
}
