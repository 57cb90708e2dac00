// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), not used here: a rewarded ad, one per ad
// unit id. Like the interstitial stand-in it shows a placeholder dialog that closes itself; the
// user counts as rewarded once it has been displayed.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.Dialog;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Like AppLovin MAX, getInstance keeps one ad per ad unit id and swaps in the newest activity.
 * Unlike MAX, which rewards only a watched ad, the dialog here closes itself on the next
 * main-thread turn. The reward is then given with an empty label and zero amount, before hidden is
 * reported. Both calls are made only when a listener is set.
 */
public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private final String adUnitId;
    private Activity activity;
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;
    private boolean loading;

    private MaxRewardedAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = INSTANCES.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId, activity);
            INSTANCES.put(adUnitId, ad);
        } else {
            ad.activity = activity;
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        if (loading) return;
        loading = true;
        StandIn.post(() -> {
            loading = false;
            if (!StandIn.isValidAdUnit(adUnitId)) {
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, StandIn.error(StandIn.ERROR_INVALID_AD_UNIT, "invalid ad unit id"));
                }
                return;
            }
            ready = true;
            if (listener != null) listener.onAdLoaded(StandIn.ad(adUnitId));
        });
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(String placement) {
        final MaxAd ad = StandIn.ad(adUnitId);
        Activity host = activity;
        if (!ready || host == null || host.isFinishing() || host.isDestroyed()) {
            if (listener != null) {
                listener.onAdDisplayFailed(ad, StandIn.error(-23, "ad not ready or activity gone"));
            }
            return;
        }
        ready = false;
        final Dialog dialog = MaxInterstitialAd.placeholder(host, "Rewarded ad (stand-in)");
        dialog.show();
        if (listener != null) listener.onAdDisplayed(ad);
        if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        StandIn.post(() -> {
            if (dialog.isShowing()) dialog.dismiss();
            if (listener != null) {
                listener.onUserRewarded(ad, new MaxReward() {
                    @Override
                    public String getLabel() {
                        return "";
                    }

                    @Override
                    public int getAmount() {
                        return 0;
                    }
                });
                listener.onAdHidden(ad);
            }
        });
    }
}
