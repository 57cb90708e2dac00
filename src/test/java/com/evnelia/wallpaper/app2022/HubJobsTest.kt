/*
 * Robolectric tests drive the hub's MainActivity through its drawer, home cards, rate and exit
 * dialogs, module prompt, settings, paywall, reward popup and notifications. Each test checks the
 * activity started next, the navigation destination or the dialog fragment shown. setUp resets the
 * payment hook and the remote defaults. startMain then builds the activity, drains the main looper
 * and dismisses launch dialogs, so clicks land on the bare home screen. Some tests change
 * process-wide state mid-test, such as the ads flag, remote defaults or payment hook, and a
 * MainActivity started after that sees the new values.
 */
package com.evnelia.wallpaper.app2022

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.adapty.Adapty
import com.adapty.ui.AdaptyPaywallView
import com.calteto.RadioMainActivity
import com.cybetia.ExitDialog
import com.cyrilix.RateDialog
import com.dalrevio.remote.AlarmReceiver
import com.evnelia.RingtoneActivity
import com.evnelia.wallpaper.app2022.activities.MainActivity
import com.evnelia.wallpaper.app2022.ads.DialogReward
import com.evnelia.wallpaper.app2022.ui.moduleinfo.DialogModuleInfo
import com.evnelia.wallpaper.app2022.ui.moduleinfo.ModuleInfo
import com.evnelia.wallpaper.app2022.utils.RemoteConfigUtils
import com.evnelia.wallpaper.app2022.utils.getZalviTraApps
import com.github.lanvotor.helper.PrefHelper
import com.github.lanvotor.helper.ZalteTorConfigApp
import com.github.lanvotor.staticnotif.StaticNotification
import com.google.firebase.analytics.FirebaseAnalytics
import com.prisanex.WpMainActivity
import com.willy.ratingbar.BaseRatingBar
import com.zalvitra.ZalviTraActivity
import modulestate.ModulePrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HubJobsTest {

    /**
     * A getter, so every use reads the application Robolectric built for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The premium test sets this hook to true; resetting it here makes each test start as an
        // unpaid user.
        Adapty.paidForTest = false
        // Without the paywall placement at app open, each test starts on the bare home screen.
        remoteDefaults("show_subs_screen" to "")
    }

    /**
     * The extra pairs are added after RemoteConfigUtils.defaultConfigs, so a test can change
     * single keys and keep every other default.
     */
    private fun remoteDefaults(vararg extra: Pair<String, Any>) =
        ZalteTorConfigApp(app).setRemoteDefaults(RemoteConfigUtils.defaultConfigs + extra)

    /**
     * Advances the paused main looper's clock by 10 seconds and runs every task due in that
     * window, so delayed work such as launch dialogs has run before an assertion.
     */
    private fun idle() = ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)

    private fun startMain(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity {
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and clickable.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        // Removes anything shown at launch, so the first click of a test reaches the home screen
        // rather than a dialog.
        dismissDialogs(main)
        return main
    }

    private fun dismissDialogs(activity: FragmentActivity) {
        // Only top-level dialog fragments are found; dismiss() commits its transaction later,
        // hence the idle that follows.
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismiss() }
        idle()
    }

    /**
     * nextStartedActivity pops the intent, so each call consumes one started activity; null means
     * nothing was started since the last call.
     */
    private fun nextStarted(): String? = shadowOf(app).nextStartedActivity?.component?.className

    /**
     * Reads the NavController's current destination id; the !! throws if the graph has none.
     */
    private fun destination(main: MainActivity) =
        (main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .navController.currentDestination!!.id

    /**
     * First fragment of type T in the activity's own fragment manager, or null when none is
     * attached.
     */
    private inline fun <reified T> dialogOf(activity: FragmentActivity): T? =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    private fun drawer(main: MainActivity) = main.findViewById<DrawerLayout>(R.id.drawerLayout)

    /** Runs the drawer's slide animation to its end; Robolectric draws no frames that would. */
    private fun settle(main: MainActivity) = repeat(40) {
        // 40 steps of 20 ms give the drawer 800 ms of clock; computeScroll moves it one step each
        // time.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        drawer(main).computeScroll()
    }

    private fun online() {
        // Marks the active network as having the internet capability, so connectivity checks that
        // read NetworkCapabilities see a connection; without this call the home card test gets the
        // no-internet toast.
        val cm = app.getSystemService(android.net.ConnectivityManager::class.java)
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * Opens and closes the drawer, then fires four drawer entries and checks where each one leads.
     */
    @Test
    fun drawerItemsOpenTheirJobsAndLogTheirEntryName() {
        val main = startMain()
        main.findViewById<View>(R.id.menu_button).performClick()
        settle(main)
        // Checked only after settle, since isDrawerOpen is true only once the slide has finished.
        assertTrue(drawer(main).isDrawerOpen(GravityCompat.START))
        main.findViewById<View>(R.id.closeDrawerButton).performClick()
        settle(main)
        assertFalse(drawer(main).isDrawerOpen(GravityCompat.START))

        val menu = main.findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view).menu
        // performIdentifierAction runs the item's selection handling as a tap would, without the
        // drawer needing to be open.
        menu.performIdentifierAction(R.id.nav_radio, 0)
        idle()
        assertEquals(RadioMainActivity::class.java.name, nextStarted())
        // The analytics event must carry the entry's name, nav_radio here.
        assertTrue(FirebaseAnalytics.getInstance(app).loggedEvents.any { it.name == "nav_radio" })

        menu.performIdentifierAction(R.id.nav_share, 0)
        // No idle needed: the share entry starts its chooser inside the menu callback.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)

        menu.performIdentifierAction(R.id.nav_rate, 0)
        idle()
        assertNotNull(dialogOf<RateDialog>(main))
        // Dismissed so the rate dialog does not cover the settings screen opened next.
        dismissDialogs(main)

        menu.performIdentifierAction(R.id.nav_settings, 0)
        idle()
        // Settings is a destination inside the nav graph, not a new activity.
        assertEquals(R.id.settingsFragment, destination(main))
    }

    @Test
    fun shortcutCardOpensItsMenuItemDirectly() {
        // The first shortcut card's intent extras, put on MainActivity's launch intent, make
        // MainActivity start RingtoneActivity right away.
        val card = getZalviTraApps(app)[0]
        startMain(Intent(app, MainActivity::class.java).putExtras(card.intent))
        assertEquals(RingtoneActivity::class.java.name, nextStarted())
    }

    @Test
    fun homeCardsListAndPremiumButton() {
        val main = startMain()
        // With ads active, the default state, the premium button shows in the toolbar.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.toolbar_premium).visibility)
        main.findViewById<View>(R.id.header_layout).performClick()
        idle()
        assertEquals(ZalviTraActivity::class.java.name, nextStarted())

        val list = main.findViewById<RecyclerView>(R.id.item_list)
        // Offline, the first card starts nothing and only shows the no-internet toast; after
        // online() the same card starts EdgeMainActivity.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertNull(nextStarted())
        assertEquals(app.getString(R.string.noInternetConnection), ShadowToast.getTextOfLatestToast())

        online()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals(com.edgelighting.activity.EdgeMainActivity::class.java.name, nextStarted())

        PrefHelper.getInstance(app).setAdsActive(false)
        // Checked on a newly started MainActivity after ads are switched off.
        assertEquals(View.GONE, startMain().findViewById<View>(R.id.toolbar_premium).visibility)
    }

    /**
     * Four calls to showIfDue with the same key show the dialog only on the fourth, and the
     * listener counts three results. A low star rating ends in a toast, while a top rating opens
     * the store page.
     */
    @Test
    fun rateDialogCountsSessionsAndSendsHighRatingsToTheStore() {
        val main = startMain()
        var results = 0
        val listener = object : rating.RateResultListener {
            override fun onRateResult(rate: Float, isUserTappedToRate: Boolean) { results++ }
        }
        val shown = (1..4).map {
            RateDialog().setResultListener(listener).showIfDue(main, "rate_test", 4, 5)
            idle()
            (dialogOf<RateDialog>(main) != null).also { dismissDialogs(main) }
        }
        assertEquals(listOf(false, false, false, true), shown)
        assertEquals(3, results)

        // showRatePrompt with true shows the dialog without the session count.
        RateDialog().showRatePrompt(main, true)
        idle()
        var dialog = dialogOf<RateDialog>(main)!!.dialog!!
        // Child 1 is the second star, a low rating: the rate button gives a toast and no store
        // intent.
        dialog.findViewById<BaseRatingBar>(R.id.rating_bar).getChildAt(1).performClick()
        dialog.findViewById<View>(R.id.rate_button).performClick()
        idle()
        assertNotNull(ShadowToast.getLatestToast())

        RateDialog().showRatePrompt(main, true)
        idle()
        dialog = dialogOf<RateDialog>(main)!!.dialog!!
        dialog.findViewById<BaseRatingBar>(R.id.rating_bar).getChildAt(4).performClick()
        dialog.findViewById<View>(R.id.rate_button).performClick()
        idle()
        assertTrue(shadowOf(app).nextStartedActivity.dataString!!.startsWith("market://details?id="))
    }

    /**
     * Back closes an open drawer first. On the home destination it shows ExitDialog, where cancel
     * keeps the activity and exit finishes it. On any other destination back finishes at once.
     */
    @Test
    fun backClosesDrawerThenAsksOnHomeThenFinishesElsewhere() {
        val main = startMain()
        main.findViewById<View>(R.id.menu_button).performClick()
        settle(main)
        main.onBackPressedDispatcher.onBackPressed()
        settle(main)
        assertFalse(drawer(main).isDrawerOpen(GravityCompat.START))
        assertFalse(main.isFinishing)

        main.onBackPressedDispatcher.onBackPressed()
        idle()
        val exit = dialogOf<ExitDialog>(main)!!
        exit.dialog!!.findViewById<View>(R.id.btn_cancel).performClick()
        idle()
        assertNull(dialogOf<ExitDialog>(main))
        assertFalse(main.isFinishing)

        main.onBackPressedDispatcher.onBackPressed()
        idle()
        dialogOf<ExitDialog>(main)!!.dialog!!.findViewById<View>(R.id.btn_exit).performClick()
        idle()
        assertTrue(main.isFinishing)

        // A new activity, since the first one is already finishing.
        val other = startMain()
        (other.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .navController.navigate(R.id.settingsFragment)
        idle()
        other.onBackPressedDispatcher.onBackPressed()
        // No idle before the check: the activity is marked finishing inside the back callback.
        assertTrue(other.isFinishing)
    }

    /**
     * The prompt offers the first module not yet marked opened. With edge lighting marked, that is
     * ringtones: its title shows, and the second button starts RingtoneActivity and marks the
     * module opened.
     */
    @Test
    fun moduleInfoOffersTheFirstUnopenedModuleAndDetailsOpensIt() {
        // IntroActivity re-arms the prompt on every start of the app.
        modulestate.ModuleInfoFlags.setStartPromptPending(true)
        ModulePrefs.setModuleOpened(app, ModuleInfo.INFO_EDGE_LIGHTNING)
        // Built directly instead of through startMain, which would dismiss the prompt under test.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val info = dialogOf<DialogModuleInfo>(main)!!
        val title = info.dialog!!.findViewById<TextView>(R.id.title_text).text
        assertEquals(app.getString(R.string.ringtonesInfoTitle), title)
        info.dialog!!.findViewById<View>(R.id.second_button).performClick()
        idle()
        assertEquals(RingtoneActivity::class.java.name, nextStarted())
        assertTrue(ModulePrefs.isModuleOpened(app, ModuleInfo.INFO_RINGTONES))

        // A rotation while the dialog shows leaves no dialog without its module and listener.
        modulestate.ModuleInfoFlags.setStartPromptPending(true)
        val rotated = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        assertNotNull(dialogOf<DialogModuleInfo>(rotated.get()))
        // recreate() swaps in a new activity instance; rotated.get() now returns it, and no module
        // dialog is restored there.
        rotated.recreate()
        idle()
        assertNull(dialogOf<DialogModuleInfo>(rotated.get()))
    }

    /**
     * The notification switch flips the static notification state, the language row opens an
     * ACTION_VIEW intent, and account management sends a premium user to the subscriber screen.
     */
    @Test
    fun settingsRows() {
        // Granted so that switching the static notification on can post it.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = startMain()
        (main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .navController.navigate(R.id.settingsFragment)
        idle()
        val switch = main.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.notification_switch)
        // Read first rather than assumed, so the check holds whichever state is stored before the
        // click.
        val before = StaticNotification.isNotifActive(main)
        switch.performClick()
        idle()
        assertEquals(!before, StaticNotification.isNotifActive(main))

        main.findViewById<View>(R.id.language_row).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)

        // A premium user manages the subscription from account management.
        PrefHelper.getInstance(app).setAdsActive(false)
        main.findViewById<View>(R.id.layout_account_management).performClick()
        idle()
        assertEquals(R.id.premiumSubscriberFragment, destination(main))
    }

    /**
     * The paywall is found by walking the decor view, and its first Button is the buy button.
     * While unpaid, a tap leaves ads on; once the hook is paid, a tap turns ads off and removes
     * the paywall.
     */
    @Test
    fun premiumScreenStaysUnpaidUntilPaidThenTurnsAdsOff() {
        val main = startMain()
        main.findViewById<View>(R.id.toolbar_premium).performClick()
        idle()
        val paywall = findView<AdaptyPaywallView>(main.window.decorView)!!
        val buy = findView<android.widget.Button>(paywall)!!
        buy.performClick()
        idle()
        assertTrue(RemoteConfigUtils.shouldShowAds(app))

        Adapty.paidForTest = true
        buy.performClick()
        idle()
        assertFalse(RemoteConfigUtils.shouldShowAds(app))
        assertNull(findView<AdaptyPaywallView>(main.window.decorView))
    }

    /**
     * With rewarded ads off, showPopup reports true at once and shows no dialog. With them on, the
     * reward dialog decides the result: the loading container gives true, while no-thanks and
     * close give false. The same config object is reused, so the changed remote default applies to
     * its later calls.
     */
    @Test
    fun rewardDialogComesBeforeTheWallpaperPopupResultWhenRewardedAdsAreOn() {
        val main = startMain()
        val results = mutableListOf<Boolean>()
        val config = com.evnelia.wallpaper.app2022.utils.ModuleCallbackUtils.createWallpaperConfig(main, main)
        config.showPopup(main) { results += it }
        // Checked before any idle, so with rewarded ads off the result comes back synchronously.
        assertEquals(listOf(true), results)
        assertNull(dialogOf<DialogReward>(main))

        remoteDefaults("show_subs_screen" to "", "enable_rewarded" to true)
        val rewardedMain = startMain()
        config.showPopup(rewardedMain) { results += it }
        idle()
        val reward = dialogOf<DialogReward>(rewardedMain)!!
        reward.dialog!!.findViewById<View>(R.id.banner_loading_container).performClick()
        idle()
        assertEquals(listOf(true, true), results)
        assertNull(dialogOf<DialogReward>(rewardedMain))

        // No thanks and the close button end the wait with false.
        for (button in listOf(R.id.banner_area, R.id.btn_close)) {
            config.showPopup(rewardedMain) { results += it }
            idle()
            dialogOf<DialogReward>(rewardedMain)!!.dialog!!.findViewById<View>(button).performClick()
            idle()
        }
        assertEquals(listOf(true, true, false, false), results)

        // A rotation while the dialog shows leaves no dialog without its listener.
        val rotated = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // Clears launch dialogs so the only dialog left is the reward popup started next.
        dismissDialogs(rotated.get())
        config.showPopup(rotated.get()) { results += it }
        idle()
        rotated.recreate()
        idle()
        assertNull(dialogOf<DialogReward>(rotated.get()))
    }

    /**
     * One static notification is posted directly. A remote-notification broadcast adds nothing
     * while offline and one notification once online. A boot broadcast schedules an alarm.
     */
    @Test
    fun staticNotificationAtStartAndRemoteNotificationWhenOnline() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        StaticNotification.StaticNotificationBuilder(app).show()
        val manager = app.getSystemService(NotificationManager::class.java)
        assertEquals(1, shadowOf(manager).allNotifications.size)

        AlarmReceiver().onReceive(app, Intent(app.packageName + ".remote_notif"))
        // Still one: offline, the remote-notification broadcast posts nothing.
        assertEquals(1, shadowOf(manager).allNotifications.size)
        online()
        AlarmReceiver().onReceive(app, Intent(app.packageName + ".remote_notif"))
        assertEquals(2, shadowOf(manager).allNotifications.size)

        AlarmReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val alarms = app.getSystemService(android.app.AlarmManager::class.java)
        assertNotNull(shadowOf(alarms).nextScheduledAlarm)
    }

    /**
     * Reified form of the search below, typed by the call site.
     */
    private inline fun <reified T : View> findView(root: View): T? = findView(root, T::class.java)

    /**
     * Depth-first search that checks the root before its children and returns the first match in
     * child order, or null when no view of that type exists.
     */
    private fun <T : View> findView(root: View, type: Class<T>): T? {
        if (type.isInstance(root)) return type.cast(root)
        if (root is android.view.ViewGroup) {
            for (i in 0 until root.childCount) findView(root.getChildAt(i), type)?.let { return it }
        }
        return null
    }
}
