package resources;

import com.evnelia.wallpaper.app2022.R;

/** Names the app's string resources for the code that imports this holder. */
public final class Strings {
    public static final int permissionMessage = R.string.wp_permission_message;
}
