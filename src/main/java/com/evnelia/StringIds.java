/*
 * String resource ids, held the same way as the other id classes: reassignable numbered static
 * ints with literal values, then final named fields that take their values from R.string. The
 * named ones cover the set-as and share labels and a privacy message.
 */
package com.evnelia;

public final class StringIds {
    public static int string7f1402d9 = 2132017881;
    public static int string7f1402df = 2132017887;
    public static int string7f1402e4 = 2132017892;
    public static int string7f1402e5 = 2132017893;
    public static int string7f1402e6 = 2132017894;
    public static int string7f1402e7 = 2132017895;
    public static int string7f1402e8 = 2132017896;

    // Named fields that the ringtone screens read.
    public static final int set_as_alarm_sound = R.string.rt_set_as_alarm_sound;
    public static final int set_as_contact = R.string.rt_set_as_contact;
    public static final int set_as_ringtone = R.string.rt_set_as_ringtone;
    public static final int set_as_sms_notification = R.string.rt_set_as_sms_notification;
    public static final int share = R.string.rt_share;
    public static final int privacy_message = R.string.rt_privacy_message;
}
