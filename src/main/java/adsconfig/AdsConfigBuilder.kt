package adsconfig

import android.app.Application
import androidx.annotation.DrawableRes
import com.github.lanvotor.staticnotif.StaticNotification

/**
 * The app's look for the ad library's own surfaces: the app icon (on the library's dialogs) and the
 * small notification icon (the library's static notification).
 */
object AdsConfig {
    @DrawableRes
    var appIcon: Int = 0
        internal set

    @DrawableRes
    var notificationIcon: Int = 0
        internal set
}

class AdsConfigBuilder(private val app: Application) {
    @DrawableRes
    private var appIcon: Int = 0

    @DrawableRes
    private var notificationIcon: Int = 0

    fun setAppIcon(@DrawableRes icon: Int): AdsConfigBuilder {
        appIcon = icon
        return this
    }

    fun setNotificationIcon(@DrawableRes icon: Int): AdsConfigBuilder {
        notificationIcon = icon
        return this
    }

    fun build() {
        AdsConfig.appIcon = appIcon
        AdsConfig.notificationIcon = notificationIcon
        if (notificationIcon != 0) {
            StaticNotification.StaticNotificationBuilder(app).setSmallIconAndImage(notificationIcon, null)
        }
    }
}
