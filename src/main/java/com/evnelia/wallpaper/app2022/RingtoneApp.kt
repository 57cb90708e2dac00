/*
 * Configures the app's libraries once at process start. onCreate sets remote-config defaults
 * first, then runs premium, fragment-library, ads, persistent-notification and ZalviTraApp setup
 * in a fixed sequence. Each setup step passes app resources (strings, drawables, activity and
 * fragment classes) to a library builder or init call. The class keeps no fields of its own;
 * everything it configures lives in those libraries.
 */
package com.evnelia.wallpaper.app2022

import adsconfig.AdsConfigBuilder
import android.app.Application
import appres.Drawables
import appres.Strings
import com.ixtano.PremiumHelper
import com.zalvitra.ZalviTraApp
import com.github.lanvotor.helper.PrefHelper
import com.github.lanvotor.helper.ZalteTorConfigApp
import com.github.lanvotor.module.ModuleAds
import com.github.lanvotor.staticnotif.StaticNotification
import com.evnelia.wallpaper.app2022.activities.MainActivity
import com.evnelia.wallpaper.app2022.ads.DialogReward
import com.evnelia.wallpaper.app2022.ui.main.MainFragment
import com.evnelia.wallpaper.app2022.ui.moduleinfo.DialogModuleInfo
import com.evnelia.wallpaper.app2022.ui.settings.SettingsFragment
import com.evnelia.wallpaper.app2022.utils.RemoteConfigUtils
import com.evnelia.wallpaper.app2022.utils.getZalviTraApps
import fragmentconfig.LibraryConfig

class RingtoneApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Remote defaults are registered before any other setup call runs, so everything after
        // this line starts with the defaults already in place.
        ZalteTorConfigApp(this).setRemoteDefaults(RemoteConfigUtils.defaultConfigs)

        setupPremium()
        setupLibraryFragments()
        setupAdsConfig()
        setupStaticNotification()
        ZalviTraApp.init(getZalviTraApps(this))
    }

    private fun setupStaticNotification() {
        val builder = StaticNotification.StaticNotificationBuilder(this)
        val title = getString(Strings.notificationTitle)
        val desc = getString(Strings.notificationText)
        builder.setContent(title, desc, Drawables.appIcon, Drawables.notificationIcon).show()
    }

    private fun setupAdsConfig() {
        AdsConfigBuilder(this)
            .setAppIcon(Drawables.appIcon)
            .setNotificationIcon(Drawables.notificationIcon)
            .build()
        // This is the same shared PrefHelper instance that IntroActivity.checkPremium writes the
        // ads-active flag into.
        ModuleAds.helper = PrefHelper.getInstance(this)
    }

    private fun setupLibraryFragments() {
        // Registers four fragment classes with the fragment library; build() must be called for
        // the list to take effect.
        LibraryConfig.Builder(this)
            .addFragments(
                SettingsFragment::class.java,
                MainFragment::class.java,
                DialogReward::class.java,
                DialogModuleInfo::class.java
            )
            .build()
    }

    private fun setupPremium() {
        // The key is passed as a resolved string, but the label is passed as a raw resource id.
        // MainActivity is the activity class handed to the premium helper.
        PremiumHelper.init(
            this,
            getString(Strings.premiumKey),
            Strings.premiumLabel,
            MainActivity::class.java,
        )
    }

    companion object
}
