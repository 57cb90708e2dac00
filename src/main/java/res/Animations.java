package res;

import com.evnelia.wallpaper.app2022.R;

/** Names the app's raw resources for the code that imports this holder. */
public final class Animations {
    public static final int page0Animation = R.raw.page0_animation;
    public static final int page2Animation = R.raw.page2_animation;
}
