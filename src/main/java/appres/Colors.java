package appres;

import com.evnelia.wallpaper.app2022.R;

/** Names the app's color resources for the code that imports this holder. */
public final class Colors {
    public static final int introAccent = R.color.introAccent;
    public static final int mainColor = R.color.mainColor;
}
