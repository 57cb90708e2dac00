/*
 * Re-exports the wallpaper module's R.id values under the names its screens use, grouped by the
 * layout or navigation graph that declares them. Several names share one id, so code comparing
 * against either name gets the same result; a private constructor blocks instances.
 */
package app.resources.styleable;

import com.evnelia.wallpaper.app2022.R;

/** Names the ids (views, navigation destinations and actions) for the code that imports this holder. */
public final class NavigationActionIds {
    // Wallpaper host screen (activity_wp_main)
    public static final int layoutAppBar = R.id.layoutAppBar;
    public static final int textTitle = R.id.textTitle;
    public static final int imageBack = R.id.imageBack;
    public static final int imageSearch = R.id.imageSearch;
    public static final int imageToolbarBg = R.id.imageToolbarBg;
    /**
     * Same value as appres.ViewIds.navHostFragment, since both read R.id.navHostFragment.
     */
    public static final int navHostFragment = R.id.navHostFragment;
    public static final int topBannerLayout = R.id.topBannerLayout;
    public static final int bottomBannerLayout = R.id.bottomBannerLayout;

    // Wallpaper navigation graph (navigation/wp_nav_graph)
    public static final int homeDestination = R.id.mainFragment;
    public static final int backInterceptDestination = R.id.imageDetailFragment;
    /**
     * defaultTitleDestination holds the same id as homeDestination, and
     * defaultTitleThirdDestination the same as backInterceptDestination, so one destination can
     * match both a title rule and the home or back rule.
     */
    public static final int defaultTitleDestination = R.id.mainFragment;
    public static final int defaultTitleSecondDestination = R.id.categoryListFragment;
    public static final int defaultTitleThirdDestination = R.id.imageDetailFragment;
    public static final int action_mainFragment_to_categoryListFragment = R.id.action_mainFragment_to_categoryListFragment;
    public static final int action_mainFragment_to_imageDetailFragment = R.id.action_mainFragment_to_imageDetailFragment;
    public static final int action_category_list_fragment_to_imageDetailFragment = R.id.action_category_list_fragment_to_imageDetailFragment;

    // Wallpaper home (wp_fragment_main)
    public static final int tabLayout = R.id.tabLayout;
    public static final int viewPager = R.id.viewPager;

    // Wallpaper list screens (wp_fragment_list)
    public static final int recyclerView = R.id.recyclerView;
    public static final int progressBar = R.id.progressBar;
    public static final int textInfo = R.id.textInfo;

    // Wallpaper detail screen (wp_fragment_detail)
    public static final int bottom_layout = R.id.bottom_layout;
    public static final int image_share = R.id.image_share;
    public static final int image_favourite = R.id.image_favourite;
    public static final int set_wallpaper = R.id.set_wallpaper;
    public static final int progress_bar = R.id.progress_bar;
    public static final int discrete_scroll_view = R.id.discrete_scroll_view;
    public static final int video_view = R.id.video_view;
    public static final int image_main_full_screen = R.id.image_main_full_screen;

    // Set-wallpaper sheet (wp_bottom_sheet_layout). The four click ids name the sheet's listener
    // calls; each is the row whose text matches what DetailFragment does for that call.
    public static final int sheetIcon = R.id.sheetIcon;
    public static final int sheetTitleText = R.id.sheetTitleText;
    public static final int sheetSubtitleText = R.id.sheetSubtitleText;
    public static final int sheetOptionsText = R.id.sheetOptionsText;
    public static final int cancelText = R.id.cancelText;
    /**
     * These four are aliases, not new ids: HOME_SCREEN equals sheetTitleText, LOCK_SCREEN equals
     * sheetSubtitleText, BOTH_SCREENS equals sheetOptionsText and DOWNLOAD equals cancelText, so
     * checking a clicked view's id against either name of a pair gives the same answer.
     */
    public static final int HOME_SCREEN = R.id.sheetTitleText;
    public static final int LOCK_SCREEN = R.id.sheetSubtitleText;
    public static final int BOTH_SCREENS = R.id.sheetOptionsText;
    public static final int DOWNLOAD = R.id.cancelText;

    /**
     * Only static constants live here; the private constructor means the class is never
     * instantiated.
     */
    private NavigationActionIds() {
    }
}
