// Stand-in for AppLovin MAX: plumbing shared by the stand-in ads of this package (package-private,
// no SDK counterpart). Ads "load" on the next main-thread turn and earn nothing; an empty ad unit
// id fails as an unknown one would.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

final class StandIn {
    static final int ERROR_INVALID_AD_UNIT = -5603;

    private StandIn() {}

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static boolean isValidAdUnit(String adUnitId) {
        return adUnitId != null && !adUnitId.trim().isEmpty();
    }

    static MaxAd ad(final String adUnitId) {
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

    static MaxError error(final int code, final String message) {
        return new MaxError() {
            @Override
            public int getCode() {
                return code;
            }

            @Override
            public String getMessage() {
                return message;
            }
        };
    }
}
