// Stand-in for AdMost (com.admost.sdk:amrsdk, not served here): AdMost's remote config. There is no
// server, so it holds no values and every getter returns the caller's default.
package admost.sdk.base;

import java.util.HashMap;
import java.util.Map;

public class AdMostRemoteConfig {
    private static final AdMostRemoteConfig INSTANCE = new AdMostRemoteConfig();

    private final Map<String, Object> values = new HashMap<>();

    public static AdMostRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized boolean getBoolean(String key, boolean defaultValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public synchronized long getLong(String key, long defaultValue) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).longValue() : defaultValue;
    }

    public synchronized double getDouble(String key, double defaultValue) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : defaultValue;
    }

    public synchronized String getString(String key, String defaultValue) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : defaultValue;
    }
}
