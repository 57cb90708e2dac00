package resources;

import com.evnelia.wallpaper.app2022.R;

/** Names the app's drawable resources for the code that imports this holder. */
public final class Drawables {
    public static final int dialogBackgroundWithNative = R.drawable.exit_dialog_background_native;
    public static final int exitButtonBackground = R.drawable.exit_button_background;
    public static final int cancelButtonBackground = R.drawable.exit_cancel_button_background;
}
