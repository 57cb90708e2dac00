package res;

import com.evnelia.wallpaper.app2022.R;

/** Names the app's string resources for the code that imports this holder. */
public final class Strings {
    public static final int page0Action = R.string.page0Action;
    public static final int page0Body = R.string.page0Body;
    public static final int page1Action = R.string.page1Action;
    public static final int page1Body = R.string.page1Body;
    public static final int page2Action = R.string.page2Action;
    public static final int page2Body = R.string.page2Body;
}
