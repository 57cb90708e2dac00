/*
 * Reports the revenue of one AppLovin MAX ad. Revenue above zero goes to Adjust as a USD
 * AdjustAdRevenue with the network, ad unit and placement. Zero or negative revenue is logged to
 * Firebase Analytics as trackAdRevenue_error with the same three fields.
 */
package com.github.zaltetor.applovin.helper

import androidx.core.os.bundleOf

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * Helper class for tracking ad revenue
 */
object AdRevenueTracker {

    /**
     * Track ad revenue information from MaxAd
     * @param maxAd The MaxAd object containing revenue information
     */
    fun trackAdRevenue(maxAd: MaxAd) {
        // The negated test also sends NaN to Adjust, because NaN <= 0.0 is false.
        if (!(maxAd.revenue <= 0.0)) {
            val adRevenue = AdjustAdRevenue("applovin_max_sdk")
            adRevenue.setRevenue(maxAd.revenue, "USD")
            adRevenue.setAdRevenueNetwork(maxAd.networkName)
            adRevenue.setAdRevenueUnit(maxAd.adUnitId)
            adRevenue.setAdRevenuePlacement(maxAd.placement)
            Adjust.trackAdRevenue(adRevenue)
        } else {
            Firebase.analytics.logEvent(
                "trackAdRevenue_error", bundleOf(
                    "adRevenueNetwork" to maxAd.networkName,
                    "adRevenueUnit" to maxAd.adUnitId,
                    "adRevenuePlacement" to maxAd.placement
                )
            )
        }
    }
}
