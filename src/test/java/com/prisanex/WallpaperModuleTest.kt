/*
 * Drives the wallpaper screen WpMainActivity end to end: category tabs, Pixabay lists and paging,
 * search, favourites, setting, downloading and sharing wallpapers, and live wallpapers. start()
 * asks a plain host activity to launch the screen with WallpaperAds as the ad callback, then
 * builds the intent it started. WallpaperAds records each ad request in a shared list, cleared
 * before every test. Lists load off the main thread, so waitFor polls in real time while advancing
 * the looper; current, page and grid then find the shown fragment, a pager page and its list.
 */
package com.prisanex

import android.app.Activity
import android.app.DownloadManager
import android.app.WallpaperManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.PagingSource
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.wallpaper.app2022.ads.DialogReward
import com.evnelia.wallpaper.app2022.utils.ModuleCallbackUtils
import com.evnelia.wallpaper.app2022.utils.RemoteConfigUtils
import com.github.lanvotor.helper.ZalteTorConfigApp
import com.github.lanvotor.module.ConfigurationWithAds
import com.google.android.material.tabs.TabLayout
import com.prisanex.data.PixabayPagingSource
import com.prisanex.fragment.DetailFragment
import com.prisanex.fragment.DetailFragmentArgs
import com.prisanex.fragment.MainFragment
import com.prisanex.service.LiveWpService
import com.prisanex.viewmodel.WallpaperViewModel
import com.utils.ShareUtils
import kotlinx.coroutines.runBlocking
import model.WpInitModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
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
import resources.DrawableIds
import testsupport.FileProviderRoots
import testsupport.TestServer
import java.io.File
import java.util.concurrent.TimeUnit

/** The hub's ad callback, as a recorder: interstitials run their follow-up at once. */
object WallpaperAds : ConfigurationWithAds.Callback {
    /**
     * Process-wide; server() clears it before each test, so a test can assert the exact order of
     * requests.
     */
    val calls = mutableListOf<String>()
    /**
     * Runs the follow-up at once, so navigation that waits on an interstitial goes on without a
     * real ad.
     */
    override fun showInters(doLast: Runnable, interName: String, isSplash: Boolean) { calls += "inters"; doLast.run() }
    override fun showBottomBanner(act: Activity, bottomParent: LinearLayout) { calls += "bottom" }
    override fun showTopBanner(act: Activity, topParent: LinearLayout) { calls += "top" }
}

@RunWith(RobolectricTestRunner::class)
class WallpaperModuleTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var act: WpMainActivity
    /**
     * A getter, so each use gets a new configuration with classic wallpapers on.
     */
    private val classic get() = WpMainActivity.ContentConfiguration().enableClassicWp()

    @Before
    fun server() {
        TestServer.baseUrl
        WallpaperAds.calls.clear()
        // A new process: no exit left pending from an earlier test's back press.
        WpMainActivity.setExitPending(false)
    }

    private fun start(config: WpMainActivity.ContentConfiguration) {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        WpMainActivity.start(host, config, ModuleCallbackUtils.createWallpaperConfig(host, WallpaperAds))
        // The intent WpMainActivity.start queued on the host is the one used to build the screen.
        act = Robolectric.buildActivity(WpMainActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The screen counts as started only when home is shown and the first page's list has
        // items.
        waitFor("home") { current() is MainFragment && grid(page(0)).adapter!!.itemCount > 0 }
    }

    private fun waitFor(what: String, cond: () -> Boolean) {
        // The deadline is wall-clock time, since the loads run on real threads that fake looper
        // time does not move.
        val end = System.currentTimeMillis() + 10_000
        // runCatching counts a thrown exception as false, so a missing fragment or a null adapter
        // just means not yet.
        while (!runCatching(cond).getOrDefault(false)) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Each round runs 100 ms of queued main-thread work, then sleeps 20 ms of real time
            // for background threads.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20)
        }
    }

    /**
     * The nav host's primary navigation fragment is the destination currently shown.
     */
    private fun current(): Fragment? = (act.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment
    /**
     * FragmentStateAdapter tags its fragments "f" plus the item id, which is the position with the
     * default ids.
     */
    private fun page(i: Int) = current()!!.childFragmentManager.findFragmentByTag("f$i")!!
    /**
     * Pages use one of two list ids, so the first id is tried and then the other.
     */
    private fun grid(f: Fragment): RecyclerView = f.requireView().let { it.findViewById(R.id.wp_recycler_view) ?: it.findViewById(R.id.recyclerView) }
    private fun tap(f: Fragment, i: Int) {
        // Waits until the row is laid out, since performClick needs a bound view holder.
        waitFor("item $i") { grid(f).findViewHolderForAdapterPosition(i) != null }
        grid(f).findViewHolderForAdapterPosition(i)!!.itemView.performClick(); ShadowLooper.idleMainLooper()
    }
    private fun <T : View> view(id: Int): T = current()!!.requireView().findViewById(id)
    private fun title() = act.findViewById<TextView>(R.id.textTitle).text.toString()
    /**
     * The tab bar belongs to the fragment that hosts the pages.
     */
    private fun tabs() = page(0).requireParentFragment().requireView().findViewById<TabLayout>(R.id.tabLayout)
    /**
     * Waits for the detail screen, then reads its navigation arguments from the fragment's bundle.
     */
    private fun detail(): DetailFragmentArgs { waitFor("detail") { current() is DetailFragment }; return DetailFragmentArgs.fromBundle(current()!!.requireArguments()) }
    /**
     * The activity-scoped view model, the same instance the screen's fragments read.
     */
    private fun shared() = ViewModelProvider(act)[WallpaperViewModel::class.java]
    private fun back() { act.onBackPressed(); ShadowLooper.idleMainLooper() }
    private fun openCategory(i: Int) {
        tap(page(0), i)
        waitFor("category list") { current()!!.javaClass.simpleName == "CategoryListFragment" && grid(current()!!).adapter!!.itemCount > 0 }
    }
    /**
     * Resource id the favourite button's background was created from, used to tell the on and off
     * icons apart.
     */
    private fun favouriteIcon() = shadowOf(view<View>(R.id.image_favourite).background).createdFromResId

    /**
     * Opening the screen asks only for the bottom banner. Opening a category or changing tabs asks
     * for an interstitial. Back on the second tab returns to the first with no ad, and back on the
     * first closes the screen.
     */
    @Test
    fun hubOpensCategoryTabsWithBottomBannerAndBackHandling() {
        start(classic)
        assertEquals(listOf("bottom"), WallpaperAds.calls)
        assertEquals("Categories", title())
        assertEquals(listOf("Categories", "Favourites"), (0..1).map { tabs().getTabAt(it)!!.text.toString() })
        assertEquals(16, grid(page(0)).adapter!!.itemCount)

        openCategory(0)
        assertEquals("Animals", title())
        assertEquals(listOf("bottom", "inters"), WallpaperAds.calls)
        back()
        waitFor("home again") { current() is MainFragment }

        // A tab change shows an interstitial; back on the second tab returns to the first
        // without one, and back on the first closes the screen.
        tabs().getTabAt(1)!!.select(); ShadowLooper.idleMainLooper()
        // One interstitial came from opening the category and one from the tab change.
        assertEquals(2, WallpaperAds.calls.count { it == "inters" })
        back()
        assertEquals(0, tabs().selectedTabPosition)
        assertEquals(2, WallpaperAds.calls.count { it == "inters" })
        assertFalse(act.isFinishing)
        back()
        assertTrue(act.isFinishing)
    }

    /**
     * The animals list loads 30 items in two pages. Typing a search keeps one observer, and the
     * detail screen pages through the searched list, with the tapped model at index 1.
     * PixabayPagingSource starts at page 1 with no previous key, has no next key after an empty
     * page, and returns an Error when the request is refused.
     */
    @Test
    fun pixabayListPagesSearchesAndDetailPagesTheSearchedList() {
        start(classic)
        openCategory(0)
        // 30 animals come as a page of 21 and a page of 9.
        waitFor("two pages") { grid(current()!!).adapter!!.itemCount == 30 }

        // Typed one key at a time: each query replaces the previous one's observer.
        val viewLifecycle = current()!!.viewLifecycleOwner.lifecycle as LifecycleRegistry
        // Counted before the typing, so the check shows each query replaced the last one's
        // observer rather than adding another.
        val observers = viewLifecycle.observerCount
        act.imageSearch.setQuery("d", false)
        act.imageSearch.setQuery("do", false)
        act.imageSearch.setQuery("dog", false)
        assertEquals(observers, viewLifecycle.observerCount)
        // Expected count: stub lines in the animals category that contain "dog".
        val dogs = File("stubs/data/wallpaper/pixabay.tsv").readLines().count { it.contains("\tanimals\t") && it.contains("dog") }
        waitFor("search") { grid(current()!!).adapter!!.itemCount == dogs }
        tap(current()!!, 1)
        val args = detail()
        val list = shared().wallpapers.value!!
        assertEquals(dogs, list.size)
        assertTrue(list.all { "dog" in it.name })
        assertEquals(list[1], args.wpContentModel)

        // The paging rule: pages from 1, no key before the first, none after an empty page, and a
        // refused request is an error page.
        fun load(page: Int?, lang: String = "en") = runBlocking {
            PixabayPagingSource("key", "", "animals", lang).load(PagingSource.LoadParams.Refresh(page, 20, false))
        }
        val first = load(null) as PagingSource.LoadResult.Page
        assertEquals(Triple(21, null, 2), Triple(first.data.size, first.prevKey, first.nextKey))
        val second = load(2) as PagingSource.LoadResult.Page
        assertEquals(Triple(9, 1, 3), Triple(second.data.size, second.prevKey, second.nextKey))
        val past = load(3) as PagingSource.LoadResult.Page
        assertEquals(Triple(0, 2, null), Triple(past.data.size, past.prevKey, past.nextKey))
        // The unsupported language code makes the request fail, so load returns an Error instead
        // of a Page.
        assertTrue(load(null, lang = "xx") is PagingSource.LoadResult.Error)
    }

    /**
     * With rewarded ads on, taps on items 3 and 7 bring up the reward popup and the list stays
     * shown. After the popup is dismissed, a tap on item 2 opens the detail screen with no popup.
     */
    @Test
    fun everyFourthTapGoesThroughTheRewardPopup() {
        // Defaults are set before start(), so the screen built there sees rewarded ads on.
        ZalteTorConfigApp(app).setRemoteDefaults(RemoteConfigUtils.defaultConfigs + ("enable_rewarded" to true))
        start(classic)
        openCategory(0)
        fun reward() = act.supportFragmentManager.fragments.filterIsInstance<DialogReward>().singleOrNull()
        for (i in listOf(3, 7)) {
            tap(current()!!, i)
            assertNotNull("tap ${i + 1}", reward())
            assertTrue(current()!!.javaClass.simpleName == "CategoryListFragment")
            reward()!!.dismiss(); ShadowLooper.idleMainLooper()
        }
        tap(current()!!, 2)
        assertEquals(2, detail().clickedItemPosition)
        assertNull(reward())
    }

    /**
     * With no content settings, the screen lists the app's own server wallpapers. Losing the
     * network hides the list behind a notice until the network is back. A search filters the
     * loaded list locally, and the detail screen gets the filtered items.
     */
    @Test
    fun callerOpensOwnServerListWithLocalFilterAndOfflineNotice() {
        start(WpMainActivity.ContentConfiguration())
        assertEquals("Wallpapers", title())
        val list = grid(page(0))
        assertEquals(24, list.adapter!!.itemCount)

        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetwork!!
        // Calls the registered callbacks directly to report the network as lost, without changing
        // the shadow's connection state.
        connectivity.networkCallbacks.forEach { it.onLost(network) }
        waitFor("offline") { !list.isShown }
        assertEquals("No internet connection", page(0).requireView().findViewById<TextView>(R.id.textInfo).text.toString())
        connectivity.networkCallbacks.forEach { it.onAvailable(network) }
        waitFor("online") { list.isShown }

        act.imageSearch.setQuery("night", false)
        waitFor("filter") { list.adapter!!.itemCount == 4 }
        tap(page(0), 1)
        val args = detail()
        // Searching for "night" leaves items 10, 11, 14 and 15, so the tap at position 1 opens
        // item 11.
        assertEquals(listOf(10, 11, 14, 15), shared().wallpapers.value!!.map { it.itemId })
        assertEquals(11, args.wpContentModel.itemId)
    }

    /**
     * Favourites start empty. The detail button toggles the icon on, off and on again, and the
     * favourited item then lists on the favourites tab. Turning it off there empties the tab
     * again.
     */
    @Test
    fun detailFavouriteToggleFullScreenAndFavouritesTab() {
        start(WpMainActivity.ContentConfiguration())
        tabs().getTabAt(1)!!.select()
        waitFor("empty favourites") { page(1).requireView().findViewById<TextView>(R.id.textInfo).isShown }
        tabs().getTabAt(0)!!.select()
        tap(page(0), 2)
        val tapped = detail().wpContentModel
        // The icon is checked only after the stored favourites have been read, so the toggle
        // starts from a known state.
        waitFor("favourites read") { favouriteIcon() == DrawableIds.ic_favourite_unselected }

        // On, off (deleting the stored row), and on again.
        for (expected in listOf(DrawableIds.ic_favourite_selected, DrawableIds.ic_favourite_unselected, DrawableIds.ic_favourite_selected)) {
            view<View>(R.id.image_favourite).performClick()
            waitFor("favourite icon") { favouriteIcon() == expected }
        }

        // A tap on the page opens the full-screen image; back closes it first, then the screen.
        val pager = view<RecyclerView>(R.id.discrete_scroll_view)
        // The pager's page must be bound before it can be tapped.
        waitFor("page") { pager.findViewHolderForAdapterPosition(2) != null }
        pager.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertTrue(view<View>(R.id.image_main_full_screen).isShown)
        back()
        assertFalse(view<View>(R.id.image_main_full_screen).isShown)
        assertTrue(current() is DetailFragment)
        back()
        waitFor("home") { current() is MainFragment }

        tabs().getTabAt(1)!!.select()
        waitFor("favourites tab") { grid(page(1)).isShown && grid(page(1)).adapter!!.itemCount == 1 }
        tap(page(1), 0)
        assertEquals(tapped, detail().wpContentModel)
        waitFor("stored favourite") { favouriteIcon() == DrawableIds.ic_favourite_selected }
        view<View>(R.id.image_favourite).performClick()
        waitFor("removed") { favouriteIcon() == DrawableIds.ic_favourite_unselected }
        back()
        waitFor("empty favourites") { page(1).requireView().findViewById<TextView>(R.id.textInfo).isShown }
        assertEquals("No favourite wallpapers yet", page(1).requireView().findViewById<TextView>(R.id.textInfo).text.toString())
    }

    /**
     * The set-wallpaper sheet writes the home bitmap, the lock bitmap or both. A device that
     * refuses shows a toast and hides the progress bar. Download queues one request per tap and
     * shows one toast per completion broadcast. Share sends an image through the app's file
     * provider, and audio paths are shared as audio.
     */
    @Test
    fun setWallpaperFlagsDownloadAndShare() {
        FileProviderRoots.forget()
        start(WpMainActivity.ContentConfiguration())
        tap(page(0), 0)
        detail()
        val wallpapers = shadowOf(WallpaperManager.getInstance(app))
        fun choose(row: String) {
            view<View>(R.id.set_wallpaper).performClick(); ShadowLooper.idleMainLooper()
            // The sheet is the last dialog fragment attached; its row is the TextView whose text
            // matches.
            val sheet = act.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireView()
            listOf(R.id.sheetTitleText, R.id.sheetSubtitleText, R.id.sheetOptionsText, R.id.cancelText)
                .map { sheet.findViewById<TextView>(it) }.first { it.text == row }.performClick()
            // Cleared after each choice, so the next waitFor matches only a toast from that
            // action.
            ShadowToast.reset()
        }
        choose("Set as home screen")
        waitFor("home set") { ShadowToast.getTextOfLatestToast() == "⚠ Wallpaper set" }
        val home = wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)
        assertNotNull(home)
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
        choose("Set as lock screen")
        waitFor("lock set") { ShadowToast.getTextOfLatestToast() == "⚠ Wallpaper set" }
        // The lock choice leaves the home bitmap as the same object.
        assertSame(home, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
        choose("Set on both screens")
        waitFor("both set") { ShadowToast.getTextOfLatestToast() == "⚠ Wallpaper set" }
        assertSame(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM), wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
        // Both screens get one new bitmap, not the earlier home bitmap.
        assertTrue(home !== wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        wallpapers.setIsSetWallpaperAllowed(false)
        choose("Set as home screen")
        waitFor("refused") { ShadowToast.getTextOfLatestToast() == "Setting the wallpaper is not allowed on this device" }
        assertFalse(view<View>(R.id.progress_bar).isShown)

        // Download, twice: two requests, and one completion notice per finished download.
        choose("Download"); choose("Download")
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        assertEquals(2, downloads.requestCount)
        val before = ShadowToast.shownToastCount()
        // One broadcast gives exactly one completion toast, even with two downloads queued.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.packageName))
        ShadowLooper.idleMainLooper()
        assertEquals(before + 1, ShadowToast.shownToastCount())
        assertEquals("⚠ Wallpaper downloaded", ShadowToast.getTextOfLatestToast())

        view<View>(R.id.image_share).performClick()
        waitFor("share") { shadowOf(app).peekNextStartedActivity() != null }
        // The started intent is a chooser; the ACTION_SEND intent travels in its EXTRA_INTENT.
        val send = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        assertEquals(app.packageName + ".fileprovider", send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.authority)

        // Audio files by path are shared as audio.
        for (name in listOf("tone.mp3", "tone.m4a")) {
            ShareUtils.shareFile(act, File(app.filesDir, name).path)
            assertEquals(name, "audio/*", shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.type)
        }
    }

    /**
     * In live mode, opening an item downloads its video into filesDir, and share sends that video.
     * Setting it fails with a toast unless the device has the live wallpaper feature. With the
     * feature, it copies the video to LiveWpService's file, opens the system live preview for that
     * service and returns home.
     */
    @Test
    fun liveWallpaperDownloadsTheVideoAndOpensTheLivePreview() {
        FileProviderRoots.forget()
        start(WpMainActivity.ContentConfiguration())
        // ContentConfiguration has no live switch; the live mode is the view model's init model.
        shared().setInitModel(WpInitModel(true, false, "key", "live", "Live", "11:23", 2))
        // Only two items are expected, as requested by the init model.
        waitFor("live items") { grid(page(0)).adapter!!.itemCount == 2 }
        tap(page(0), 1)
        assertTrue(detail().isLiveWallPaper)
        val video = File(app.filesDir, LiveWpService.DOWNLOADED_VIDEO_NAME)
        waitFor("video") { view<View>(R.id.video_view).isShown && video.length() > 0 }

        // Share sends the tapped video, as a video.
        view<View>(R.id.image_share).performClick()
        waitFor("share") { shadowOf(app).peekNextStartedActivity() != null }
        val send = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("video/*", send.type)
        // The shared file is compared with the download by length only.
        assertEquals(video.length(), File(app.filesDir, send.data!!.lastPathSegment!!).length())

        view<View>(R.id.set_wallpaper).performClick(); ShadowLooper.idleMainLooper()
        assertEquals("✖ Live wallpapers are not supported on this device", ShadowToast.getTextOfLatestToast())
        // Refused before any intent, so nothing was started.
        assertNull(shadowOf(app).nextStartedActivity)

        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER, true)
        view<View>(R.id.set_wallpaper).performClick(); ShadowLooper.idleMainLooper()
        val preview = shadowOf(app).nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.action)
        assertEquals(LiveWpService::class.java.name,
            preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, android.content.ComponentName::class.java)!!.className)
        // The service's file has the same length as the downloaded video.
        assertEquals(video.length(), LiveWpService.wallpaperFile(app).length())
        waitFor("left detail") { current() is MainFragment }
        // The service can create its wallpaper engine.
        assertNotNull(Robolectric.setupService(LiveWpService::class.java).onCreateEngine())
    }
}
