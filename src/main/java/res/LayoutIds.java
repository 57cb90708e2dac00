/*
 * Holds the app's layout ids under names that other code reads instead of R.layout.
 */
package res;

import com.evnelia.wallpaper.app2022.R;

/** Names the app's layout resources for the code that imports this holder. */
public final class LayoutIds {
    /**
     * fragmentOnboarding and fragment_onboarding hold the same id, as do fragmentSettings and
     * fragment_settings, so code using either spelling inflates the same layout.
     */
    public static final int fragmentOnboarding = R.layout.fragment_onboarding;
    public static final int fragmentSettings = R.layout.fragment_settings;
    public static final int dialog_rewarded = R.layout.dialog_rewarded;
    public static final int fragment_main = R.layout.fragment_main;
    public static final int fragment_onboarding = R.layout.fragment_onboarding;
    public static final int fragment_premium_subscriber = R.layout.fragment_premium_subscriber;
    public static final int fragment_settings = R.layout.fragment_settings;
    public static final int activity_main = R.layout.activity_main;
    public static final int dialog_module_info = R.layout.dialog_module_info;
}
