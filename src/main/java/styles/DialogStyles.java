package styles;

import com.evnelia.wallpaper.app2022.R;

/** The consent dialog's style: the app's privacy bottom sheet. */
public final class DialogStyles {
    public static final int style = R.style.rt_PrivacySheetTheme;

    private DialogStyles() {
    }
}
