package app.resources.styleable;

import com.evnelia.wallpaper.app2022.R;

/** Names the strings for the code that imports this holder. */
public final class StringIds {
    public static final int noConnection = R.string.wp_no_connection;

    private StringIds() {
    }
}
