// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), not used here: a full-screen ad. It loads
// on the next main-thread turn; showing it puts a plain placeholder dialog over the activity, which
// closes itself on the next turn, so the displayed and hidden callbacks run.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

/**
 * Loads on the next main-thread turn, or fails for a blank id. showAd puts up a full-screen dialog
 * and reports display and zero revenue at once. Unlike AppLovin MAX, whose full-screen ad stays
 * until the user closes it, the dialog here dismisses itself on the next turn and reports hidden
 * with no user action. Each successful show uses up readiness, so the caller must call loadAd
 * again.
 */
public class MaxInterstitialAd {
    private final String adUnitId;
    private final Activity activity;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;
    private boolean loading;
    private boolean destroyed;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public void loadAd() {
        if (loading || destroyed) return;
        loading = true;
        StandIn.post(() -> {
            loading = false;
            if (destroyed) return;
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
        showAd(placement, activity);
    }

    public void showAd(String placement, Activity host) {
        final MaxAd ad = StandIn.ad(adUnitId);
        if (!isReady() || host == null || host.isFinishing() || host.isDestroyed()) {
            if (listener != null) {
                listener.onAdDisplayFailed(ad, StandIn.error(-23, "ad not ready or activity gone"));
            }
            return;
        }
        ready = false;
        final Dialog dialog = placeholder(host, "Interstitial ad (stand-in)");
        dialog.show();
        if (listener != null) listener.onAdDisplayed(ad);
        if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        StandIn.post(() -> {
            if (dialog.isShowing()) dialog.dismiss();
            if (listener != null) listener.onAdHidden(ad);
        });
    }

    public void destroy() {
        destroyed = true;
        ready = false;
    }

    static Dialog placeholder(Activity host, String text) {
        Dialog dialog = new Dialog(host, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(host);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x30, 0x30, 0x60));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(22f);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        return dialog;
    }
}
