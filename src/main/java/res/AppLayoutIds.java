/*
 * Copies the don't-touch screen layout and its spinner header and item layouts from R.layout into
 * constants with the same names.
 */
package res;

import com.evnelia.wallpaper.app2022.R;

/** Layouts of the don't-touch module. */
public final class AppLayoutIds {
    public static final int dt_activity_dont_touch = R.layout.dt_activity_dont_touch;
    public static final int dt_spinner_header = R.layout.dt_spinner_header;
    public static final int dt_spinner_item = R.layout.dt_spinner_item;
}
