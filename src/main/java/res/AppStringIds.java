package res;

import com.evnelia.wallpaper.app2022.R;

/** Strings of the don't-touch module. */
public final class AppStringIds {
    public static final int dt_start = R.string.dt_start;
    public static final int dt_stop = R.string.dt_stop;
}
