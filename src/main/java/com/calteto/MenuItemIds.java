/*
 * Renames the radio module's R.id values for the module's code, grouped by the menu or layout that
 * declares them. Several names differ from their resources, so search for the resource id rather
 * than the field name when tracing a view into its layout.
 */
package com.calteto;

/** View, menu item and destination ids of the radio module, under the names its code uses. */
public final class MenuItemIds {
    /**
     * Constants only; the private constructor prevents instances.
     */
    private MenuItemIds() {}

    // menu items
    public static final int search = R.id.radio_search;
    public static final int favourites = R.id.radio_menu_favourites;
    public static final int recent = R.id.radio_menu_recent;

    // navigation destinations
    public static final int homeFragment = R.id.homeFragment;

    // activity_radio_main
    public static final int appBarLayout = R.id.radio_app_bar_layout;
    /**
     * The field names here follow the view type while the resources do not: topLinearLayout is
     * R.id.top_ads and mainConstraintLayout is R.id.radio_player_layout.
     */
    public static final int topLinearLayout = R.id.top_ads;
    public static final int toolbar = R.id.radio_toolbar;
    public static final int fragmentContainer = R.id.nav_host_fragment;
    public static final int mainConstraintLayout = R.id.radio_player_layout;
    public static final int mainImage = R.id.radio_main_image;
    public static final int mainText = R.id.radio_main_text;
    /**
     * The three main linear layouts map to the texts, controls and bottom ids in that order.
     */
    public static final int mainLinearLayout1 = R.id.radio_main_texts;
    public static final int mainLinearLayout2 = R.id.radio_main_controls;
    public static final int mainLinearLayout3 = R.id.radio_main_bottom;

    // player controls (mini player bar, player screen, station rows)
    public static final int playerGuideline = R.id.radio_player_guideline;
    /**
     * playerImage1 to playerImage5 and playerText1 and playerText2 map to the resources with the
     * same digit, so renumbering one side needs the other to follow.
     */
    public static final int playerImage1 = R.id.radio_player_image1;
    public static final int playerImage2 = R.id.radio_player_image2;
    public static final int playerImage3 = R.id.radio_player_image3;
    public static final int playerImage4 = R.id.radio_player_image4;
    public static final int playerImage5 = R.id.radio_player_image5;
    public static final int playerText1 = R.id.radio_player_text1;
    public static final int playerText2 = R.id.radio_player_text2;
    public static final int progressBar = R.id.radio_progress_bar;

    // radio_fragment_home
    public static final int tabLayout = R.id.radio_tab_layout;
    public static final int viewPager = R.id.radio_view_pager;

    // radio_base_list
    public static final int recyclerView = R.id.radio_recycler_view;
    /**
     * listLinearLayout is the empty-list layout, R.id.radio_list_empty_layout.
     */
    public static final int listLinearLayout = R.id.radio_list_empty_layout;
    public static final int listText1 = R.id.radio_list_text1;
    public static final int listText2 = R.id.radio_list_text2;

    // radio_row_station
    public static final int stationImage = R.id.radio_station_image;
    public static final int stationText = R.id.radio_station_text;

    // radio_row_country
    public static final int countryImage1 = R.id.radio_country_image1;
    /**
     * countryImage1 to countryImage3 follow the same digit-for-digit rule as the player ids.
     */
    public static final int countryImage2 = R.id.radio_country_image2;
    public static final int countryImage3 = R.id.radio_country_image3;
    public static final int countryText1 = R.id.radio_country_text1;
    public static final int countryText2 = R.id.radio_country_text2;

    // radio_remove_item_popup_layout
    public static final int popupGuideline = R.id.radio_popup_guideline;
    /**
     * The popup ids follow the same digit-for-digit mapping as the player ids.
     */
    public static final int popupImage1 = R.id.radio_popup_image1;
    public static final int popupImage2 = R.id.radio_popup_image2;
    public static final int popupText1 = R.id.radio_popup_text1;
    public static final int popupText2 = R.id.radio_popup_text2;
    public static final int popupText3 = R.id.radio_popup_text3;
    public static final int popupText4 = R.id.radio_popup_text4;
}
