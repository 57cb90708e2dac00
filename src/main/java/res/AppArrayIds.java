package res;

import com.evnelia.wallpaper.app2022.R;

/** Array resources of the don't-touch module. */
public final class AppArrayIds {
    public static final int dt_sounds = R.array.dt_sounds;
}
