package resources;

import com.evnelia.wallpaper.app2022.R;

/** Names the app's colour resources for the code that imports this holder. */
public final class ColorIds {
    public static final int live_bottom_background = R.color.wp_live_bottom_background;
}
