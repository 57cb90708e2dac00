package resources;

import com.evnelia.wallpaper.app2022.R;

/** Names the app's window styles for the code that imports this holder. */
public final class WindowStyleIds {
    public static final int WINDOW_ANIMATION_STYLE = R.style.wp_SheetWindowAnimation;
}
