package styles;

import android.util.Pair;

import com.evnelia.wallpaper.app2022.R;

/**
 * The call screen's button styles: each is a background drawable and a Lottie animation (raw
 * resource). Indexes wrap around, so next and previous cycle through them.
 */
public class ScreenStyles {
    private static final int[][] STYLES = {
            {R.drawable.cc_style_bg_1, R.raw.cc_style_anim_1},
            {R.drawable.cc_style_bg_2, R.raw.cc_style_anim_2},
            {R.drawable.cc_style_bg_3, R.raw.cc_style_anim_3},
    };

    public static int normalizeIndex(int index) {
        return Math.floorMod(index, STYLES.length);
    }

    /** first: the background drawable, second: the animation resource. */
    public static Pair<Integer, Integer> getStyle(int index) {
        int[] style = STYLES[normalizeIndex(index)];
        return new Pair<>(style[0], style[1]);
    }
}
