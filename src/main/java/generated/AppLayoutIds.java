package generated;

import com.evnelia.wallpaper.app2022.R;

/** The don't-touch module's data-binding layouts, as its binding classes name them. */
public final class AppLayoutIds {
    public static final int dt_activity_dont_touch = R.layout.dt_activity_dont_touch;
    public static final int dt_tut_dialog = R.layout.dt_tut_dialog;
}
