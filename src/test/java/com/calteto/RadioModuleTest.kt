/*
 * Drives the radio screens end to end under Robolectric against the stub server. Each test starts
 * the radio activity with a TestAds recorder, moves through it by calling fragment query handlers,
 * clicking menu items or clicking row views, and then polls with waitFor until paging, Room or the
 * player reaches the expected state before it asserts. Tests that play a station create a
 * PlayerHost and call deliverStart right after the play tap; at the end they tear down both the
 * activity controller and the host, some inside finally so that a failed assertion still releases
 * them. Tests that count favourites or recents first clear those databases off the main thread, so
 * rows left from earlier steps don't change the counts.
 */
package com.calteto

import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import com.calteto.data.models.Station
import com.calteto.data.room.favourites.FavouritesDatabase
import com.calteto.data.room.favourites.FavouritesRoomViewModel
import com.calteto.data.room.recent.RecentDatabase
import com.calteto.helper.PrefManager
import com.calteto.player.PlayerService
import com.calteto.ui.home.HomeFragment
import com.calteto.ui.home.HomeFragmentDirections
import com.calteto.ui.player.PlayerFragment
import com.calteto.ui.station.BaseStationListFragment
import com.calteto.ui.station.db.RoomStationListFragment
import com.calteto.ui.station.db.favourites.FavouritesFragment
import com.calteto.ui.station.db.recent.RecentFragment
import com.calteto.ui.station.main.StationFragment
import com.calteto.ui.station.main.StationLoadStateAdapter
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.TestAds
import testsupport.holderAt
import testsupport.offMain
import testsupport.waitFor

/** The radio module's jobs, driven from its start as the hub calls it, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class RadioModuleTest {

    /**
     * A getter rather than a stored value, so each use reads the application that Robolectric set
     * up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The action bar title that the opened list screen sets, e.g. "Germany" for the country and
     * "Jazz" for the tag jazz.
     */
    private fun title(activity: RadioMainActivity) = activity.supportActionBar!!.title.toString()

    /**
     * Presses back one screen at a time and waits until each new screen has a view before it
     * checks again; it stops only once a HomeFragment is the current screen.
     */
    private fun backToHome(activity: RadioMainActivity) {
        while (activity.screen !is HomeFragment) {
            activity.onBackPressedDispatcher.onBackPressed()
            waitFor("back") { activity.screen?.view != null }
        }
    }

    /**
     * Valid only on the favourites and recent screens, whose stations sit in the Room list
     * adapter; on a paged list screen the cast throws.
     */
    private fun currentList(activity: RadioMainActivity): List<Station> =
        (activity.screen as RoomStationListFragment).stationRoomAdapter.currentList

    /**
     * Takes the latest dialog to be the removal prompt that a heart tap opens on the favourites or
     * recent screen, and confirms it through its radio_popup_text3 view.
     */
    private fun confirmRemoval() {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.radio_popup_text3).performClick()
    }

    /**
     * The resource id that the ImageView's current drawable came from, which is how the tests tell
     * ic_play from ic_pause and a full heart from an empty one.
     */
    private fun drawableOf(view: android.widget.ImageView) = shadowOf(view.drawable).createdFromResId

    /**
     * Checks the home screen: a banner in bottom_ads, the three browse tabs (index 0 countries, 1
     * tags, 2 languages) in directory order, one search across all tabs, the toolbar menu, and
     * home-up closing the activity.
     */
    @Test
    fun homeShowsThreeFilteredBrowseTabsWithSearchMenuAndBanner() {
        val ads = TestAds()
        val controller = startRadio(ads)
        val activity = controller.get()
        assertTrue(activity.findViewById<LinearLayout>(R.id.bottom_ads).childCount > 0)

        val countries = browseList(activity, 0)
        assertEquals(
            listOf("United States", "Germany", "United Kingdom", "France", "Spain", "Italy", "Brazil", "The Netherlands", "Austria"),
            browseNames(countries)
        )
        // Row 1 of the countries tab is Germany, and its count of 30 matches the number of
        // stations the paged Germany list loads later.
        val tile = (countries.holderAt(1) as com.calteto.ui.home.browse.BrowseListAdapter<*>.RowViewHolder).binding
        assertEquals("Germany", tile.textName.text.toString())
        assertEquals("30 Stations", tile.textStationCount.text.toString())
        val tags = browseList(activity, 1)
        assertEquals("news", browseNames(tags).first())
        assertEquals(12, browseNames(tags).size)
        val languages = browseList(activity, 2)
        assertEquals(listOf("english", "german", "french", "spanish", "italian", "portuguese", "dutch"), browseNames(languages))

        (activity.screen as HomeFragment).onQueryTextChange("an")
        waitFor("the search") { browseNames(countries).size == 3 && browseNames(tags).size == 1 && browseNames(languages).size == 3 }
        assertEquals(listOf("Germany", "France", "The Netherlands"), browseNames(countries))
        assertEquals(listOf("dance"), browseNames(tags))
        assertEquals(listOf("german", "spanish", "italian"), browseNames(languages))

        val menu = activity.binding.toolbar.menu
        assertTrue(menu.findItem(R.id.radio_menu_favourites) != null && menu.findItem(R.id.radio_menu_recent) != null)
        shadowOf(activity).clickMenuItem(R.id.radio_menu_recent)
        waitFor("the recent screen") { activity.screen is RecentFragment }
        backToHome(activity)
        // On the home screen the up button has no screen to go back to, so it finishes the
        // activity.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }

    /**
     * Each browse tab opens a paged station list filtered by the tapped item, titled with its
     * capitalised name; the last part opens the unfiltered trending list.
     */
    @Test
    fun browseTapsOpenPagedStationListsForTheirFilter() {
        val ads = TestAds()
        val activity = startRadio(ads).get()

        // The first browse tap records exactly one interstitial request, under m_radio_inters,
        // before the list opens.
        val germany = openBrowseItem(activity, 0, "Germany")
        assertEquals(listOf("m_radio_inters"), ads.inters)
        assertEquals("Germany", title(activity))
        waitFor("30 German stations") { germany.stationPagingAdapter.itemCount == 30 }
        assertTrue(germany.stationPagingAdapter.snapshot().items.all { it.country == "Germany" })
        // The search narrows the paged list: 5 of the 30 German stations have berlin in their
        // name.
        germany.onQueryTextChange("berlin")
        waitFor("the station search") { germany.stationPagingAdapter.itemCount == 5 }
        assertTrue(germany.stationPagingAdapter.snapshot().items.all { it.name.contains("berlin", ignoreCase = true) })

        backToHome(activity)
        val jazz = openBrowseItem(activity, 1, "jazz")
        assertEquals("Jazz", title(activity))
        waitFor("27 jazz stations") { jazz.stationPagingAdapter.itemCount == 27 }

        backToHome(activity)
        val english = openBrowseItem(activity, 2, "english")
        assertEquals("English", title(activity))
        // English has more stations than one page holds: the first load brings 66 rows, and
        // binding row 65, the last one, triggers the append that brings the total to 75.
        waitFor("the first page") { english.stationPagingAdapter.itemCount == 66 }
        // The list's adapter is a ConcatAdapter whose last part is the load-state footer; it holds
        // one item while an append loads and none once paging has ended.
        val footer = (english.binding.recyclerView.adapter as ConcatAdapter).adapters.last() as StationLoadStateAdapter
        var footerShown = false
        // The listener is added after the first page, so footerShown records only whether the
        // footer appeared during the second page's append.
        english.stationPagingAdapter.addLoadStateListener {
            if (it.append is LoadState.Loading && footer.itemCount == 1) footerShown = true
        }
        english.binding.recyclerView.holderAt(65)
        waitFor("the second page and the end") { english.stationPagingAdapter.itemCount == 75 && footer.itemCount == 0 }
        assertTrue(footerShown)
        english.onQueryTextChange("blue")
        // The search has to page as well: no English station on the first page matches "blue", so
        // the result appears only once the second page supplies FM Blue Denver.
        waitFor("the only match, on the second page") { english.stationPagingAdapter.snapshot().items.map { it.name } == listOf("FM Blue Denver") }

        backToHome(activity)
        // Navigating with all three filters null opens the unfiltered trending list, titled from
        // R.string.trending, whose first page also has 66 rows.
        Navigation.findNavController(activity, R.id.nav_host_fragment)
            .navigate(HomeFragmentDirections.actionHomeFragmentToStationFragment(null, null, null))
        waitFor("the trending list") { (activity.screen as? StationFragment)?.stationPagingAdapter?.itemCount == 66 }
        assertEquals(activity.getString(R.string.trending), title(activity))
    }

    /**
     * Covers playback from a tapped row: play and pause in the mini player, next and previous, the
     * favourite heart, the media notification and its next action, the player screen, and muting
     * while an interstitial is held.
     */
    @Test
    fun tapPlaysTheShownListWithMiniPlayerNotificationPlayerScreenAndAdVolume() {
        // Cleared so that the later heart tap in the mini player adds the station rather than
        // removing it.
        offMain { FavouritesDatabase.getDatabase(app).clearAllTables() }
        val ads = TestAds()
        val controller = startRadio(ads)
        val activity = controller.get()
        val host = PlayerHost()
        try {
            val list = openBrowseItem(activity, 0, "Germany")
            waitFor("30 German stations") { list.stationPagingAdapter.itemCount == 30 }
            val stations = list.stationPagingAdapter.snapshot().items
            // In a station row imageView2 is the play tap and imageView1 is the heart; playing row
            // 1 leaves one station on each side for the next and previous steps.
            list.binding.recyclerView.stationRow(1).imageView2.performClick()
            host.deliverStart()
            // After the start is delivered, the player's stored list is the whole shown page of
            // 30, not just the tapped station.
            assertEquals(stations, PrefManager.getStationList())
            val svc = host.service
            // Reads the service's private exoPlayer field by reflection so the test can listen to
            // its play state and read its volume.
            val player = PlayerService::class.java.getDeclaredField("exoPlayer").apply { isAccessible = true }.get(svc) as ExoPlayer
            val bar = activity.binding
            // Under Robolectric a stream plays out at once, so the station plays only for a moment:
            // the pause tap comes as soon as it does.
            var tappedWhilePlaying = false
            player.addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    // The flag makes the pause tap happen only once, on the first start of
                    // playback.
                    if (isPlaying && !tappedWhilePlaying) {
                        tappedWhilePlaying = true
                        bar.imageView3.performClick()
                    }
                }
            })
            // The longer timeout covers the wait for the first start of playback.
            waitFor("pause while playing", timeoutMs = 15_000) { tappedWhilePlaying && svc.getIsPlayingLiveData().value == false }
            // The mini player's button shows ic_play while paused and ic_pause while playing.
            assertEquals(R.drawable.ic_play, drawableOf(bar.imageView3))
            bar.imageView3.performClick()
            waitFor("play") { svc.getIsPlayingLiveData().value == true }
            assertEquals(R.drawable.ic_pause, drawableOf(bar.imageView3))
            waitFor("the mini player") { bar.playerLayout.isVisible && bar.textView2.text == stations[1].name }

            // In the bar imageView2 steps to the next station and imageView4 to the previous one:
            // row 1 goes to row 2 and back to row 1.
            bar.imageView2.performClick()
            waitFor("next station") { bar.textView2.text == stations[2].name }
            bar.imageView4.performClick()
            waitFor("previous station") { bar.textView2.text == stations[1].name }
            bar.imageFav.performClick()
            waitFor("the favourite heart") { drawableOf(bar.imageFav) == R.drawable.ic_favourite }

            val manager = app.getSystemService(NotificationManager::class.java)
            // Picks the media notification as the one with three actions; the send below shows
            // that the last of them steps to the next station.
            fun notification() = shadowOf(manager).allNotifications.firstOrNull { it.actions?.size == 3 }
            waitFor("the media notification") { notification()?.extras?.getCharSequence(Notification.EXTRA_TITLE) == stations[1].name }
            assertEquals(
                RadioMainActivity::class.java.name,
                shadowOf(notification()!!.contentIntent).savedIntent.component!!.className
            )
            notification()!!.actions.last().actionIntent.send()
            waitFor("next from the notification") { bar.textView2.text == stations[2].name }

            // Opening the player screen hides both the toolbar and the mini player; serviceBound
            // marks that the screen is connected to the service.
            bar.playerLayout.performClick()
            waitFor("the player screen") { (activity.screen as? PlayerFragment)?.serviceBound == true }
            val screen = activity.screen!!.requireView()
            waitFor("the player's station") {
                screen.findViewById<android.widget.TextView>(R.id.radio_player_text2).text == stations[2].name
            }
            assertFalse(bar.toolbar.isVisible)
            assertFalse(bar.playerLayout.isVisible)
            val heart = screen.findViewById<android.widget.ImageView>(R.id.radio_player_image2)
            heart.performClick()
            // The player screen's heart switches between ic_favourite and ic_favourite_border, so
            // two taps leave the favourite as it was.
            waitFor("the player's heart on") { drawableOf(heart) == R.drawable.ic_favourite }
            heart.performClick()
            waitFor("the player's heart off") { drawableOf(heart) == R.drawable.ic_favourite_border }

            backToHome(activity)
            // Back on home, the mini player shows again while the station keeps playing.
            assertTrue(bar.playerLayout.isVisible)
            // With hold set, the interstitial's continuation is kept in ads.held instead of
            // running; while it waits the player's volume is 0, and running it restores volume 1,
            // after which the France list opens.
            ads.hold = true
            ads.inters.clear()
            val countries = browseList(activity, 0)
            countries.holderAt(browseNames(countries).indexOf("France")).itemView.performClick()
            assertEquals(1, ads.inters.size)
            assertEquals(0f, player.volume)
            ads.held!!.run()
            assertEquals(1f, player.volume)
            waitFor("the French list") { title(activity) == "France" }
        } finally {
            // Inside finally so the activity and the player host are shut down even when an
            // assertion or a wait fails.
            controller.pause().stop().destroy()
            host.stop()
        }
    }

    /**
     * A play tap stores exactly the list on screen, after any search, together with the tapped row
     * as the start position; this is checked on the paged, favourites and recent screens alike.
     */
    @Test
    fun aTapHandsThePlayerTheListThatIsShown() {
        offMain { FavouritesDatabase.getDatabase(app).clearAllTables(); RecentDatabase.getDatabase(app).clearAllTables() }
        val controller = startRadio(TestAds())
        val activity = controller.get()
        val host = PlayerHost()
        // Paged screens hold their stations in the paging snapshot and Room screens in the list
        // adapter; shouldUsePaging picks which one to read.
        fun BaseStationListFragment.shown() =
            if (shouldUsePaging()) stationPagingAdapter.snapshot().items else stationRoomAdapter.currentList
        // On a screen of [full] stations: searches [query], taps shown row [row], checks the player.
        fun tapShown(full: Int, query: String, size: Int, row: Int) {
            waitFor("the list") { (activity.screen as? BaseStationListFragment)?.run { view != null && shown().size == full } == true }
            val screen = activity.screen as BaseStationListFragment
            screen.onQueryTextChange(query)
            waitFor("the search $query") { screen.shown().size == size }
            val shown = screen.shown()
            screen.binding.recyclerView.stationRow(row).imageView2.performClick()
            waitFor("the shown list in the player") { PrefManager.getStationList() == shown }
            assertEquals(row, PrefManager.getStartPosition(-1))
        }
        // Two hearts and one play on the German list fill the favourites with two stations and the
        // recents with one; the play in the first tapShown adds the second recent.
        val rows = openBrowseItem(activity, 0, "Germany").binding.recyclerView
        rows.stationRow(0).imageView1.performClick()
        rows.stationRow(1).imageView1.performClick()
        rows.stationRow(0).imageView2.performClick()
        host.deliverStart()
        // Row 1 of the five berlin results becomes start position 1, with the five results, not
        // all 30 stations, as the stored list.
        tapShown(30, "berlin", 5, 1)
        backToHome(activity)
        shadowOf(activity).clickMenuItem(R.id.radio_menu_favourites)
        tapShown(2, "berlin", 1, 0)
        backToHome(activity)
        shadowOf(activity).clickMenuItem(R.id.radio_menu_recent)
        // The recent screen holds the two played stations, and "talk" leaves one of them.
        tapShown(2, "talk", 1, 0)
        controller.pause().stop().destroy()
        host.stop()
    }

    /**
     * Checks binding to a running player service: a screen destroyed before its connection arrives
     * releases its binding, and a recreated screen reconnects to the playing service without
     * stopping it.
     */
    @Test
    fun whileTheServicePlaysAnEarlyClosedScreenUnbindsAndARecreatedOneOnlyRebinds() {
        val system = shadowOf(app.getSystemService(ActivityManager::class.java))
        val controller = startRadio(TestAds())
        val host = PlayerHost()
        try {
            val list = openBrowseItem(controller.get(), 0, "Germany")
            val name = list.stationPagingAdapter.snapshot().items[0].name
            list.binding.recyclerView.stationRow(0).imageView2.performClick()
            host.deliverStart()
            // Makes the ActivityManager list PlayerService as running, so the activities created
            // next see the service as already running.
            system.setServices(listOf(ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, PlayerService::class.java) }))
            // Closed right after its onCreate bound the running service, before the connection came.
            val early = Robolectric.buildActivity(RadioMainActivity::class.java, controller.intent).create()
            // Counting bindings before and after destroy shows the early screen's binding is
            // released even though its connection never arrived.
            val bound = shadowOf(app).boundServiceConnections.size
            early.destroy()
            assertEquals(bound - 1, shadowOf(app).boundServiceConnections.size)

            // The recreated screen only rebinds: its mini player shows the playing station, and no
            // stop request reaches any service.
            controller.recreate()
            waitFor("the rebound mini player") { controller.get().binding.textView2.text == name }
            assertNull(shadowOf(app).nextStoppedService)
        } finally {
            // Resets the faked service list so later tests don't see PlayerService as running.
            system.setServices(emptyList())
            controller.pause().stop().destroy()
            host.stop()
        }
    }

    @Test
    fun notificationTapBringsBackTheOpenRadioScreen() {
        val controller = startRadio(TestAds())
        val host = PlayerHost()
        openBrowseItem(controller.get(), 0, "Germany").binding.recyclerView.stationRow(0).imageView2.performClick()
        host.deliverStart()
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor("the media notification") { manager.allNotifications.any { it.actions?.size == 3 } }
        manager.allNotifications.first { it.actions?.size == 3 }.contentIntent.send()
        val tap = shadowOf(app).nextStartedActivity
        assertEquals(RadioMainActivity::class.java.name, tap.component!!.className)
        // Both flags must be set so the tap brings back the existing RadioMainActivity rather than
        // stacking a new one on top.
        val reuse = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        assertEquals(reuse, tap.flags and reuse)
        controller.pause().stop().destroy()
        host.stop()
    }

    /**
     * Follows a favourite through the list hearts, the favourites screen and its search, playing
     * it, and removing it after the prompt.
     */
    @Test
    fun favouritesAreAddedListedFilteredPlayedAndRemovedAfterAsking() {
        offMain { FavouritesDatabase.getDatabase(app).clearAllTables() }
        val controller = startRadio(TestAds())
        val activity = controller.get()
        val host = PlayerHost()
        // Read through the activity-scoped view model, so each wait sees Room's current
        // favourites.
        val favourites = ViewModelProvider(activity)[FavouritesRoomViewModel::class.java].getFavourites()
        val list = openBrowseItem(activity, 0, "Germany")
        waitFor("30 German stations") { list.stationPagingAdapter.itemCount == 30 }
        val stations = list.stationPagingAdapter.snapshot().items
        val rows = list.binding.recyclerView
        rows.stationRow(0).imageView1.performClick()
        rows.stationRow(1).imageView1.performClick()
        waitFor("two favourites") { favourites.value?.size == 2 }
        assertEquals(R.drawable.ic_favourite, drawableOf(rows.stationRow(0).imageView1))
        // A second heart tap on a list row removes the favourite at once; on the favourites screen
        // removal asks first.
        rows.stationRow(1).imageView1.performClick()
        waitFor("one favourite") { favourites.value?.map { it.station } == listOf(stations[0]) }

        backToHome(activity)
        shadowOf(activity).clickMenuItem(R.id.radio_menu_favourites)
        waitFor("the favourites screen") { (activity.screen as? FavouritesFragment)?.view != null && currentList(activity).size == 1 }
        val screen = activity.screen as FavouritesFragment
        assertEquals(listOf(stations[0]), currentList(activity))
        screen.onQueryTextChange("no such station")
        waitFor("the filter") { currentList(activity).isEmpty() }
        // An empty query restores the whole list.
        screen.onQueryTextChange("")
        waitFor("the whole list") { currentList(activity).size == 1 }

        screen.binding.recyclerView.stationRow(0).imageView2.performClick()
        host.deliverStart()
        assertEquals(listOf(stations[0]), PrefManager.getStationList())

        screen.binding.recyclerView.stationRow(0).imageView1.performClick()
        confirmRemoval()
        waitFor("the empty state") { screen.binding.layoutEmptyFavRecent.isVisible }
        // After the last removal the empty layout shows the favourites message, and the favourites
        // LiveData holds an empty list.
        assertEquals(activity.getString(StringIds.emptyFavouritesMessage), screen.binding.textEmptyMessage.text.toString())
        assertEquals(emptyList<Any>(), favourites.value)
        controller.pause().stop().destroy()
        host.stop()
    }

    /**
     * Follows played stations through the recent screen: each station listed once with the newest
     * first, searching, replaying a filtered row, and removing after the prompt.
     */
    @Test
    fun playedStationsAreRecordedListedFilteredPlayedAndRemovedAfterAsking() {
        offMain { RecentDatabase.getDatabase(app).clearAllTables() }
        val controller = startRadio(TestAds())
        val activity = controller.get()
        val host = PlayerHost()
        val list = openBrowseItem(activity, 0, "Germany")
        waitFor("30 German stations") { list.stationPagingAdapter.itemCount == 30 }
        val stations = list.stationPagingAdapter.snapshot().items
        list.binding.recyclerView.stationRow(0).imageView2.performClick()
        host.deliverStart()
        // Each insert runs on its own IO coroutine, so each tap waits for its row to keep the order.
        fun recentRows(): Int {
            var rows = 0
            // Reads the row count of recent_station_table straight from the database with a COUNT
            // query, off the main thread.
            offMain { RecentDatabase.getDatabase(app).openHelper.readableDatabase.query("SELECT COUNT(*) FROM recent_station_table").use { it.moveToFirst(); rows = it.getInt(0) } }
            return rows
        }
        waitFor("the first recent row") { recentRows() == 1 }
        // After row 0, rows 2, 0 and 7 are played and the count reaches 2, 3 and then 4, so
        // replaying row 0 adds a second row to the table.
        for ((tap, position) in listOf(2, 0, 7).withIndex()) {
            list.binding.recyclerView.stationRow(position).imageView2.performClick()
            waitFor("recent row ${tap + 2}") { recentRows() == tap + 2 }
        }

        backToHome(activity)
        shadowOf(activity).clickMenuItem(R.id.radio_menu_recent)
        waitFor("the recent screen") { (activity.screen as? RecentFragment)?.view != null && currentList(activity).size == 3 }
        // Four plays in the order 0, 2, 0, 7 list as 7, 0, 2: newest first, with each station
        // shown once.
        assertEquals(listOf(stations[7], stations[0], stations[2]), currentList(activity))
        val screen = activity.screen as RecentFragment
        screen.onQueryTextChange("berlin")
        waitFor("the search") { currentList(activity) == listOf(stations[7], stations[0]) }

        screen.binding.recyclerView.stationRow(1).imageView2.performClick()
        host.deliverStart()
        assertEquals(listOf(stations[7], stations[0]), PrefManager.getStationList())
        // The stored list is the two filtered results, and the tapped row 1 is the start position.
        assertEquals(1, PrefManager.getStartPosition(-1))
        // Each list update keeps the typed query.
        waitFor("the replayed station on top, still filtered") { currentList(activity) == listOf(stations[0], stations[7]) }

        // Removing on the recent screen also asks first; confirming it drops stations[0] and
        // leaves stations[7].
        screen.binding.recyclerView.stationRow(0).imageView1.performClick()
        confirmRemoval()
        waitFor("the removal") { currentList(activity) == listOf(stations[7]) }
        controller.pause().stop().destroy()
        host.stop()
    }
}
