package resources;

import com.evnelia.wallpaper.app2022.R;

/** Names the app's color resources for the code that imports this holder. */
public final class Colors {
    public static final int textOnLight = R.color.exit_text_on_light;
    public static final int textOnDark = R.color.exit_text_on_dark;
    public static final int shimmerColor = R.color.wp_shimmer_color;
}
