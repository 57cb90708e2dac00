// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), not used here: a banner view. Loading
// fills it on the next main-thread turn with a plain labelled placeholder.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

/**
 * One main-thread turn after loadAd, fills itself with a labelled yellow view and reports a
 * zero-revenue ad, or reports a load failure for a blank id; unlike AppLovin MAX, it fetches
 * nothing and never refreshes.
 */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean destroyed;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        StandIn.post(() -> {
            if (destroyed) return;
            if (!StandIn.isValidAdUnit(adUnitId)) {
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, StandIn.error(StandIn.ERROR_INVALID_AD_UNIT, "invalid ad unit id"));
                }
                return;
            }
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setText("Banner ad (stand-in)");
            label.setTextColor(Color.BLACK);
            label.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
            label.setGravity(Gravity.CENTER);
            addView(label, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            MaxAd ad = StandIn.ad(adUnitId);
            if (listener != null) listener.onAdLoaded(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
