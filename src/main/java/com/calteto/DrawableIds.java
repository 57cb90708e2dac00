package com.calteto;

/** Drawable resources of the radio module, under the names its code uses. */
public final class DrawableIds {
    private DrawableIds() {}

    public static final int ic_favourite = R.drawable.ic_favourite;
    public static final int ic_favourite_border = R.drawable.ic_favourite_border;
    public static final int ic_play = R.drawable.ic_play;
    public static final int ic_pause = R.drawable.ic_pause;

    // favourite marker on station rows
    public static final int favouriteOn = R.drawable.ic_favourite;
    public static final int favouriteOff = R.drawable.ic_favourite_border;

    // play marker on station rows: the playing station shows pause, the others play
    public static final int stationPlaying = R.drawable.ic_pause;
    public static final int stationStopped = R.drawable.ic_play;

    public static final int languageIcon = R.drawable.radio_ic_language;
    public static final int notificationIcon = R.drawable.radio_ic_notification;
}
