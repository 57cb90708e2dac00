package com.calteto;

/** Colour resources of the radio module, under the names its code uses. */
public final class ColorResources {
    private ColorResources() {}

    public static final int searchText = R.color.radio_search_text;
}
