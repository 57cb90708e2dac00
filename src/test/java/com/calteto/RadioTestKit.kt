package com.calteto

import android.app.Activity
import android.content.ComponentName
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calteto.databinding.RadioRowStationBinding
import com.calteto.player.PlayerService
import com.calteto.ui.BaseListFragment
import com.calteto.ui.home.HomeFragment
import com.calteto.ui.home.browse.country.CountryAdapter
import com.calteto.ui.home.browse.country.CountryFragment
import com.calteto.ui.home.browse.lang.LangAdapter
import com.calteto.ui.home.browse.lang.LangFragment
import com.calteto.ui.home.browse.tag.TagAdapter
import com.calteto.ui.home.browse.tag.TagFragment
import com.calteto.ui.station.main.StationAdapter
import com.calteto.ui.station.main.StationFragment
import com.evnelia.wallpaper.app2022.utils.ModuleCallbackUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import testsupport.TestAds
import testsupport.TestServer
import testsupport.holderAt
import testsupport.waitFor

/** Starts the module as the hub does: RadioMainActivity.start with the hub's radio configuration. */
fun startRadio(ads: TestAds): ActivityController<RadioMainActivity> {
    TestServer.baseUrl
    val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
    RadioMainActivity.start(launcher, ModuleCallbackUtils.createRadioConfig(ads))
    val intent = shadowOf(launcher).nextStartedActivity
    return Robolectric.buildActivity(RadioMainActivity::class.java, intent).setup()
}

/**
 * The host's side of PlayerService: the binding the system would make, and the start it would
 * deliver when the module asks for one (creating the service the first time).
 */
class PlayerHost {
    private val app = RuntimeEnvironment.getApplication()
    val controller: ServiceController<PlayerService> = Robolectric.buildService(PlayerService::class.java)
    val service: PlayerService get() = controller.get()
    private var created = false

    init {
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PlayerService::class.java), service.onBind(null)
        )
    }

    /** Waits for the module to start the service, then starts it. */
    fun deliverStart() {
        waitFor("the player service start") { shadowOf(app).peekNextStartedService() != null }
        assertEquals(PlayerService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        if (!created) controller.create()
        created = true
        controller.startCommand(0, 1)
    }

    fun stop() {
        if (created) controller.destroy()
    }
}

/** The fragment that the activity's navigation host shows. */
val RadioMainActivity.screen: Fragment?
    get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        ?.childFragmentManager?.fragments?.lastOrNull()

/**
 * Shows browse tab [tab] of the home screen, taps its tile named [name] and returns the station
 * list it opens, once its first page is in.
 */
fun openBrowseItem(activity: RadioMainActivity, tab: Int, name: String): StationFragment {
    val list = browseList(activity, tab)
    val names = browseNames(list)
    val position = names.indexOf(name)
    assertTrue("$name in $names", position >= 0)
    list.holderAt(position).itemView.performClick()
    var stations: StationFragment? = null
    waitFor("the station list of $name") {
        stations = activity.screen as? StationFragment
        stations?.view != null && stations!!.stationPagingAdapter.itemCount > 0
    }
    return stations!!
}

/** Shows browse tab [tab] (countries, tags, languages) of the home screen and returns its list, once filled. */
fun browseList(activity: RadioMainActivity, tab: Int): RecyclerView {
    val home = activity.screen as HomeFragment
    home.requireView().findViewById<ViewPager2>(R.id.radio_view_pager).setCurrentItem(tab, false)
    var list: RecyclerView? = null
    waitFor("browse tab $tab") {
        list = home.childFragmentManager.fragments
            .filterIsInstance<BaseListFragment>()
            .firstOrNull { it.view != null && it.tabIndex() == tab }
            ?.binding?.recyclerView
        (list?.adapter?.itemCount ?: 0) > 0
    }
    return list!!
}

private fun BaseListFragment.tabIndex() = when (this) {
    is CountryFragment -> 0
    is TagFragment -> 1
    is LangFragment -> 2
    else -> -1
}

/** The names a browse list shows, in its order. */
fun browseNames(list: RecyclerView): List<String> = when (val adapter = list.adapter) {
    is CountryAdapter -> adapter.currentList.map { it.name }
    is TagAdapter -> adapter.currentList.map { it.name }
    is LangAdapter -> adapter.currentList.map { it.name }
    else -> error("not a browse list: $adapter")
}

/** The row holder of a station list (the paging one or a stored one) at [position]. */
fun RecyclerView.stationRow(position: Int): RadioRowStationBinding =
    when (val holder = holderAt(position)) {
        is StationAdapter.StationViewHolder -> holder.binding
        is ui.stations.StationAdapter.StationViewHolder -> holder.binding
        else -> error("not a station row: $holder")
    }
