package sdkresources;

import com.github.lanvotor.R;

/**
 * Ad SDK settings kept as string resources.
 */
public final class Strings {
    private Strings() {}

    /** The AppLovin SDK key; equal to {@link #empty} means AppLovin is not set up. */
    public static final int applovin_sdk_key = R.string.applovin_sdk_key;
    public static final int empty = R.string.lanvotor_empty;
}
