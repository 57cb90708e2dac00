package testsupport

import android.app.Activity
import android.view.View
import com.evnelia.wallpaper.app2022.R
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * A hub chain's start as the user makes it: the intro, the three onboarding pages (the heading is
 * Next), then the main screen, which is returned set up.
 */
fun <M : Activity> startHubChain(intro: Class<out Activity>, onboarding: Class<out Activity>, main: Class<M>): M {
    val app = RuntimeEnvironment.getApplication()
    fun idle() = ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
    Robolectric.buildActivity(intro).setup()
    idle()
    val toOnboarding = shadowOf(app).nextStartedActivity
    assertEquals(onboarding.name, toOnboarding.component!!.className)

    val pages = Robolectric.buildActivity(onboarding, toOnboarding).setup()
    idle()
    repeat(3) {
        pages.get().findViewById<View>(R.id.tv_heading).performClick()
        idle()
    }
    val toMain = shadowOf(app).nextStartedActivity
    assertEquals(main.name, toMain.component!!.className)

    return Robolectric.buildActivity(main, toMain).setup().get().also { idle() }
}
