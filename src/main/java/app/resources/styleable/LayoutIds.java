/*
 * Gives the wallpaper screens' layout resources shorter names; each field holds the same int as
 * its R.layout entry, and the private constructor keeps the holder from being instantiated.
 */
package app.resources.styleable;

import com.evnelia.wallpaper.app2022.R;

/** Names the layouts for the code that imports this holder. */
public final class LayoutIds {
    public static final int activityWpMain = R.layout.activity_wp_main;
    public static final int fragmentList = R.layout.wp_fragment_list;
    public static final int wpFragmentMain = R.layout.wp_fragment_main;
    public static final int fragment_detail = R.layout.wp_fragment_detail;
    public static final int dialog_loading = R.layout.wp_dialog_loading;
    public static final int wpBottomSheetLayout = R.layout.wp_bottom_sheet_layout;

    private LayoutIds() {
    }
}
