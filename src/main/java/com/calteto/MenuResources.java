package com.calteto;

/** Menu resources of the radio module, under the names its code uses. */
public final class MenuResources {
    private MenuResources() {}

    public static final int homeMenu = R.menu.radio_home_menu;
    public static final int searchMenu = R.menu.radio_search_menu;
}
