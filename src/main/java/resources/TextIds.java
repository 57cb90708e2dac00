package resources;

import com.evnelia.wallpaper.app2022.R;

/** Names the app's string resources for the code that imports this holder. */
public final class TextIds {
    public static final int CANCEL = R.string.wp_cancel;
}
