package res;

import com.evnelia.wallpaper.app2022.R;

/** Names the app's drawable resources for the code that imports this holder. */
public final class Drawables {
    public static final int page0ButtonBg = R.drawable.page0_button_bg;
    public static final int page0Image = R.drawable.page0_image;
    public static final int page1ButtonBg = R.drawable.page1_button_bg;
    public static final int page1Image = R.drawable.page1_image;
    public static final int page2ButtonBg = R.drawable.page2_button_bg;
    public static final int page2Image = R.drawable.page2_image;
}
