/*
 * Checks the rules the radio screens rest on by calling StationPagingSource, the Room DAOs and
 * PlayerService directly instead of through taps. Paging sources load from TestServer, with a
 * Refresh for the first page and an Append for each later key. Room writes run through offMain
 * before a LiveData result is awaited. The player tests store a station list and a start position
 * in PrefManager before building, creating and starting the service with Robolectric.
 */
package com.calteto

import androidx.lifecycle.LiveData
import androidx.paging.PagingConfig
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.calteto.data.models.Station
import com.calteto.data.paging.StationPagingSource
import com.calteto.data.room.favourites.FavouritesDatabase
import com.calteto.data.room.favourites.FavouritesModel
import com.calteto.data.room.recent.RecentDatabase
import com.calteto.data.room.recent.RecentModel
import com.calteto.helper.PrefManager
import com.calteto.network.RetrofitInstance
import com.calteto.player.PlayerService
import com.calteto.ui.station.db.recent.RecentFragment
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.TestAds
import testsupport.TestServer
import testsupport.offMain
import testsupport.waitFor

/** The rules the radio jobs rest on: paging, favourite matching, recents order, player index. */
@RunWith(RobolectricTestRunner::class)
class RadioRulesTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Stations differ only by name, and every other field follows from it, so two stations built
     * from the same name are equal.
     */
    private fun station(name: String) = Station(name, "http://s/$name", "http://s/$name", null, "Nowhere")

    /**
     * Observing forever makes the LiveData active so Room runs its query; the method then waits
     * for the first non-null value.
     */
    private fun <T> valueOf(data: LiveData<T>): T {
        data.observeForever {}
        waitFor("a Room result") { data.value != null }
        return data.value!!
    }

    @Test
    fun pagingKeysAndFiltersFollowTheDirectory() = runBlocking {
        TestServer.baseUrl
        RetrofitInstance.setContext(app)
        var appends = 0
        // appends counts calls to the callback each source is given: a first-page load leaves it
        // at 0 and the append of page 1 raises it to 1.
        fun source(country: String? = null, language: String? = null, tag: String? = null, query: String = "") =
            StationPagingSource(country, language, tag, query) { appends++ }
        // A null key loads the first page with a load size of 60, and any other key appends with a
        // load size of 20; the cast throws if load returns an error instead of a page.
        suspend fun StationPagingSource.page(key: Int?) = load(
            if (key == null) LoadParams.Refresh(null, 60, false) else LoadParams.Append(key, 20, false)
        ) as LoadResult.Page<Int, Station>

        val first = source(language = "english").page(null)
        // The first page has 66 stations, prevKey null and nextKey 1; page 1 has 9, prevKey 0 and
        // nextKey 2; page 2 is empty and its null nextKey ends paging.
        assertEquals(listOf(66, null, 1, 0), listOf(first.data.size, first.prevKey, first.nextKey, appends))
        val second = source(language = "english").page(1)
        assertEquals(listOf(9, 0, 2, 1), listOf(second.data.size, second.prevKey, second.nextKey, appends))
        val last = source(language = "english").page(2)
        assertEquals(listOf(0, 1, null), listOf(last.data.size, last.prevKey, last.nextKey))
        assertTrue(first.data.intersect(second.data.toSet()).isEmpty())

        val germany = source(country = "DE").page(null).data
        assertEquals(30, germany.size)
        assertTrue(germany.all { it.country == "Germany" })
        assertEquals(27, source(tag = "jazz").page(null).data.size)
        // The upper-case query BERLIN still finds the 5 berlin stations, so matching ignores case.
        val berlin = source(country = "DE", query = "BERLIN").page(null).data
        assertEquals(5, berlin.size)
        assertTrue(berlin.all { "berlin" in it.name.lowercase() })
        // No English station on the directory's first page has "blue" in its name; the second has one.
        val blue = source(language = "english", query = "blue").page(null)
        assertEquals(listOf(0, 1), listOf(blue.data.size, blue.nextKey))
        assertEquals(listOf("FM Blue Denver"), source(language = "english", query = "blue").page(1).data.map { it.name })

        // Anchor 70 falls in the second page, rows 66 to 74, so the refresh key is 1, that page's
        // key; with no anchor there is no refresh key.
        val state = PagingState(listOf(first, second), 70, PagingConfig(20), 0)
        assertEquals(1, source().getRefreshKey(state))
        assertNull(source().getRefreshKey(PagingState(listOf(first), null, PagingConfig(20), 0)))
    }

    /**
     * Deleting a copy removes the stored equal station, while a copy that differs only in country
     * removes nothing, so the DAO matches stations by value.
     */
    @Test
    fun favouritesMatchStationsByValue() {
        val dao = FavouritesDatabase.getDatabase(app).favouritesDao()
        val kept = station("Kept")
        val removed = station("Removed")
        offMain {
            FavouritesDatabase.getDatabase(app).clearAllTables()
            dao.insertStation(FavouritesModel(removed))
            dao.insertStation(FavouritesModel(kept))
            dao.deleteStation(removed.copy())
            dao.deleteStation(kept.copy(country = "Elsewhere"))
        }
        assertEquals(listOf(kept), valueOf(dao.getAllFavourites()).map { it.station })
    }

    @Test
    fun recentsListTheNewestTwentyUniqueStationsFirst() {
        // Plays S0 to S21 and then replays S5 and S0, 24 inserts of 22 stations.
        val plays = (0..21).map { station("S$it") } + station("S5") + station("S0")
        offMain {
            RecentDatabase.getDatabase(app).clearAllTables()
            val dao = RecentDatabase.getDatabase(app).recentRoomDao()
            plays.forEach { dao.insertStation(RecentModel(it)) }
        }
        val activity = startRadio(TestAds()).get()
        shadowOf(activity).clickMenuItem(R.id.radio_menu_recent)
        var screen: RecentFragment? = null
        waitFor("the recent list") {
            screen = activity.screen as? RecentFragment
            screen?.view != null && screen!!.stationRoomAdapter.currentList.isNotEmpty()
        }
        // Each station is listed once, newest first, with at most twenty: S0, S5, then S21 down to
        // S6, then S4 and S3, so S1 and S2 fall off.
        val expected = listOf("S0", "S5") + (21 downTo 6).map { "S$it" } + listOf("S4", "S3")
        assertEquals(expected, screen!!.stationRoomAdapter.currentList.map { it.name })
    }

    /**
     * Start position 2 of three stations: skipNext at the last index stays at 2, skipPrevious
     * gives 1, then 0, then stays at 0, and seekPlayerTo(1, 0) publishes 1.
     */
    @Test
    fun playerIndexStartsAtTheStoredPositionAndStaysInTheList() {
        val base = TestServer.baseUrl
        val stations = (1..3).map { Station("S$it", "${base}radio/stream/s00$it.wav", "${base}radio/stream/s00$it.wav", null, "X") }
        val controller = Robolectric.buildService(PlayerService::class.java)
        PrefManager.init(controller.get())
        PrefManager.setStationList(stations)
        PrefManager.setStartPosition(2)
        val service = controller.create().startCommand(0, 1).get()
        try {
            val published = mutableListOf<Int>()
            service.getCurrentTrackIndex().observeForever { published += it }
            // Runs the action and returns the next index the service publishes, waiting until the
            // observer has seen at least one new value.
            fun step(action: () -> Unit): Int {
                val before = published.size
                action()
                waitFor("a published index") { published.size > before }
                return published.last()
            }
            assertEquals(2, step { service.skipNext() })
            assertEquals(listOf(1, 0, 0), List(3) { step { service.skipPrevious() } })
            assertEquals(1, step { service.seekPlayerTo(1, 0L) })
        } finally {
            controller.destroy()
        }
    }

    @Test
    fun playerServiceStartsWithNoStoredListAndRetriesAFailedStationOnlyWhenPlayed() {
        // Clearing the prefs file leaves no stored list, and a service must still create, start
        // and be destroyed without one.
        app.getSharedPreferences("radio_pref_manager", 0).edit().clear().commit()
        Robolectric.buildService(PlayerService::class.java).create().startCommand(0, 1).destroy()

        // A station whose address answers with a web page instead of a stream fails at once.
        val page = "${TestServer.baseUrl}radio/countries"
        val controller = Robolectric.buildService(PlayerService::class.java)
        PrefManager.init(controller.get())
        PrefManager.setStationList(listOf(Station("Gone", page, page, null, "X")))
        PrefManager.setStartPosition(0)
        val service = controller.create().startCommand(0, 1).get()
        try {
            var errors = 0
            service.getPlayerErrorLiveData().observeForever { errors++ }
            waitFor("the station's error") { errors > 0 }
            // A hundred rounds of idling the main looper must bring no second error, so a failed
            // station is not retried by itself; only the play call below retries it.
            repeat(100) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); Thread.sleep(10) }
            assertEquals(1, errors)
            service.toggleOrPlay(true)
            waitFor("the error of the play that retries it") { errors == 2 }
        } finally {
            controller.destroy()
        }
    }
}
