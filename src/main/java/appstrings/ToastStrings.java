package appstrings;

import com.evnelia.wallpaper.app2022.R;

/** Names the toast string resources for the code that imports this holder. */
public final class ToastStrings {
    public static final int lowRatingMessage = R.string.rate_low_rating_toast;
}
