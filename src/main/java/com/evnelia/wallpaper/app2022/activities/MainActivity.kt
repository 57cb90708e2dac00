/*
 * Main screen: a navigation drawer around a NavHostFragment, a banner area, back-press handling
 * and launchers for the feature modules. Drawer clicks and the launch-intent extra both go through
 * openMenuItem, where most features open only after a menu interstitial. Each destination change
 * stores its id in fragmentId. maybeShowModuleInfo checks that id, so the module-info dialog can
 * only appear on the main fragment, after the app-open placement on a fresh launch and on resume.
 * Four of the five launchers record their module in ModulePrefs, which moves the module-info offer
 * on to the next unopened module.
 */
package com.evnelia.wallpaper.app2022.activities

import app.ads.BannerAdHolder
import app.ads.ExitNativeAds
import app.ads.InterstitialAds
import app.ads.RewardedAds
import analytics.logEvent
import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import appres.Colors
import appres.Drawables
import appres.ViewIds
import com.zalvitra.ZalviTraActivity
import com.edgelighting.activity.EdgeMainActivity
import com.cybetia.ExitDialog
import com.github.lanvotor.module.ConfigurationWithAds
import com.github.lanvotor.our_apps.BaseOurAppsDialog
import com.google.android.material.navigation.NavigationView
import com.calteto.RadioMainActivity
import com.cyrilix.RateDialog
import com.evnelia.RingtoneActivity
import com.evnelia.wallpaper.app2022.databinding.ActivityMainBinding
import com.evnelia.wallpaper.app2022.ui.main.MainHost
import com.evnelia.wallpaper.app2022.ui.moduleinfo.DialogModuleInfo
import com.evnelia.wallpaper.app2022.ui.moduleinfo.ModuleInfo
import com.evnelia.wallpaper.app2022.utils.ModuleCallbackUtils
import com.evnelia.wallpaper.app2022.utils.RemoteConfigUtils
import com.evnelia.wallpaper.app2022.utils.shareApp
import com.prisanex.WpMainActivity
import modulestate.ModuleInfoFlags
import modulestate.ModuleInfoListener
import modulestate.ModulePrefs
import placements.showAppOpenPlacement

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    ConfigurationWithAds.Callback, NavController.OnDestinationChangedListener, MainHost {

    /**
     * Inflated in onCreate before any other member uses it.
     */
    private lateinit var binding: ActivityMainBinding
    /**
     * Created on first access, which happens after setContentView, when the nav host fragment
     * already exists.
     */
    private val navController by lazy { findNavController() }
    /**
     * Stays -1 until the first destination callback; -1 never equals the main fragment id, so no
     * module-info prompt can show before then.
     */
    private var fragmentId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        navController.addOnDestinationChangedListener(this)
        NavigationUI.setupWithNavController(binding.navView, navController)
        // A null tint list makes the drawer show icons in their own colours.
        binding.navView.itemIconTintList = null
        // This replaces the listener that setupWithNavController installed, so every drawer click
        // goes through onNavigationItemSelected and openMenuItem, not straight to navigation.
        binding.navView.setNavigationItemSelectedListener(this)

        setupMenuButton()
        registerBackHandler()
        initAds()
        // A recreated activity keeps its restored screen and opens nothing again.
        if (savedInstanceState == null) handleLaunchIntent()
    }

    override fun onResume() {
        super.onResume()
        // The shared banner is refreshed into the banner container on every resume, not just once.
        val banner = BannerAdHolder.getBanner(this)
        banner.refresh(this, binding.appBarMain.bannerContainer)

        // Runs each time the screen comes back unless ModuleInfoFlags blocks it;
        // maybeShowModuleInfo applies its own checks after that.
        if (!ModuleInfoFlags.isModuleInfoBlocked()) {
            maybeShowModuleInfo(fragmentId)
        }
    }

    override fun onSupportNavigateUp(): Boolean =
        navController.navigateUp()
            || super.onSupportNavigateUp()

    /**
     * The cast throws if the view id holds no fragment or one of another type.
     */
    private fun findNavController(): NavController {
        val navHostFragment =
            supportFragmentManager.findFragmentById(ViewIds.navHostFragment) as NavHostFragment
        return navHostFragment.navController
    }

    private fun handleLaunchIntent() {
        // -1 means no extra. For example, an extra equal to ViewIds.menuRadio opens radio behind
        // the menu interstitial and skips both the app-open placement and its module-info attempt.
        val menuId = intent.getIntExtra("ringtone_menu_id", -1)
        if (menuId != -1) openMenuItem(menuId)
        else showAppOpenPlacement("app_open") {
            maybeShowModuleInfo(fragmentId)
        }
    }

    private fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The drawer is closed first, the exit dialog appears only on the main
                    // fragment, and any other destination finishes the activity instead of popping
                    // the back stack.
                    when {
                        isDrawerOpen ->
                            closeDrawer()

                        navController.currentDestination?.id == ViewIds.mainFragment ->
                            showExitDialog()

                        else -> finish()
                    }
                }
            }
        )
    }

    private fun initAds() {
        InterstitialAds.loadInters(this)
        ExitNativeAds.getExitNative(this)
        BannerAdHolder.getBanner(this)
        RewardedAds.loadRewardedAd(this)
    }

    private fun setupMenuButton() {
        binding.navView.getHeaderView(0)
            .findViewById<ImageView>(ViewIds.closeDrawerButton)
            .setOnClickListener { closeDrawerOnClick(it) }
    }

    private fun closeDrawerOnClick(view: View) {
        if(binding.drawerLayout.isDrawerOpen(GravityCompat.START)) binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    private fun closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }
    override fun openDrawer() {
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    // Passes the first module that has not been opened yet, if any.
    private fun withFirstMissingModule(
        block: (ModuleInfo) -> Unit
    ) {
        // The order of ModuleInfo.entries decides the offer. If only the first entry is opened,
        // the second is passed on. If all are opened, block is never called.
        val firstMissing: ModuleInfo? = ModuleInfo.entries.firstOrNull { info ->
            !ModulePrefs.isModuleOpened(this, info)
        }

        firstMissing?.let { module ->
            block(module)
        }
    }

    private val isDrawerOpen: Boolean
        get() = binding.drawerLayout.isDrawerOpen(GravityCompat.START)

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        bundle: Bundle?
    ) {
        fragmentId = destination.id
    }

    private fun maybeShowModuleInfo(fragmentId: Int) {
        // && binds tighter than ||, so this returns when the dialog is disabled remotely, when
        // neither the first nor the second prompt is pending, or when not on the main fragment.
        // For example, if the first prompt is done but the second is still pending on the main
        // fragment, it goes on.
        if ( !RemoteConfigUtils.isDialogModuleInfoEnabled(this) || !ModuleInfoFlags.isFirstPromptPending() && !ModuleInfoFlags.isSecondPromptPending() || fragmentId != ViewIds.mainFragment)
            return

        withFirstMissingModule { module ->
            showModuleInfo(activity = this, module)
        }
    }

    /* --------------------------------------------------------------------- */
    /* Helpers                                                               */
    /* --------------------------------------------------------------------- */

    private fun showModuleInfo(
        activity: MainActivity,
        module: ModuleInfo
    ) {
        // Cleared before the dialog appears, so the start prompt counts as used even if the user
        // closes the dialog.
        ModuleInfoFlags.setStartPromptPending(false)

        DialogModuleInfo.show(activity, module, object : ModuleInfoListener {
            override fun onOpenModule(info : ModuleInfo?) {
                // Opening the module and recording it both happen inside the runnable given to the
                // module-info interstitial, which is called with force set to true.
                InterstitialAds.showInters(
                    {
                        // If info is null, nothing is opened, but module is still recorded as
                        // opened and is not offered again.
                        info?.openModule?.invoke(activity)
                        ModuleInfoFlags.setModulePromptPending(false)
                        // This records the module that was offered, not info, so the offered
                        // module is marked even when info differs from it or is null.
                        if (!ModulePrefs.isModuleOpened(activity, module)) {
                            ModulePrefs.setModuleOpened(activity, module)
                        }
                    },
                    "module_info_inters",
                    true
                )
            }

            override fun onClose() {
                ModuleInfoFlags.setClosePromptPending(false)
            }
        })
    }

    /**
     * MainHost calls are routed to the shared interstitial helper unchanged.
     */
    override fun showInters(runnable: Runnable, placementKey: String, force: Boolean) {
        InterstitialAds.showInters(runnable, placementKey, force)
    }

    private fun openMenuItem(itemResourceId: Int) {
        // Ids that match no branch do nothing. Share, rate and settings run at once, with no
        // interstitial.
        when (itemResourceId) {
            ViewIds.menuRingtones -> InterstitialAds.showMenuInters { openRingtones() }

            ViewIds.menuRadio -> InterstitialAds.showMenuInters { openRadio() }

            ViewIds.menuEdgeLighting -> InterstitialAds.showMenuInters { openEdgeLighting() }

            ViewIds.menuCallScreens -> InterstitialAds.showMenuInters { openCallScreens() }

            ViewIds.menuWallpapers -> InterstitialAds.showMenuInters { openWallpapers() }

            ViewIds.menuShare -> this.shareApp()
           // The rating prompt opens with its background dimmed to 0.7.
           ViewIds.menuRate -> RateDialog().setDimAmount(0.7f).showRatePrompt(this, true)
            ViewIds.menuSettings -> navController.navigate(ViewIds.settingsFragment)
        }
    }

    /* --------------------------------------------------------------------- */
    /* Exit dialogue                                                         */
    /* --------------------------------------------------------------------- */

    private fun showExitDialog() {
        val exitConfig = ExitDialog.ExitConfigure(
            object : ConfigurationWithAds.CallbackForNative {
                // The exit dialog asks for its ad when it builds its view, and the cached exit
                // native is refreshed into that container.
                override fun showNative(activity: Activity, adContainer: LinearLayout) {
                    ExitNativeAds.getExitNative(this@MainActivity)
                        .refresh(activity, adContainer)
                }
            },
            Drawables.exitImage
        ).apply {
            mainColor = Colors.mainColor
        }

        ExitDialog.Builder(this)
            .setConfigure(exitConfig)
            .setExitListener(object : BaseOurAppsDialog.DismissListener {
                // Dismissing the exit dialog triggers nothing here.
                override fun onDismissed() {}
            })
            .show()
    }

    /* --------------------------------------------------------------------- */
    /* Feature launchers                                                     */
    /* --------------------------------------------------------------------- */

    override fun openRingtones() {
        RingtoneActivity.start(
            this,
            ModuleCallbackUtils.createRingtoneConfig(this)
        )
        val info = ModuleInfo.INFO_RINGTONES
        // Only the first launch writes the flag; later launches see it already set and skip the
        // write.
        if (!ModulePrefs.isModuleOpened(this, info)) ModulePrefs.setModuleOpened(this, info)
    }

    override fun openRadio() {
        RadioMainActivity.start(
            this,
            ModuleCallbackUtils.createRadioConfig(this),
        )
        val info = ModuleInfo.INFO_RADIO
        if (!ModulePrefs.isModuleOpened(this, info)) ModulePrefs.setModuleOpened(this, info)
    }

    override fun openEdgeLighting() {
        EdgeMainActivity.start(
            this,
            ModuleCallbackUtils.createEdgeConfig(this, null)
        )
        val info = ModuleInfo.INFO_EDGE_LIGHTNING
        if (!ModulePrefs.isModuleOpened(this, info)) ModulePrefs.setModuleOpened(this, info)
    }

    override fun openCallScreens() {
      // This activity is passed both as the context and as the second argument of the config.
      ZalviTraActivity.start(this, ModuleCallbackUtils.createZalviTraConfig(this, this))
      val info = ModuleInfo.INFO_CALL_SCREENS
      if (!ModulePrefs.isModuleOpened(this, info)) ModulePrefs.setModuleOpened(this, info)
    }

    override fun openWallpapers() {
        // Unlike the other launchers, this one does not record its module in ModulePrefs.
        WpMainActivity.start(
            this,
            WpMainActivity.ContentConfiguration().enableClassicWp(),
            ModuleCallbackUtils.createWallpaperConfig(this, this),
        )
    }

    /* --------------------------------------------------------------------- */
    /* Drawer callbacks                                                      */
    /* --------------------------------------------------------------------- */

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        if (isDrawerOpen) closeDrawer()

        // The resource entry name of the clicked item's id becomes the analytics event name.
        val menuId = resources.getResourceEntryName(item.itemId)
        logEvent(menuId)

        openMenuItem(item.itemId)
        // Returning true marks the item as selected in the drawer.
        return true
    }

    /**
     * The top and bottom hooks both refresh the same shared banner into whichever container they
     * are given.
     */
    override fun showBottomBanner(activity: Activity, adContainer: LinearLayout) {
        BannerAdHolder.getBanner(this).refresh(activity, adContainer)
    }

    override fun showTopBanner(activity: Activity, adContainer: LinearLayout) {
        BannerAdHolder.getBanner(this).refresh(activity, adContainer)
    }

}
