/*
 * View and navigation ids: a block of numbered public static ints that any code may overwrite,
 * then three final fields taken from R.id. The field actionToFavorites reads
 * R.id.rt_action_to_favourites, so the two spellings differ, and a search for one name does not
 * find the other. homeDestination reads R.id.homeFragment, which lacks the rt_ prefix that its two
 * neighbours use.
 */
package com.evnelia;

public final class ViewIds {
    /**
     * Not final, so a value written here from anywhere in the app replaces the literal for all
     * later readers.
     */
    public static int view7f0a0579 = 2131363193;
    public static int view7f0a057d = 2131363197;
    public static int view7f0a057e = 2131363198;
    public static int view7f0a0581 = 2131363201;
    public static int view7f0a0582 = 2131363202;
    public static int view7f0a0587 = 2131363207;
    public static int view7f0a058a = 2131363210;
    public static int view7f0a058e = 2131363214;
    public static int view7f0a059d = 2131363229;
    public static int view7f0a05b3 = 2131363251;
    public static int view7f0a05b6 = 2131363254;
    public static int view7f0a05b7 = 2131363255;
    public static int view7f0a0060 = 2131361888;
    public static int view7f0a0061 = 2131361889;
    public static int view7f0a00f5 = 2131362037;
    public static int view7f0a00f6 = 2131362038;
    public static int view7f0a0108 = 2131362056;
    public static int view7f0a0112 = 2131362066;
    public static int view7f0a01b6 = 2131362230;
    public static int view7f0a022f = 2131362351;
    public static int view7f0a0230 = 2131362352;
    public static int view7f0a0240 = 2131362368;
    public static int view7f0a0274 = 2131362420;
    public static int view7f0a0280 = 2131362432;
    public static int view7f0a0285 = 2131362437;
    public static int view7f0a028f = 2131362447;
    public static int view7f0a0294 = 2131362452;
    public static int view7f0a0295 = 2131362453;
    public static int view7f0a0296 = 2131362454;
    public static int view7f0a0298 = 2131362456;
    public static int view7f0a0304 = 2131362564;
    public static int view7f0a030e = 2131362574;
    public static int view7f0a0311 = 2131362577;
    public static int view7f0a044a = 2131362890;
    public static int view7f0a04b4 = 2131362996;
    public static int view7f0a04c1 = 2131363009;
    public static int view7f0a04dc = 2131363036;
    public static int view7f0a0576 = 2131363190;

    // Named fields that the ringtone screens read.
    public static final int actionToFavorites = R.id.rt_action_to_favourites;
    public static final int homeDestination = R.id.homeFragment;
    public static final int privacyButton = R.id.rt_privacy_button;
}
