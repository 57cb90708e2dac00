/*
 * Drives the ringtone module under Robolectric the way the hub would: before each test,
 * RingtoneActivity is started with a configuration built around RecordingAds, and setup waits
 * until the home list has categories. The private helpers find the navigation host's primary
 * fragment and its recycler. They also read visible texts, the resource ids behind row icons and
 * the topmost dialog, and they click views by their label. The tests cover localised categories
 * and search, the ringtone list's duplicates, previews and favourites, and setting default sounds
 * through MediaStore and Settings. They also cover the write-settings and contacts permission
 * branches and sharing through the file provider. RecordingAds and FakeContacts keep what the
 * module asked of them, so assertions can check ad calls and contact updates, and Robolectric's
 * content resolver shadow keeps MediaStore inserts.
 */
package com.evnelia

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.ImageLoader
import coil.intercept.Interceptor
import coil.request.ImageResult
import com.evnelia.data.model.RingtoneModel
import com.evnelia.data.room.FavouritesDatabase
import com.evnelia.helper.ContentState
import com.evnelia.ui.list.ListViewModel
import com.evnelia.wallpaper.app2022.utils.ModuleCallbackUtils
import com.github.lanvotor.module.ConfigurationWithAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import testsupport.FileProviderRoots
import testsupport.TestServer
import java.io.File
import java.util.concurrent.TimeUnit

/** The hub's ad callback, as a recorder: interstitials run their follow-up at once. */
object RecordingAds : ConfigurationWithAds.Callback {
    /**
     * The object is a singleton, so this list outlives a test; setup clears it, and tests clear it
     * again before steps whose calls they count.
     */
    val calls = mutableListOf<String>()
    /**
     * The follow-up runs synchronously, so the flow after an interstitial continues at once, and
     * "inters" shows exactly when the module asked for one.
     */
    override fun showInters(doLast: Runnable, interName: String, isSplash: Boolean) {
        calls += "inters"; doLast.run()
    }
    override fun showBottomBanner(act: Activity, bottomParent: LinearLayout) {
        // The TextView gives the banner container a child whose "AD" text the first test looks for
        // under flAd.
        calls += "banner"; bottomParent.addView(TextView(act).apply { text = "AD" })
    }
    /**
     * Only recorded; no view is added.
     */
    override fun showTopBanner(act: Activity, topParent: LinearLayout) { calls += "top" }
}

/** The device's contacts provider: one contact, and the updates written to it. */
class FakeContacts : ContentProvider() {
    /**
     * Each ContentValues passed to update, in call order; the contact test expects exactly one.
     */
    val updates = mutableListOf<ContentValues>()
    override fun onCreate() = true
    /**
     * The uri and every argument are ignored: any query returns the one row with id 7, named Anna,
     * with a phone number. The picked URI in the contact test ends in that id, and the name
     * reappears in the success toast.
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
        MatrixCursor(arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.HAS_PHONE_NUMBER)).apply { addRow(arrayOf<Any>("7", "Anna", 1)) }
    /**
     * v!! throws if the module updates with null values; otherwise one changed row is reported.
     */
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?): Int { updates += v!!; return 1 }
    /**
     * Type, insert and delete do nothing; the module's contact path only queries and updates.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, v: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class RingtoneModuleTest {
    /**
     * A getter, so each use reads the application Robolectric set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var act: RingtoneActivity
    private lateinit var controller: ActivityController<RingtoneActivity>
    /**
     * Synchronized, because Coil's interceptor adds to it from loader threads while the test
     * thread reads it.
     */
    private val images = java.util.Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun startFromHub() {
        TestServer.baseUrl
        RecordingAds.calls.clear()
        // A loader whose interceptor records each request's data as a string and then proceeds
        // with the request unchanged.
        Coil.setImageLoader(ImageLoader.Builder(app).components {
            add(object : Interceptor {
                override suspend fun intercept(chain: Interceptor.Chain): ImageResult { images += chain.request.data.toString(); return chain.proceed(chain.request) }
            })
        }.build())
        // Every source reports a 60,000 ms duration and no preparation delay, so previews can
        // prepare and play in ShadowMediaPlayer.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        RingtoneActivity.start(host, ModuleCallbackUtils.createRingtoneConfig(RecordingAds))
        // The activity is built from the intent RingtoneActivity.start queued on the plain host
        // activity.
        controller = Robolectric.buildActivity(RingtoneActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        act = controller.get()
        waitFor("categories") { list().adapter!!.itemCount > 0 }
    }

    /**
     * Exceptions in the condition count as false (for example, a view not yet attached). Each
     * round idles the main looper for 100 ms and sleeps 20 ms so background threads advance. The
     * wait fails after 10 seconds of real time.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!runCatching(cond).getOrDefault(false)) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20)
        }
    }

    private fun navHost() = act.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
    /**
     * The primary navigation fragment is the destination currently shown.
     */
    private fun current() = navHost().childFragmentManager.primaryNavigationFragment
    private fun screen(): View = current()!!.requireView()
    private fun list(): RecyclerView = screen().findViewById(R.id.rt_recycler_view)
    /**
     * A holder is null until its position is bound and laid out, so the row is waited for before
     * use.
     */
    private fun row(i: Int): View { waitFor("row $i") { list().findViewHolderForAdapterPosition(i) != null }; return list().findViewHolderForAdapterPosition(i)!!.itemView }
    /**
     * Depth-first in view order: hidden subtrees and empty TextViews add nothing, so the list
     * holds only what a user would see.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView && v.text.isNotEmpty() -> listOf(v.text.toString())
        else -> emptyList()
    }
    /**
     * Reads the name of every adapter position, so every row must get laid out within row()'s
     * wait.
     */
    private fun rowTexts() = (0 until list().adapter!!.itemCount).map { row(it).findViewById<TextView>(R.id.rt_text_ringtone).text.toString() }
    /**
     * Icons are compared by the resource id the shadowed drawable was created from.
     */
    private fun icon(v: View, id: Int) = shadowOf(v.findViewById<ImageView>(id).drawable).createdFromResId
    /**
     * Takes the last DialogFragment on the activity's manager; the !! throws if no dialog is
     * showing.
     */
    private fun dialog(): View = act.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!.window!!.decorView
    /**
     * Finds the first TextView whose text equals the label, then climbs to the nearest ancestor
     * with a click listener, since the listener may sit on a container rather than on the text.
     */
    private fun clickText(root: View, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v = find(root)!!
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick(); ShadowLooper.idleMainLooper()
    }
    /**
     * Sets the app-op state that decides whether the app may modify system settings.
     */
    private fun writeSettings(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), app.packageName, mode)
    /**
     * Taps the first category and waits for the ringtone ListFragment to show items.
     */
    private fun openClassic() { row(0).performClick(); waitFor("ringtones") { current() is com.evnelia.ui.list.ListFragment && list().adapter!!.itemCount > 0 } }
    /**
     * Opens the row's options dialog, then taps the option with that label.
     */
    private fun chooseOption(ringtoneRow: Int, option: String) {
        row(ringtoneRow).findViewById<View>(R.id.rt_image_more).performClick(); ShadowLooper.idleMainLooper()
        clickText(dialog(), option)
    }

    @Test
    @Config(qualifiers = "de")
    fun hostShowsBannerAndLocalisedCategoriesThatSearchAndOpen() {
        // Under the "de" qualifier, the category labels are localised but the action bar title
        // stays "Ringtones".
        assertEquals("Ringtones", act.supportActionBar!!.title.toString())
        assertTrue(texts(act.findViewById(R.id.flAd)).contains("AD"))
        assertFalse(act.isDarkModeEnabled)
        // Only the first four visible labels are compared, while the list holds five categories
        // (see the unfiltered count below).
        assertEquals(listOf("Klassisch", "Lustig", "Natur", "Pop"), texts(list()).take(4))
        // Images load asynchronously through the recording interceptor; with dark mode off, each
        // requested name ends in _light.png.
        waitFor("images") { images.size >= 4 }
        assertTrue(images.toList().all { it.endsWith("_light.png") })

        screen().findViewById<TextView>(R.id.rt_home_search).text = "nat"
        // "nat" leaves one of the five categories; clearing the field brings back all five.
        waitFor("filter") { list().adapter!!.itemCount == 1 }
        screen().findViewById<TextView>(R.id.rt_home_search).text = ""
        waitFor("unfiltered") { list().adapter!!.itemCount == 5 }

        openClassic()
        assertEquals("Klassisch", act.supportActionBar!!.title.toString())
        // The banner comes from startup and the interstitial from opening a category, in that
        // order.
        assertEquals(listOf("banner", "inters"), RecordingAds.calls)
    }

    @Test
    fun ringtoneListDropsDuplicatesSearchesPreviewsAndToggles() {
        openClassic()
        // "Old Phone Again" has Old Phone's URL and is dropped.
        assertEquals(listOf("Old Phone", "Bell Ring", "Grand Clock", "Harp Glissando"), rowTexts())
        // Upper-case "BELL" still finds Bell Ring.
        screen().findViewById<TextView>(R.id.rt_edit_text).text = "BELL"
        waitFor("search") { list().adapter!!.itemCount == 1 }
        screen().findViewById<TextView>(R.id.rt_edit_text).text = ""
        waitFor("all") { list().adapter!!.itemCount == 4 }

        // A new preview goes through an interstitial, then plays with its row highlighted.
        RecordingAds.calls.clear()
        row(1).findViewById<View>(R.id.rt_image_play_stop).performClick()
        waitFor("playing") { icon(row(1), R.id.rt_image_play_stop) == R.drawable.rt_ic_stop }
        // Starting a new preview asked for exactly one interstitial.
        assertEquals(listOf("inters"), RecordingAds.calls)
        // The row that is not playing keeps the play icon.
        assertEquals(R.drawable.rt_ic_play, icon(row(0), R.id.rt_image_play_stop))
        row(1).findViewById<View>(R.id.rt_image_play_stop).performClick()
        waitFor("stopped") { icon(row(1), R.id.rt_image_play_stop) == R.drawable.rt_ic_play }
        // Stopping the same preview added no second interstitial.
        assertEquals(listOf("inters"), RecordingAds.calls)

        // Two taps turn the favourite on, then off again.
        row(2).findViewById<View>(R.id.rt_image_fav).performClick()
        waitFor("favourite on") { icon(row(2), R.id.rt_image_fav) == R.drawable.rt_ic_fav_on }
        row(2).findViewById<View>(R.id.rt_image_fav).performClick()
        waitFor("favourite off") { icon(row(2), R.id.rt_image_fav) == R.drawable.rt_ic_fav_off }

        row(0).findViewById<View>(R.id.rt_image_more).performClick(); ShadowLooper.idleMainLooper()
        // The options dialog lists five actions in this order.
        assertEquals(listOf("Set as ringtone", "Set as alarm sound", "Set as SMS notification",
            "Set as contact ringtone", "Share"), texts(dialog()))
    }

    @Test
    fun aRingtoneRequestTheServerRefusesEndsInTheErrorState() {
        // The catalogue answers 400 to a request with no category key.
        val model = ListViewModel()
        // A ViewModel used without any screen; an empty category key makes the catalogue answer
        // 400, which ends as ContentState.Error with the text "HTTP 400".
        model.getAllRingtonesByCategory("")
        waitFor("error") { model.getState().value == ContentState.Error("HTTP 400") }
    }

    @Test
    fun playingHighlightFollowsTheRingtoneThroughASearch() {
        openClassic()
        row(2).findViewById<View>(R.id.rt_image_play_stop).performClick()
        // Grand Clock, at row 2, starts playing.
        waitFor("playing") { icon(row(2), R.id.rt_image_play_stop) == R.drawable.rt_ic_stop }
        // "r" drops Old Phone: Grand Clock moves up to row 1, Harp Glissando takes row 2.
        screen().findViewById<TextView>(R.id.rt_edit_text).text = "r"
        waitFor("search") { list().adapter!!.itemCount == 3 }
        // The stop icon stayed with Grand Clock at its new row 1 and did not stay at row 2.
        assertEquals(listOf(R.drawable.rt_ic_stop, R.drawable.rt_ic_play),
            listOf(1, 2).map { icon(row(it), R.id.rt_image_play_stop) })

        // Leaving the app pauses the preview; coming back plays it on, highlighted again.
        val player = (current() as com.evnelia.ui.BaseListFragment).playerManager
        controller.pause().stop()
        assertFalse(player.isPlaying())
        controller.start().resume()
        // After start and resume, the highlight returns on the searched list's row 1.
        waitFor("resumed") { icon(row(1), R.id.rt_image_play_stop) == R.drawable.rt_ic_stop }
        assertTrue(player.isPlaying())
    }

    @Test
    fun favouritesMatchStoredRowsPlayRemoveAndShowEmptyState() {
        val stored = RingtoneModel("classic", "Bell Ring", TestServer.baseUrl + "ringtone/audio/bell_ring.wav")
        // Inserted on a separate thread and joined, because Room rejects queries on the main
        // thread by default.
        Thread { FavouritesDatabase.getInstance(app).favouritesDao().insertRingtone(stored) }.apply { start(); join() }
        // The stored row (it has an _id, the catalogue's rows have none) matches the catalogue's Bell Ring only.
        openClassic()
        // Of the three rows, only Bell Ring shows as a favourite.
        waitFor("matched") { icon(row(1), R.id.rt_image_fav) == R.drawable.rt_ic_fav_on }
        assertEquals(listOf(R.drawable.rt_ic_fav_off, R.drawable.rt_ic_fav_off),
            listOf(0, 2).map { icon(row(it), R.id.rt_image_fav) })
        act.onBackPressed()
        waitFor("home") { current() is com.evnelia.ui.home.HomeFragment }

        screen().findViewById<View>(R.id.rt_button_favorite).performClick()
        // The favourites screen lists only the stored row.
        waitFor("favourites") { current() is com.evnelia.ui.favourite.FavouritesFragment && list().adapter!!.itemCount == 1 }
        assertEquals(listOf("Bell Ring"), rowTexts())
        row(0).findViewById<View>(R.id.rt_image_play_stop).performClick()
        waitFor("playing") { icon(row(0), R.id.rt_image_play_stop) == R.drawable.rt_ic_stop }
        row(0).findViewById<View>(R.id.rt_image_fav).performClick()
        // Removing the only favourite while it plays shows the empty layout and hides the list.
        waitFor("empty state") { screen().findViewById<View>(R.id.rt_empty_layout).isShown }
        assertFalse(list().isShown)
        screen().findViewById<View>(R.id.rt_button_back).performClick(); ShadowLooper.idleMainLooper()
        waitFor("home") { current() is com.evnelia.ui.home.HomeFragment && list().adapter!!.itemCount == 5 }
        // Only the current view collects the categories; the views left behind stopped with theirs.
        val home = androidx.lifecycle.ViewModelProvider(current()!!)[com.evnelia.ui.home.HomeViewModel::class.java]
        // subscriptionCount counts the flow's active collectors, so a value of 1 means no earlier
        // home view is still collecting.
        assertEquals(1, home.mutableState.subscriptionCount.value)
    }

    @Test
    fun optionsSetDefaultSoundsThroughMediaStoreAndSettings() {
        openClassic()
        // Each option is paired with the Settings.System key it should write.
        val settings = listOf("Set as ringtone" to Settings.System.RINGTONE,
            "Set as alarm sound" to Settings.System.ALARM_ALERT,
            "Set as SMS notification" to Settings.System.NOTIFICATION_SOUND)
        // Matched by index: option i must insert a row whose only is_ column is flags[i].
        val flags = listOf(MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_ALARM, MediaStore.Audio.Media.IS_NOTIFICATION)
        settings.forEachIndexed { i, (option, setting) ->
            ShadowToast.reset(); RecordingAds.calls.clear()
            chooseOption(1, option)
            waitFor("toast") { ShadowToast.getTextOfLatestToast() == "Changed successfully" }
            assertEquals(listOf("inters"), RecordingAds.calls)
            // The last insert is the one this option made.
            val row = shadowOf(app.contentResolver).insertStatements.last()
            assertEquals(listOf(flags[i]), row.contentValues.keySet().filter { it.startsWith("is_") })
            assertEquals("audio/x-wav", row.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
            // The setting points at a MediaStore external audio item.
            assertTrue(Settings.System.getString(app.contentResolver, setting)!!.startsWith("content://media/external/audio/media/"))
        }
        // One MediaStore insert for each of the three options.
        assertEquals(3, shadowOf(app.contentResolver).insertStatements.size)
        // The downloaded file is kept in the module's ringtone directory under the expected name
        // and is not empty.
        assertTrue(File(utils.RingtoneDownloader.ringtoneDir(app), "Bell Ring.x-wav").length() > 0)
    }

    @Test
    fun writeSettingsPermissionBranches() {
        // MODE_ERRORED leaves the app without the modify-settings grant.
        writeSettings(AppOpsManager.MODE_ERRORED)
        openClassic()
        RecordingAds.calls.clear()

        // Cancel: nothing is started or set.
        chooseOption(1, "Set as ringtone")
        assertEquals(listOf("Permission needed", "To set a sound as your default, allow this app to modify system settings.",
            "Cancel", "Allow"), texts(dialog()))
        clickText(dialog(), "Cancel")
        // Cancel starts no activity.
        assertNull(shadowOf(act).nextStartedActivity)

        // Allow opens the system screen; coming back without the grant sets nothing.
        chooseOption(1, "Set as ringtone")
        clickText(dialog(), "Allow")
        // Allow opens the system screen for a result.
        val system = shadowOf(act).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, system.intent.action)
        assertEquals("package:" + app.packageName, system.intent.dataString)
        // In a new task the screen would answer at once, before the user acts.
        assertEquals(0, system.intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        shadowOf(act).receiveResult(system.intent, Activity.RESULT_CANCELED, null)
        // The result is handled on the main looper; with the grant still missing, nothing is
        // inserted.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(shadowOf(app.contentResolver).insertStatements.isEmpty())

        // Granted on the system screen: the sound is set on return, without asking again.
        chooseOption(1, "Set as ringtone")
        clickText(dialog(), "Allow")
        val again = shadowOf(act).nextStartedActivityForResult
        // The grant changes before the result arrives, and the result is still RESULT_CANCELED:
        // the module checks the grant itself and ignores the result code.
        writeSettings(AppOpsManager.MODE_ALLOWED)
        shadowOf(act).receiveResult(again.intent, Activity.RESULT_CANCELED, null)
        waitFor("set") { Settings.System.getString(app.contentResolver, Settings.System.RINGTONE) != null }
        assertEquals("Changed successfully", ShadowToast.getTextOfLatestToast())
        // Interstitials only run on the path that needs no system screen.
        assertTrue(RecordingAds.calls.isEmpty())
    }

    @Test
    fun contactRingtoneAsksPrivacyAndPermissionsThenPicksContact() {
        // Registered under ContactsContract.AUTHORITY, so the module's contact query and update
        // reach FakeContacts.
        val contacts = Robolectric.setupContentProvider(FakeContacts::class.java, ContactsContract.AUTHORITY)
        // A contact's ringtone is no system setting: it needs no write-settings grant.
        writeSettings(AppOpsManager.MODE_ERRORED)
        openClassic()

        // Closing the privacy notice asks for nothing.
        chooseOption(1, "Set as contact ringtone")
        dialog().findViewById<View>(R.id.rt_privacy_close).performClick(); ShadowLooper.idleMainLooper()
        // No permission was requested.
        assertNull(shadowOf(act).lastRequestedPermission)

        // Continue asks for both contacts permissions; a denial only tells so.
        chooseOption(1, "Set as contact ringtone")
        clickText(dialog(), "Continue")
        val request = shadowOf(act).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS), request.requestedPermissions.toList())
        // READ is granted and WRITE denied; one denial is enough for the denial toast.
        act.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED))
        ShadowLooper.idleMainLooper()
        assertEquals("Contacts permission denied", ShadowToast.getTextOfLatestToast())

        // Granted: no notice, the contact picker opens, and the picked contact gets the sound.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        chooseOption(1, "Set as contact ringtone")
        val picker = shadowOf(act).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, picker.intent.action)
        assertEquals(ContactsContract.Contacts.CONTENT_URI, picker.intent.data)
        shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")))
        waitFor("contact set") { contacts.updates.isNotEmpty() }
        // Exactly one media insert, with no is_ flag, since the sound is for one contact only.
        val media = shadowOf(app.contentResolver).insertStatements.single()
        assertTrue(media.contentValues.keySet().none { it.startsWith("is_") })
        assertTrue(contacts.updates.single().getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE).startsWith("content://media/external/audio/media/"))
        assertEquals("Successfully set ringtone for Anna", ShadowToast.getTextOfLatestToast())
        // The device-wide ringtone stays unset.
        assertNull(Settings.System.getString(app.contentResolver, Settings.System.RINGTONE))
    }

    @Test
    fun shareDownloadsThenOffersTheFileThroughTheProvider() {
        FileProviderRoots.forget()
        openClassic()
        // Shares Grand Clock, at row 2.
        chooseOption(2, "Share")
        waitFor("chooser") { shadowOf(app).peekNextStartedActivity() != null }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("audio/mpeg", send.type)
        // The read grant lets the receiving app open the provider URI.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals(app.packageName + ".fileprovider", uri.authority)
        // The URI opens to a non-empty file, so the download finished before the chooser was
        // offered.
        assertTrue(app.contentResolver.openInputStream(uri)!!.use { it.readBytes().size } > 0)
    }
}
