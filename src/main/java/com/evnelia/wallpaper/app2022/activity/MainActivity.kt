/*
 * Hosts the app's drawer and navigation graph. It sends menu choices, from the drawer or from an
 * intent extra, to the feature activities, usually behind an interstitial ad. A subscription gate
 * sits in front of the exit dialog and the app-open flow. Selections go from
 * onNavigationItemSelected to navigateMenuItem, then to showInterstitialThen, then to an open
 * function. The gate stores its follow-up closure in afterSubscriptionClosedRunnable until
 * runPendingSubscriptionAction runs it, so both share that one field.
 */
package com.evnelia.wallpaper.app2022.activity

import analytics.logEvent
import android.app.Activity
import app.ads.InterstitialAds
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.zalvitra.ZalviTraActivity
import com.torrilor.DontTouchActivity
import com.edgelighting.activity.EdgeMainActivity
import com.cybetia.ExitDialog
import com.github.lanvotor.inters.ZalteTorInters
import com.github.lanvotor.module.ConfigurationWithAds
import com.github.lanvotor.module.KeyConfigs
import com.github.lanvotor.module.KeyConfigsNative
import com.github.lanvotor.our_apps.BaseOurAppsDialog
import com.github.lanvotor.staticnotif.StaticNotification
import com.google.android.material.navigation.NavigationView
import com.ixtano.PremiumHelper
import com.torrilor.DontTouchConfigure
import com.zalvabex.LockConfigure
import com.zalvabex.LockScreenActivity
import com.calteto.RadioMainActivity
import com.cyrilix.RateDialog
import com.evnelia.RingtoneActivity
import com.evnelia.wallpaper.app2022.R
import com.evnelia.wallpaper.app2022.databinding.ActivityMainBinding
import com.evnelia.wallpaper.app2022.ui.main.MainFragmentDirections
import com.evnelia.wallpaper.app2022.ui.main.MainHost
import com.evnelia.wallpaper.app2022.utils.ModuleCallbackUtils
import com.evnelia.wallpaper.app2022.utils.shareApp
import com.prisanex.WpAdConfiguration
import com.prisanex.WpMainActivity
import subscription.SubscriptionDist

/**
 * Besides handling drawer clicks, this activity serves as the ads callback that feature modules
 * receive: openCallScreens passes it to ModuleCallbackUtils.createZalviTraConfig, and showInters
 * below answers their requests.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener, ConfigurationWithAds.Callback, MainHost {

    private lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController

    /**
     * Stays null until initInters runs; while it is null, every ad path runs its action at once
     * without an ad.
     */
    private var mInters: ZalteTorInters? = null

    // closure to run after subscription gate is closed
    private var afterSubscriptionClosedRunnable: (() -> Unit)? = null

    /**
     * binding and navController must be set before the drawer, close button and back callback use
     * them. initInters must run before handleIntentMenu, because a menu id in the intent goes
     * straight to showInterstitialThen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cast throws if the container holds no NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        navController = navHostFragment.findNavController()

        binding.navView.apply {
            // A null tint list keeps the drawer icons in their own drawable colors.
            itemIconTintList = null
            setupWithNavController(navController)
            // Set after setupWithNavController, this listener replaces the one that call
            // installed, so every drawer click runs onNavigationItemSelected instead of automatic
            // navigation.
            setNavigationItemSelectedListener(this@MainActivity)
        }

        setupCloseButton()
        registerBackPressCallback()
        initInters()

        // A recreated activity keeps its restored screen and runs neither flow again.
        if (savedInstanceState == null) handleIntentMenu()
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    private fun registerBackPressCallback() {
        // The callback is created enabled, so the system back action always lands here. This is
        // why the non-main branch calls finish() itself.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isDrawerOpen()) {
                    closeDrawer()
                } else {
                    // Only mainFragment passes through the "exit" gate. On any other destination,
                    // back pops the nav stack, and finishes only when there is nothing to pop.
                    if (navController.currentDestination?.id == R.id.mainFragment) {
                        checkSubscriptionGate("exit") {
                            showExitDialog()
                        }
                    } else {
                        // navigateUp returns false when the back stack has nothing left to pop.
                        if (!navController.navigateUp()) finish()
                    }
                }
            }
        })
    }

    private fun setupCloseButton() {
        // The close button lives in the first header view of the navigation drawer.
        val headerView = binding.navView.getHeaderView(0)
        val closeButton = headerView.findViewById<ImageView>(R.id.closeDrawerButton)
        closeButton.setOnClickListener { closeDrawerOnClick(it) }
    }

    private fun closeDrawerOnClick(view: View) {
        // Checking first makes a tap a no-op when the drawer is already closed.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val drawerLayout = binding.drawerLayout
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        }

        // The entry name of the item's id is logged as the event name with no parameters, e.g.
        // R.id.nav_radio logs "nav_radio".
        val itemKey = resources.getResourceEntryName(item.itemId)
        logEvent(itemKey, null)

        navigateMenuItem(item.itemId)
        return true
    }

    /**
     * Shared by drawer clicks and the intent extra. Feature screens go through an interstitial;
     * share, rate and settings open directly. An id not listed does nothing.
     */
    private fun navigateMenuItem(menuId: Int) {
        when (menuId) {
            R.id.nav_ringtones -> showInterstitialThen { openRingtones() }
            R.id.nav_wallpapers -> showInterstitialThen { openWallpapers() }

            R.id.nav_call_screen -> showInterstitialThen { openCallScreens() }
            R.id.nav_edge_lighting -> showInterstitialThen {  openEdgeLighting() }
            R.id.nav_lock_screen -> showInterstitialThen {  openLockScreen() }
            R.id.nav_touch_alarm -> showInterstitialThen {  openDontTouch() }
            R.id.nav_radio -> showInterstitialThen {  openRadio() }

            R.id.nav_share -> shareApp()
            R.id.nav_rate -> {
                // The rate dialog is built with a 0.7 dim amount and true as the second argument of
                // showRatePrompt.
                RateDialog().setDimAmount(0.7f).showRatePrompt(this, true)
            }
            // Settings is a destination inside this activity's own nav graph, unlike the other
            // items, which start separate activities.
            R.id.nav_settings -> navController.navigate(R.id.settingsFragment)
        }
    }

    private fun initInters() {
        // The interstitial is looked up with an enable key and a placement key; the result may be
        // null.
        mInters = InterstitialAds.getInters(this, "enable_inters", "main_inters")
    }

    // menu intent -> open screen only
    private fun handleIntentMenu() {
        // -1 marks the extra as absent. For example, an extra equal to R.id.nav_radio opens the
        // radio screen after an interstitial and skips startAppOpenFlow.
        val menuId = intent.getIntExtra("ringtone_menu_id", -1)
        if (menuId == -1) {
            startAppOpenFlow()
        } else {
            navigateMenuItem(menuId)
        }
    }

    // ---------- Interstitial helper ----------

    fun showInterstitialThen(runnable: Runnable?) {
        // The menu path passes a null placement key. Whether an ad actually shows under the
        // "inters_freq" key is left to showWithFrequency, and the action runs from its callback.
        if (mInters != null) {
            mInters!!.showWithFrequency("inters_freq", {
                runnable?.run()
            }, null)
        } else {
            runnable?.run()
        }
    }

    // ---------- Exit dialog ----------

    private class ExitListener : BaseOurAppsDialog.DismissListener {
        /**
         * Dismissing the exit dialog triggers nothing here.
         */
        override fun onDismissed() {}
    }

    private fun showExitDialog() {
        // The exit dialog is configured with a null first argument (no native ad) and the exit image.
        val configure = ExitDialog.ExitConfigure(null, R.drawable.exit_image)
        // mainColor takes a color resource id, not a resolved color value.
        configure.mainColor = R.color.mainColor

        ExitDialog.Builder(this)
            .setConfigure(configure)
            .setExitListener(ExitListener())
            .show()
    }

    // ---------- FLOW: subscription gate before dialogs ----------

    /**
     * Top-level entry for the "app open" flow (no menu id in the intent).
     */
    private fun startAppOpenFlow() {
        // The notification permission check runs only when StaticNotification.isShowCase is true
        // for "main".
        checkSubscriptionGate("app_open") {
            // runs after the gate closes, or immediately when no gate is shown
            if (StaticNotification.isShowCase(this, "main")) StaticNotification.checkNotifPermission(this, null)
        }
    }

    /**
     * Main gate function. Called before the exit dialog and the app-open flow.
     */
    private fun checkSubscriptionGate(name: String, afterGate: () -> Unit) {
        // Gate not applicable -> just continue
        if (!PremiumHelper.canShowPremium(this) || !SubscriptionDist.isEnabled(this)) {
            // When premium can't be shown or the subscription feature is disabled, the caller's
            // action runs at once.
            afterGate.invoke()
            return
        }

        // The configured placement names the one surface that shows the gate.
        val subscriptionDist = SubscriptionDist.getPlacement(this)

        // For example, a placement of "exit" gates only the back-press exit dialog, while
        // "app_open" runs straight through.
        if (subscriptionDist == name) {
            // This surface is configured for the subscription gate -> navigate to fragment
            val action = MainFragmentDirections.actionToSubscription(name)

            // store closure to run after gate closes
            afterSubscriptionClosedRunnable = afterGate

            // navigate only from mainFragment
            if (navController.currentDestination?.id == R.id.mainFragment) {
                // From any other destination the closure is still stored, but no navigation
                // happens. It then runs only when runPendingSubscriptionAction is called, and a
                // later gate call overwrites it.
                navController.navigate(action)
            }

        } else {
            // this surface is not configured for the gate -> continue normal flow
            afterGate.invoke()
        }
    }

    /**
     * Runs and clears the action stored by the subscription gate.
     */
    fun runPendingSubscriptionAction() {
        // Clearing after the call means a repeated call does nothing. It is also a no-op when no
        // gate was opened.
        afterSubscriptionClosedRunnable?.invoke()
        afterSubscriptionClosedRunnable = null
    }




    // ---------- Navigation open functions ----------

    override fun openRingtones() {
        // The ringtone screen gets its configuration from ModuleCallbackUtils.
        RingtoneActivity.start(
            this,
            ModuleCallbackUtils.createRingtoneConfig(this),
        )
    }

    override fun openWallpapers() {
        // The wallpaper module is started with only classic wallpapers enabled and its own ad
        // keys.
        WpMainActivity.start(
            this,
            WpMainActivity.ContentConfiguration().enableClassicWp(),
            WpAdConfiguration(
                this,
                KeyConfigs(
                    "wpadconf_inters_enabled",
                    "wpadconf_banner_enabled",
                    "wpadconf_banner_enabled",
                ),
                null,
                object: ConfigurationWithAds.CallbackForOnResume {
                    // Resume notifications from the wallpaper module are ignored.
                    override fun setResume(isResume: Boolean) {
                    }
                },
            )
        )

    }

    override fun openCallScreens() {
        // The activity is passed twice: once as the context and once as the module's callback.
        ZalviTraActivity.start(this, ModuleCallbackUtils.createZalviTraConfig(this, this))
    }

    override fun openEdgeLighting() {
        EdgeMainActivity.start(this, ModuleCallbackUtils.createEdgeConfig(this, null))
    }

    fun openLockScreen() {
        // The lock screen gets its own inters, banner and native ad keys rather than the main
        // ones.
        LockScreenActivity.start(this, LockConfigure(
            this,
            KeyConfigs("lock_screen_inters_enabled", "", "lock_screen_banner_enabled"),
            null,
            KeyConfigsNative("lock_screen_native_enabled"),
        ))
    }

    fun openDontTouch() {
        // Only an inters key is given to the touch-alarm screen.
        DontTouchActivity.start(this, DontTouchConfigure(this, KeyConfigs("donttouch_inters_enabled", "", ""), null, null))
    }

    override fun openRadio() {
        RadioMainActivity.start(this, ModuleCallbackUtils.createRadioConfig(this))
    }

    // ---------- ConfigurationWithAds.Callback ----------

    override fun showInters(runnable: Runnable, placementKey: String, force: Boolean) {
        if (force) {
            // Forced requests go straight to showForced. All other requests use
            // showWithFrequency under the same "inters_freq" key as menu navigation.
            if (mInters != null) mInters!!.showForced(runnable, placementKey) else runnable.run()
        } else {
            // Unlike showInterstitialThen, this forwards the module's placementKey instead of
            // null.
            if (mInters != null) mInters!!.showWithFrequency("inters_freq", runnable, placementKey) else runnable.run()
        }
    }

    /**
     * Banner requests from modules are accepted but show nothing.
     */
    override fun showBottomBanner(activity: Activity, adContainer: LinearLayout) {}
    override fun showTopBanner(activity: Activity, adContainer: LinearLayout) {}

    // ---------- Drawer helpers ----------

    override fun openDrawer() {
        // Public through MainHost so that hosted screens can open the drawer.
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    private fun closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    private fun isDrawerOpen(): Boolean {
        // Only the start-edge drawer is checked, matching the one that is opened and closed.
        return binding.drawerLayout.isDrawerOpen(GravityCompat.START)
    }
}
