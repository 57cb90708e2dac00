/*
 * Aliases the radio module's string resources; each field holds the matching R.string value from
 * com.calteto.R, with the radio_ prefix dropped from the name.
 */
package com.calteto;

/** String resources of the radio module, under the names its code uses. */
public final class StringIds {
    /**
     * Holds constants only and is never instantiated.
     */
    private StringIds() {}

    public static final int firstTabTitle = R.string.radio_first_tab_title;
    public static final int secondTabTitle = R.string.radio_second_tab_title;
    public static final int thirdTabTitle = R.string.radio_third_tab_title;
    public static final int searchHint = R.string.radio_search_hint;
    public static final int channelName = R.string.radio_channel_name;
    public static final int channelDescription = R.string.radio_channel_description;
    public static final int emptyFavouritesMessage = R.string.radio_empty_favourites_message;
    public static final int removeFavouriteMessage = R.string.radio_remove_favourite_message;
}
