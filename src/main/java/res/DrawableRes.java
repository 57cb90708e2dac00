/*
 * Turns the call-screen drawables into constants of this package, each named exactly like its
 * resource.
 */
package res;

import com.evnelia.wallpaper.app2022.R;

/** Names the call-screen module's drawables. */
public final class DrawableRes {
    public static final int cc_call_mute_btn = R.drawable.cc_call_mute_btn;
    public static final int cc_call_active_btn = R.drawable.cc_call_active_btn;
    public static final int cc_contact_top_btn = R.drawable.cc_contact_top_btn;
    public static final int cc_speaker_70 = R.drawable.cc_speaker_70;
    public static final int cc_end_call_70 = R.drawable.cc_end_call_70;
    public static final int cc_answer_call_70 = R.drawable.cc_answer_call_70;
    public static final int cc_reject_call_70 = R.drawable.cc_reject_call_70;
    public static final int cc_sms = R.drawable.cc_sms;
    public static final int cc_contact = R.drawable.cc_contact;
    public static final int cc_dial_keyboard = R.drawable.cc_dial_keyboard;
    public static final int cc_search = R.drawable.cc_search;
    /**
     * cc_divider and cc_divider_dialer are separate resources, so the dialer's divider can look
     * different from the general one.
     */
    public static final int cc_divider = R.drawable.cc_divider;
    public static final int cc_divider_dialer = R.drawable.cc_divider_dialer;
    /**
     * There are two separate on/off torch pairs, cc_torch_on/off and cc_torch_new_on/off, and the
     * caller picks the pair to use.
     */
    public static final int cc_torch_on = R.drawable.cc_torch_on;
    public static final int cc_torch_off = R.drawable.cc_torch_off;
    public static final int cc_torch_new_on = R.drawable.cc_torch_new_on;
    public static final int cc_torch_new_off = R.drawable.cc_torch_new_off;
    /**
     * cc_ic_back belongs to the call-screen module, while the don't-touch module keeps its own
     * ic_back_new.
     */
    public static final int cc_ic_back = R.drawable.cc_ic_back;
}
