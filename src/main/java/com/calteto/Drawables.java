package com.calteto;

/** Drawable resources of the radio module used as image data. */
public final class Drawables {
    private Drawables() {}

    public static final int tagImage = R.drawable.radio_ic_tag;
}
