/*
 * Test helpers for driving the lock module under Robolectric. HostAds stands in for the host's ad
 * callbacks: it records interstitial names and can hold their follow-up, and it fills banner and
 * native containers with a TextView placeholder. startLockScreen opens LockScreenActivity through
 * its static start from a throwaway caller activity, then builds the activity from the intent the
 * caller recorded. The other helpers click, type keypad keys, read or pick locker rows and turn
 * wheels. Each of them idles the main looper afterwards, so posted work has settled before a test
 * asserts.
 */
package com.zalvabex

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.github.lanvotor.module.ConfigurationWithAds
import com.github.lanvotor.module.KeyConfigs
import com.github.lanvotor.module.KeyConfigsNative
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * A host callback like the hub's MainActivity: interstitials run their follow-up (or hold it when
 * asked), banner and native ads put a placeholder into their container.
 */
class HostAds : ConfigurationWithAds.Callback, ConfigurationWithAds.CallbackForNative {
    /**
     * When true, showInters keeps the follow-up in pending instead of running it, so a test can
     * look at the screen while the interstitial is still up and run pending itself later.
     */
    var holdInters = false
    /**
     * Interstitial names in call order; a test checks them for which ad slots fired and how often.
     */
    val inters = mutableListOf<String>()
    /**
     * Holds only the latest held follow-up; a second held interstitial overwrites the first
     * without running it.
     */
    var pending: Runnable? = null

    override fun showInters(doLast: Runnable, interName: String, isSplash: Boolean) {
        inters += interName
        if (holdInters) pending = doLast else doLast.run()
    }

    override fun showBottomBanner(act: Activity, bottomParent: LinearLayout) = place(bottomParent, "banner")

    /**
     * startLockScreen passes an empty top banner key, and this callback leaves the container as it
     * is.
     */
    override fun showTopBanner(act: Activity, topParent: LinearLayout) {}

    override fun showNative(act: Activity, container: LinearLayout) = place(container, "native")

    /**
     * The old views are removed first, so repeated calls leave exactly one placeholder in the
     * container.
     */
    private fun place(parent: LinearLayout, text: String) {
        parent.removeAllViews()
        parent.addView(TextView(parent.context).apply { this.text = text })
    }
}

/**
 * Runs everything queued on the main looper; the helpers below call it after each action.
 */
fun idle() = ShadowLooper.idleMainLooper()

/** Opens the module the way a caller does: LockScreenActivity.start with the lock's ad keys. */
fun startLockScreen(ads: HostAds = HostAds()): ActivityController<LockScreenActivity> {
    // A plain activity, already set up, serves as the caller; Robolectric records the intent that
    // start launches from it instead of opening the screen.
    val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
    LockScreenActivity.start(
        caller,
        LockConfigure(
            ads,
            KeyConfigs(
                intersEnableKey = "lock_screen_inters_enabled",
                topEnableKey = "",
                bottomEnableKey = "lock_screen_banner_enabled"
            ),
            ads,
            KeyConfigsNative("lock_screen_native_enabled")
        )
    )
    // nextStartedActivity takes the intent that start recorded, and setup takes the lock screen
    // through create, start and resume.
    val controller = Robolectric.buildActivity(LockScreenActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
    idle()
    return controller
}

val LockScreenActivity.nav: NavController
    get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment).navController

fun Activity.click(id: Int) {
    findViewById<View>(id).performClick()
    idle()
}

/** Presses keypad keys, one per character. */
fun Activity.type(keys: String) = keys.forEach {
    // Each character maps to an id named lock_key_<char>, so "42" presses lock_key_4, then
    // lock_key_2. A character with no such id resolves to 0, findViewById returns null and the
    // click throws.
    click(resources.getIdentifier("lock_key_$it", "id", packageName))
}

/** The titles of the listed lockers, top first. */
fun LockScreenActivity.lockerTitles(): List<String> {
    val list = findViewById<RecyclerView>(R.id.lock_recycler_view)
    // findViewHolderForAdapterPosition returns null for rows that are not laid out, so this throws
    // when the list holds more lockers than are bound.
    return (0 until list.adapter!!.itemCount).map {
        list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.lock_item_title).text.toString()
    }
}

fun LockScreenActivity.pick(title: Int) {
    val list = findViewById<RecyclerView>(R.id.lock_recycler_view)
    // indexOf gives -1 for a title that is not listed; no holder exists there, so the !! below
    // throws.
    val position = lockerTitles().indexOf(getString(title))
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    idle()
}

/** Turns wheel [wheel] of the wheel locker inside [root] up [times] times. */
fun turnUp(root: View, wheel: Int, times: Int) {
    // Starts from the first up button found under root and goes up two parents to the view whose
    // children are the wheels, in order; wheel indexes that child.
    val wheels = (root.findViewById<View>(R.id.lock_wheel_up).parent.parent as ViewGroup)
    // Each click goes to that wheel's own up button, and the looper idles only once, after all the
    // clicks.
    repeat(times) { wheels.getChildAt(wheel).findViewById<View>(R.id.lock_wheel_up).performClick() }
    idle()
}
