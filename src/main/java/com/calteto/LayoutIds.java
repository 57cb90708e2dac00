/*
 * Aliases the radio module's layouts in camel case; each holds the matching R.layout value from
 * com.calteto.R, resolved without an import because both classes share the package.
 */
package com.calteto;

/** Layout resources of the radio module, under the names its code uses. */
public final class LayoutIds {
    /**
     * A holder of constants only, never instantiated.
     */
    private LayoutIds() {}

    public static final int activityRadioMain = R.layout.activity_radio_main;
    public static final int radioBaseList = R.layout.radio_base_list;
    public static final int radioFragmentHome = R.layout.radio_fragment_home;
    public static final int radioFragmentPlayer = R.layout.radio_fragment_player;
    public static final int radioRemoveItemPopupLayout = R.layout.radio_remove_item_popup_layout;
    public static final int radioRowCountry = R.layout.radio_row_country;
    public static final int radioRowStation = R.layout.radio_row_station;
    public static final int stationLoadStateFooter = R.layout.station_load_state_footer;
}
