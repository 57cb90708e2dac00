/*
 * Gives names to the drawables of the module info screens and to the list-item and wallpaper
 * drawables, so other code uses these constants in place of R.drawable.
 */
package resources;

import com.evnelia.wallpaper.app2022.R;

/** Names the app's drawable resources for the code that imports this holder. */
public final class DrawableIds {
    /**
     * Each info screen has a background, a button background and an image, and edge lighting and
     * radio each also have an item drawable.
     */
    public static final int callScreensInfoBg = R.drawable.call_screens_info_bg;
    public static final int callScreensInfoButtonBg = R.drawable.call_screens_info_button_bg;
    public static final int callScreensInfoImage = R.drawable.call_screens_info_image;
    public static final int edgeLightingInfoBg = R.drawable.edge_lighting_info_bg;
    public static final int edgeLightingInfoButtonBg = R.drawable.edge_lighting_info_button_bg;
    public static final int edgeLightingInfoImage = R.drawable.edge_lighting_info_image;
    public static final int edgeLightingItem = R.drawable.edge_lighting_item;
    public static final int radioInfoBg = R.drawable.radio_info_bg;
    public static final int radioInfoButtonBg = R.drawable.radio_info_button_bg;
    public static final int radioInfoImage = R.drawable.radio_info_image;
    public static final int radioItem = R.drawable.radio_item;
    public static final int ringtonesInfoBg = R.drawable.ringtones_info_bg;
    public static final int ringtonesInfoButtonBg = R.drawable.ringtones_info_button_bg;
    public static final int ringtonesInfoImage = R.drawable.ringtones_info_image;
    public static final int wallpaperItem = R.drawable.wallpaper_item;
    // Wallpapers
    public static final int ic_favourite_selected = R.drawable.wp_ic_favourite_selected;
    /**
     * The two favourite states point at wp_-prefixed resources, while the constant names drop that
     * prefix.
     */
    public static final int ic_favourite_unselected = R.drawable.wp_ic_favourite_unselected;
}
