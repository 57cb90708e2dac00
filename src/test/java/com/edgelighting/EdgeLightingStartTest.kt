/*
 * Launches the hub's MainActivity under Robolectric, drains every activity start it queued on its
 * own, then calls openEdgeLighting and builds EdgeMainActivity from the intent that call recorded.
 * The first test checks that the opened screen has a configure value, shows the edge title on its
 * toolbar and has at least one view in its bottom banner. The second sets the remote default for
 * the edge banner key to false before opening, and expects the banner container to stay empty.
 */
package com.edgelighting

import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.edgelighting.activity.EdgeMainActivity
import com.evnelia.wallpaper.app2022.R
import com.evnelia.wallpaper.app2022.activities.MainActivity
import com.evnelia.wallpaper.app2022.utils.RemoteConfigUtils
import com.github.lanvotor.helper.ZalteTorConfigApp
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The hub's edge-lighting item opens EdgeMainActivity with its title and its banner. */
@RunWith(RobolectricTestRunner::class)
class EdgeLightingStartTest {

    private fun openFromHub(): EdgeMainActivity {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling lets work posted during the hub's setup finish before the queued starts are
        // drained.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)

        // Each call removes one queued start, so the intent read after openEdgeLighting is the one
        // that call made, not one from the hub's startup.
        while (shadowOf(app).nextStartedActivity != null) Unit // whatever the hub opened on its own
        main.openEdgeLighting()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(EdgeMainActivity::class.java.name, started.component!!.className)

        val edge = Robolectric.buildActivity(EdgeMainActivity::class.java, started).setup().get()
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        return edge
    }

    @Test
    fun hubItemOpensEdgeScreenWithBanner() {
        val edge = openFromHub()
        assertNotNull(edge.configure)
        assertEquals(edge.getString(R.string.edge_title), edge.findViewById<Toolbar>(R.id.edge_toolbar).title)
        assertTrue(edge.findViewById<LinearLayout>(R.id.edge_bottom_banner).childCount > 0)
    }

    /** The app hands its PrefHelper to ModuleAds, so a module's enable key set to false is obeyed. */
    @Test
    fun bannerKeyOffShowsNoBanner() {
        // The defaults are set before the hub is built, so the false value is already in place
        // when the edge screen decides on its banner.
        ZalteTorConfigApp(RuntimeEnvironment.getApplication())
            .setRemoteDefaults(RemoteConfigUtils.defaultConfigs + ("edge_banner_enabled" to false))
        assertEquals(0, openFromHub().findViewById<LinearLayout>(R.id.edge_bottom_banner).childCount)
    }
}
