/*
 * Gives the strings of the module info screens and the wallpaper feature constant names, which
 * other code reads instead of R.string.
 */
package resources;

import com.evnelia.wallpaper.app2022.R;

/** Names the app's string resources for the code that imports this holder. */
public final class StringIds {
    /**
     * Each info screen (call screens, edge lighting, radio, ringtones) has a title and two body
     * texts, and the other groups follow the same three-field pattern.
     */
    public static final int callScreensInfoText1 = R.string.callScreensInfoText1;
    public static final int callScreensInfoText2 = R.string.callScreensInfoText2;
    public static final int callScreensInfoTitle = R.string.callScreensInfoTitle;
    public static final int edgeLighting = R.string.edgeLighting;
    public static final int edgeLightingInfoText1 = R.string.edgeLightingInfoText1;
    public static final int edgeLightingInfoText2 = R.string.edgeLightingInfoText2;
    public static final int edgeLightingInfoTitle = R.string.edgeLightingInfoTitle;
    /**
     * These button labels are kept once here, not once per screen like the titles and texts around
     * them.
     */
    public static final int infoButtonText1 = R.string.infoButtonText1;
    public static final int infoButtonText2 = R.string.infoButtonText2;
    /**
     * noInternetConnection, radio, wallpapers and edgeLighting sit among the info strings but are
     * not part of any title-and-text group.
     */
    public static final int noInternetConnection = R.string.noInternetConnection;
    public static final int radio = R.string.radio;
    public static final int radioInfoText1 = R.string.radioInfoText1;
    public static final int radioInfoText2 = R.string.radioInfoText2;
    public static final int radioInfoTitle = R.string.radioInfoTitle;
    public static final int rewardDialogTitle = R.string.rewardDialogTitle;
    public static final int ringtonesInfoText1 = R.string.ringtonesInfoText1;
    public static final int ringtonesInfoText2 = R.string.ringtonesInfoText2;
    public static final int ringtonesInfoTitle = R.string.ringtonesInfoTitle;
    public static final int wallpapers = R.string.wallpapers;
    // Wallpapers
    public static final int defaultTitle = R.string.wp_default_title;
    /**
     * From here on the constant names drop the wp_ prefix their resources carry; for example,
     * added_to_favourites points at wp_added_to_favourites.
     */
    public static final int added_to_favourites = R.string.wp_added_to_favourites;
    public static final int removed_from_favourites = R.string.wp_removed_from_favourites;
    public static final int download_failed = R.string.wp_download_failed;
    public static final int download_file_suffix = R.string.wp_download_file_suffix;
    public static final int wallpaper_downloaded = R.string.wp_wallpaper_downloaded;
    public static final int live_wallpaper_downloaded = R.string.wp_live_wallpaper_downloaded;
    /**
     * live_wallpaper_not_supported and wallpaper_not_supported are separate resources, so the two
     * cases can be worded differently.
     */
    public static final int live_wallpaper_not_supported = R.string.wp_live_wallpaper_not_supported;
    public static final int set_wallpaper_not_allowed = R.string.wp_set_wallpaper_not_allowed;
    public static final int wallpaper_not_supported = R.string.wp_wallpaper_not_supported;
    public static final int wallpaper_set_successfully = R.string.wp_wallpaper_set_successfully;
}
