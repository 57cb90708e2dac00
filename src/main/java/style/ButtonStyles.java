package style;

import android.util.Pair;

import styles.ScreenStyles;

/** The in-call look of a stored style index: the same pair the preview showed (ScreenStyles). */
public class ButtonStyles {
    /** first: the drawable resource id, second: the animation resource id. */
    public static Pair<Integer, Integer> forStyleIndex(int styleIndex) {
        return ScreenStyles.getStyle(styleIndex);
    }
}
