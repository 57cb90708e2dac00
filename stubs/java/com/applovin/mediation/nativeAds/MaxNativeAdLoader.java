// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), not used here: loads native ads. Each load
// delivers, on the next main-thread turn, a view holding a plain labelled placeholder.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

/**
 * Each loadAd builds, on the next main-thread turn, a new view holding a labelled blue box and
 * reports a zero-revenue ad, or error -5603 for a blank id. Unlike AppLovin MAX, where destroy
 * releases the loaded ads, both destroy methods here do nothing.
 */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                if (listener != null) listener.onNativeAdLoadFailed(adUnitId, error());
                return;
            }
            MaxNativeAdView view = new MaxNativeAdView(context);
            TextView label = new TextView(context);
            label.setText("Native ad (stand-in)");
            label.setTextColor(Color.BLACK);
            label.setBackgroundColor(Color.rgb(0xB3, 0xE5, 0xFC));
            label.setGravity(Gravity.CENTER);
            label.setMinHeight(240);
            view.addView(label, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            MaxAd ad = ad();
            if (listener != null) listener.onNativeAdLoaded(view, ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
    }

    public void destroy(MaxAd ad) {}

    public void destroy() {}

    private MaxAd ad() {
        return new MaxAd() {
            @Override
            public String getAdUnitId() {
                return adUnitId;
            }

            @Override
            public String getNetworkName() {
                return "stand-in";
            }

            @Override
            public double getRevenue() {
                return 0.0;
            }
        };
    }

    private MaxError error() {
        return new MaxError() {
            @Override
            public int getCode() {
                return -5603;
            }

            @Override
            public String getMessage() {
                return "invalid ad unit id";
            }
        };
    }
}
