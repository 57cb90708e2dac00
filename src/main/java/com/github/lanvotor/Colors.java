package com.github.lanvotor;

/**
 * Colour resources of the ad library.
 */
public final class Colors {
    private Colors() {}

    /** Behind an ad while it loads. */
    public static final int adBackground = R.color.lanvotor_ad_background;
    /** The exit dialog's accent when the app sets none. */
    public static final int defaultMainColor = R.color.lanvotor_default_main_color;
    /** The our-apps dialog's accent. */
    public static final int primary = R.color.lanvotor_primary;
}
