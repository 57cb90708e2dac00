/*
 * Groups drawable resource ids as static ints in one class: a block of numbered fields with
 * literal values, then a block of named fields taken from R.drawable. The class has no methods and
 * does nothing with these values beyond exposing them.
 */
package com.evnelia;

public final class DrawableIds {
    /**
     * The numbered fields are public, static and not final, so any code can reassign them at run
     * time and every reader then sees the new value.
     */
    public static int drawable7f08042e = 2131231790;
    public static int drawable7f08042f = 2131231791;
    public static int drawable7f080430 = 2131231792;
    public static int drawable7f080431 = 2131231793;
    public static int drawable7f080432 = 2131231794;
    public static int drawable7f080433 = 2131231795;
    public static int drawable7f08039a = 2131231642;
    public static int drawable7f0803e4 = 2131231716;
    public static int drawable7f0803e6 = 2131231718;
    public static int drawable7f080406 = 2131231750;
    public static int drawable7f080407 = 2131231751;
    public static int drawable7f08040b = 2131231755;
    public static int drawable7f08040e = 2131231758;
    public static int drawable7f08040f = 2131231759;
    public static int drawable7f080410 = 2131231760;
    public static int drawable7f080411 = 2131231761;
    public static int drawable7f080412 = 2131231762;
    public static int drawable7f080418 = 2131231768;
    public static int drawable7f08041a = 2131231770;
    public static int drawable7f08041b = 2131231771;
    public static int drawable7f08041c = 2131231772;
    public static int drawable7f08041d = 2131231773;
    public static int drawable7f08041e = 2131231774;
    public static int drawable7f08041f = 2131231775;
    public static int drawable7f080422 = 2131231778;
    public static int drawable7f080423 = 2131231779;
    public static int drawable7f080426 = 2131231782;
    public static int drawable7f080429 = 2131231785;
    public static int drawable7f08042a = 2131231786;
    public static int drawable7f08042b = 2131231787;
    public static int drawable7f08042c = 2131231788;
    public static int drawable7f08042d = 2131231789;

    // Named fields that the ringtone screens read.
    public static final int permissionIcon = R.drawable.rt_permission_icon_light;
    /**
     * Each named field is final, so unlike the numbered block it keeps the R.drawable value it was
     * given and cannot be reassigned.
     */
    public static final int privacyBackground = R.drawable.rt_privacy_bg_light;
    public static final int closeIcon = R.drawable.rt_close_light;
    public static final int buttonBackground = R.drawable.rt_button_bg_light;
    public static final int dialogWindowBackground = R.drawable.rt_dialog_window_bg;
    public static final int editTextBackground = R.drawable.rt_edit_text_bg_light;
    public static final int editTextEndIcon = R.drawable.rt_search_icon_light;
    /**
     * Light and dark icons are separate fields, such as ic_alarm and ic_alarm_dark; this class
     * does not choose between them, so the caller must pick the variant.
     */
    public static final int ic_alarm = R.drawable.rt_ic_alarm;
    public static final int ic_alarm_dark = R.drawable.rt_ic_alarm_dark;
    public static final int ic_notification = R.drawable.rt_ic_notification;
    public static final int ic_notification_dark = R.drawable.rt_ic_notification_dark;
    public static final int ic_phone = R.drawable.rt_ic_phone;
    public static final int ic_phone_dark = R.drawable.rt_ic_phone_dark;
    public static final int ic_ringtone = R.drawable.rt_ic_ringtone;
    public static final int ic_ringtone_dark = R.drawable.rt_ic_ringtone_dark;
    public static final int ic_share = R.drawable.rt_ic_share;
    public static final int ic_share_dark = R.drawable.rt_ic_share_dark;
    public static final int empty_image_light = R.drawable.rt_empty_image_light;
    public static final int light_rounded_top_bg = R.drawable.rt_rounded_top_bg_light;
    public static final int ripple_button_light = R.drawable.rt_ripple_button_light;
    public static final int separator = R.drawable.rt_separator_light;
}
