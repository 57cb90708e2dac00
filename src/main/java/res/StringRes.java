/*
 * Holds named int values in two kinds of field. The numbered fields are public static, not final,
 * with literal values that any code may reassign. The named call-screen fields are final and copy
 * Android's generated R.string ids, so they follow whatever the resource build assigns and cannot
 * be reassigned.
 */
package res;

public final class StringRes {
    /**
     * The numbered values ascend from 2132082990 to 2132083960, a range no other class in this
     * package uses.
     */
    public static int res_7f15012e = 2132082990;
    public static int res_7f15016d = 2132083053;
    public static int res_7f1501dc = 2132083164;
    public static int res_7f15020b = 2132083211;
    public static int res_7f15024b = 2132083275;
    public static int res_7f150270 = 2132083312;
    public static int res_7f1502a7 = 2132083367;
    public static int res_7f1502cd = 2132083405;
    public static int res_7f1502ea = 2132083434;
    public static int res_7f150384 = 2132083588;
    public static int res_7f1503c5 = 2132083653;
    public static int res_7f1503c7 = 2132083655;
    public static int res_7f1503c9 = 2132083657;
    public static int res_7f1503ca = 2132083658;
    public static int res_7f1503cb = 2132083659;
    public static int res_7f1503cd = 2132083661;
    public static int res_7f1503ce = 2132083662;
    public static int res_7f1503cf = 2132083663;
    public static int res_7f150458 = 2132083800;
    public static int res_7f15045a = 2132083802;
    public static int res_7f15045d = 2132083805;
    public static int res_7f150487 = 2132083847;
    public static int res_7f150488 = 2132083848;
    public static int res_7f150490 = 2132083856;
    public static int res_7f15049c = 2132083868;
    public static int res_7f15049e = 2132083870;
    public static int res_7f1504a2 = 2132083874;
    public static int res_7f1504a8 = 2132083880;
    public static int res_7f1504a9 = 2132083881;
    public static int res_7f1504ac = 2132083884;
    public static int res_7f1504b0 = 2132083888;
    public static int res_7f1504b1 = 2132083889;
    public static int res_7f1504d6 = 2132083926;
    public static int res_7f1504ec = 2132083948;
    public static int res_7f1504f4 = 2132083956;
    public static int res_7f1504f8 = 2132083960;
    // Call-screen module strings.
    public static final int cc_torch_on_enabled = com.evnelia.wallpaper.app2022.R.string.cc_torch_on_enabled;
    public static final int cc_torch_off_enabled = com.evnelia.wallpaper.app2022.R.string.cc_torch_off_enabled;
    /**
     * The five status strings sit together after the two torch strings, each a final copy of the
     * R.string field of the same name.
     */
    public static final int cc_status_ringing = com.evnelia.wallpaper.app2022.R.string.cc_status_ringing;
    public static final int cc_status_connecting = com.evnelia.wallpaper.app2022.R.string.cc_status_connecting;
    public static final int cc_status_dialing = com.evnelia.wallpaper.app2022.R.string.cc_status_dialing;
    public static final int cc_status_active = com.evnelia.wallpaper.app2022.R.string.cc_status_active;
    public static final int cc_status_disconnected = com.evnelia.wallpaper.app2022.R.string.cc_status_disconnected;
}
