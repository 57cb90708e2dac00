/*
 * Maps the app's view, menu-item and destination ids to shorter names; the menu fields drop the
 * nav_ prefix of their resources, so menuCallScreens holds R.id.nav_call_screen.
 */
package appres;

import com.evnelia.wallpaper.app2022.R;

/** Names the app's id resources for the code that imports this holder. */
public final class ViewIds {
    public static final int closeDrawerButton = R.id.closeDrawerButton;
    /**
     * Same id as NavigationActionIds.homeDestination, as both read R.id.mainFragment.
     */
    public static final int mainFragment = R.id.mainFragment;
    public static final int menuRingtones = R.id.nav_ringtones;
    public static final int menuRadio = R.id.nav_radio;
    public static final int menuEdgeLighting = R.id.nav_edge_lighting;
    public static final int menuCallScreens = R.id.nav_call_screen;
    public static final int menuWallpapers = R.id.nav_wallpapers;
    public static final int menuShare = R.id.nav_share;
    public static final int menuRate = R.id.nav_rate;
    public static final int menuSettings = R.id.nav_settings;
    public static final int navHostFragment = R.id.navHostFragment;
    public static final int settingsFragment = R.id.settingsFragment;
}
