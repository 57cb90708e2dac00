package resources;

import com.evnelia.wallpaper.app2022.R;

/** Names the app's layout resources for the code that imports this holder. */
public final class LayoutIds {
    public static final int dialogModuleInfo = R.layout.dialog_module_info;
    public static final int dialogRewarded = R.layout.dialog_rewarded;
    public static final int fragmentMain = R.layout.fragment_main;
}
