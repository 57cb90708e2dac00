/*
 * Lists the options of the ringtone bottom sheet; each constant carries a dark-theme icon, a
 * light-theme icon and a title string resource, and the sheet shows them in declaration order.
 */
package com.evnelia.ui.bottom

import com.evnelia.DrawableIds
import com.evnelia.StringIds

enum class RingtoneBottomItem(val darkSource: Int, val lightSource: Int, val title: Int) {
    SET_AS_RINGTONE(DrawableIds.ic_ringtone_dark, DrawableIds.ic_ringtone, StringIds.set_as_ringtone),
    SET_AS_ALARM_SOUND(DrawableIds.ic_alarm_dark, DrawableIds.ic_alarm, StringIds.set_as_alarm_sound),
    SET_AS_SMS_NOTIFICATION(DrawableIds.ic_notification_dark, DrawableIds.ic_notification, StringIds.set_as_sms_notification),
    SET_AS_CONTACT(DrawableIds.ic_phone_dark, DrawableIds.ic_phone, StringIds.set_as_contact),
    SHARE(DrawableIds.ic_share_dark, DrawableIds.ic_share, StringIds.share)
}
