package appres;

import com.evnelia.wallpaper.app2022.R;

/** Names the app's string resources for the code that imports this holder. */
public final class Strings {
    public static final int introLogoText = R.string.introLogoText;
    public static final int notificationText = R.string.notificationText;
    public static final int notificationTitle = R.string.notificationTitle;
    public static final int premiumKey = R.string.premiumKey;
    public static final int premiumLabel = R.string.premiumLabel;
}
