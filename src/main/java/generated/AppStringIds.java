package generated;

import com.evnelia.wallpaper.app2022.R;

/** Strings that the don't-touch data bindings read. */
public final class AppStringIds {
    public static final int dt_tutorial = R.string.dt_tutorial;
}
