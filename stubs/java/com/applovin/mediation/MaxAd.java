// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), not used here: one served ad.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    /** Revenue of this impression in USD. */
    double getRevenue();

    /** The placement the app named when it showed this ad; none here. */
    default String getPlacement() { return null; }
}
