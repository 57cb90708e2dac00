// Stand-in for AdMost (com.admost.sdk:amrsdk, not served here): the SDK singleton. init() completes
// on the next main-thread turn (an empty app id fails); tracked purchases are kept in memory.
package admost.sdk.base;

import android.os.Handler;
import android.os.Looper;

import admost.sdk.listener.AdMostInitListener;

import java.util.ArrayList;
import java.util.List;

public class AdMost {
    private static final AdMost INSTANCE = new AdMost();

    private volatile boolean initCompleted;
    private final List<String> trackedPurchases = new ArrayList<>();

    public static AdMost getInstance() {
        return INSTANCE;
    }

    public void init(final AdMostConfiguration configuration, final AdMostInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String appId = configuration.getAppId();
            if (appId == null || appId.trim().isEmpty()) {
                if (listener != null) listener.onInitFailed(-1);
                return;
            }
            initCompleted = true;
            if (listener != null) listener.onInitCompleted();
        });
    }

    public boolean isInitCompleted() {
        return initCompleted;
    }

    public void trackIAP(String transaction, String signature, double price, String currency, String[] tags, boolean isSandbox) {
        synchronized (trackedPurchases) {
            trackedPurchases.add(currency + " " + price + " " + String.join(",", tags));
        }
    }
}
