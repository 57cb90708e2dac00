package ratestrings;

import com.evnelia.wallpaper.app2022.R;

/** Names the rate dialog's string resources for the code that imports this holder. */
public final class RatingStrings {
    public static final int laterTextHighRating = R.string.rate_later_high_rating;
    public static final int laterTextLowRating = R.string.rate_later_low_rating;
    public static final int rateTextHighRating = R.string.rate_button_high_rating;
    public static final int rateTextLowRating = R.string.rate_button_low_rating;
    public static final int promptTextHighRating = R.string.rate_prompt_high_rating;
    public static final int promptTextLowRating = R.string.rate_prompt_low_rating;
}
