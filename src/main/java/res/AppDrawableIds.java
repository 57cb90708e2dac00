/*
 * Copies R.drawable ids into constants with the same names, keeping the dt_ prefix except for
 * ic_back_new, which has no prefix in the resource either.
 */
package res;

import com.evnelia.wallpaper.app2022.R;

/** Drawables of the don't-touch module. */
public final class AppDrawableIds {
    public static final int ic_back_new = R.drawable.ic_back_new;
    public static final int dt_ic_play = R.drawable.dt_ic_play;
    public static final int dt_ic_pause = R.drawable.dt_ic_pause;
    public static final int dt_btn_green = R.drawable.dt_btn_green;
    public static final int dt_btn_red = R.drawable.dt_btn_red;
}
