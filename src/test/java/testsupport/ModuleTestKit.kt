package testsupport

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.lanvotor.module.ConfigurationWithAds
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper

/**
 * The hub's side of a module's ads, kept small for tests: banners get a placeholder view,
 * interstitials are recorded and closed at once, or held while [hold] is set.
 */
class TestAds : ConfigurationWithAds.Callback {
    val inters = mutableListOf<String>()
    var hold = false
    var held: Runnable? = null

    override fun showInters(doLast: Runnable, interName: String, isSplash: Boolean) {
        inters += interName
        if (hold) held = doLast else doLast.run()
    }

    override fun showBottomBanner(act: Activity, bottomParent: LinearLayout) {
        bottomParent.addView(TextView(act).apply { text = "banner" })
    }

    override fun showTopBanner(act: Activity, topParent: LinearLayout) {
        topParent.addView(TextView(act).apply { text = "banner" })
    }
}

/**
 * Runs the main looper, moving its clock [stepMs] at a time, until [cond] holds, for up to
 * [timeoutMs] of real time.
 */
fun waitFor(what: String, timeoutMs: Long = 10_000, stepMs: Long = 16, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        ShadowLooper.idleMainLooper(stepMs, TimeUnit.MILLISECONDS)
        if (cond()) return
        if (System.currentTimeMillis() > end) break
        Thread.sleep(minOf(stepMs, 10))
    }
    assertTrue("timed out waiting for $what", cond())
}

/** Lays the list out on a phone-sized area and returns the holder at [position]. */
fun RecyclerView.holderAt(position: Int): RecyclerView.ViewHolder {
    scrollToPosition(position)
    measure(
        View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
    )
    layout(0, 0, 1080, 1920)
    return findViewHolderForAdapterPosition(position)!!
}

/** Runs [block] off the main thread (as Room requires) and waits for it. */
fun offMain(block: () -> Unit) {
    var failure: Throwable? = null
    val thread = Thread { try { block() } catch (t: Throwable) { failure = t } }
    thread.start()
    thread.join(10_000)
    failure?.let { throw it }
}
