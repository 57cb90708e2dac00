/*
 * Robolectric tests that start the call-screen module through startZalviTra with TestAds and then
 * go through its screens. They cover the catalogue and its interstitial rule, picking a gallery
 * image, the torch flag while ringing, the style preview with apply and reset, assigning a screen
 * to a contact, the privacy sheet surviving recreation, and requesting the dialer role.
 * Asynchronous loading is awaited with waitFor on a visible condition, and permission grants and
 * activity results are faked through Robolectric shadows.
 */
package com.zalvitra

import adapters.CategoryAdapter
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.role.RoleManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.provider.ContactsContract
import android.telecom.Call
import android.telecom.TelecomManager
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.wallpaper.app2022.R
import com.evnelia.wallpaper.app2022.ads.DialogReward
import com.evnelia.wallpaper.app2022.utils.RemoteConfigUtils
import com.github.lanvotor.helper.ZalteTorConfigApp
import com.zalvitra.service.CallManager
import com.zalvitra.service.CallService
import com.zalvitra.ui.callscreen.CallScreenFragment
import com.zalvitra.ui.callscreen.PrivacyDialog
import com.zalvitra.util.AppInitializer
import com.zalvitra.util.CallScreenPrefs
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit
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
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import styles.ScreenStyles
import testsupport.TestAds
import testsupport.holderAt
import testsupport.waitFor

/** The call-screen module's jobs, driven from its start as the hub calls it. */
@RunWith(RobolectricTestRunner::class)
class ZalviTraModuleTest {

    /**
     * Read afresh on each use, so the code always works with the current test application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun screens(activity: ZalviTraActivity) = activity.findViewById<RecyclerView>(R.id.cc_screens_list)
    private fun categories(activity: ZalviTraActivity) = activity.findViewById<RecyclerView>(R.id.cc_categories_list)

    /**
     * The screens list's adapter can still be null before loading, hence the itemCount ?: 0 in the
     * wait; it returns once at least one screen is listed.
     */
    private fun startCatalogue(ads: TestAds): ZalviTraActivity {
        val activity = startZalviTra(ads).get()
        waitFor("the catalogue") { (screens(activity).adapter?.itemCount ?: 0) > 0 }
        return activity
    }

    /** Taps screen [index] of the shown category and waits for its preview with the media loaded. */
    private fun openPreview(activity: ZalviTraActivity, index: Int): CallScreenFragment {
        // The wait checks for the preview destination with its fragment view, then for a visible
        // apply button, which these tests take as the media being loaded.
        screens(activity).holderAt(index).itemView.performClick()
        waitFor("the preview") { activity.destination == R.id.callScreenFragment && activity.screen?.view != null }
        waitFor("the media") { activity.findViewById<View>(R.id.applyButton).isVisible }
        return activity.screen as CallScreenFragment
    }

    /**
     * Makes this app the default dialer in the shadow TelecomManager. The apply and contact tests
     * call it before opening a preview, while the role test leaves it unset.
     */
    private fun beDefaultDialer(activity: Activity) =
        shadowOf(activity.getSystemService(TelecomManager::class.java)).setDefaultDialerPackage(activity.packageName)

    /**
     * Robolectric does not answer permission requests. This grants everything the last request
     * asked for, calls onRequestPermissionsResult with GRANTED for each entry, and returns the
     * names for the test to check.
     */
    private fun grantRequestedPermissions(activity: Activity): List<String> {
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
        )
        return request.requestedPermissions.toList()
    }

    @Test
    fun catalogueShowsCategoriesAndPagedScreensAndFollowsTheAdRule() {
        val ads = TestAds()
        val activity = startCatalogue(ads)
        assertTrue(categories(activity).adapter is CategoryAdapter) // dark theme by default
        // The catalogue starts with 4 categories and shows 8 screens of the first one, titled
        // "Popular".
        assertEquals(4, categories(activity).adapter!!.itemCount)
        assertEquals(8, screens(activity).adapter!!.itemCount)
        assertEquals("Popular", activity.findViewById<TextView>(R.id.cc_title_text).text.toString())

        // Category 1 lists 6 screens under "Neon"; by then exactly one interstitial has run.
        categories(activity).holderAt(1).itemView.performClick()
        waitFor("the neon screens") { screens(activity).adapter!!.itemCount == 6 }
        assertEquals("Neon", activity.findViewById<TextView>(R.id.cc_title_text).text.toString())
        assertEquals(listOf("m_zalvitra_inters"), ads.inters)

        // The first three screens of a category open at once, later ones after the interstitial.
        for ((index, inters) in listOf(2 to 1, 3 to 2)) {
            // Screen 2 opens with the count still at 1, and screen 3 raises it to 2. Going back
            // returns to the catalogue each time.
            screens(activity).holderAt(index).itemView.performClick()
            waitFor("the preview of screen $index") { activity.destination == R.id.callScreenFragment }
            assertEquals(inters, ads.inters.size)
            activity.onBackPressedDispatcher.onBackPressed()
            waitFor("the catalogue") { activity.destination == R.id.mainFragment && activity.screen?.view != null }
        }
    }

    @Test
    fun galleryCategoryAsksPermissionPicksAnImageAndPreviewsIt() {
        val activity = startCatalogue(TestAds())
        categories(activity).holderAt(3).itemView.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), grantRequestedPermissions(activity))
        ShadowLooper.idleMainLooper()

        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        assertEquals("image/*", picker.type)
        // A fake content uri whose stream is the stub image, so the resolver hands these bytes to
        // the app.
        val picked = Uri.parse("content://media/external/images/media/7")
        val image = Files.readAllBytes(File("stubs/data/callscreen/media/popular_1.png").toPath())
        shadowOf(activity.contentResolver).registerInputStream(picked, image.inputStream())
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(picked))

        waitFor("the preview") { activity.destination == R.id.callScreenFragment && activity.screen?.view != null }
        waitFor("the picked image") { activity.findViewById<View>(R.id.applyButton).isVisible }
        // The previewed screen's url is the picked uri, and its cache file holds exactly the
        // image's bytes.
        val shown = (activity.screen as CallScreenFragment).requireArguments().getSerializable("call_screen") as com.zalvitra.model.CallScreen
        assertEquals(picked.toString(), shown.url)
        assertEquals(image.size.toLong(), shown.getCacheFile(activity).length())
    }

    @Test
    fun torchButtonTogglesTheFlagAndTheTorchBlinksOnlyWhileRingingWithTheFlagOn() {
        val activity = startCatalogue(TestAds())
        // Camera "0" is added so the app has a torch to set and the test has a torch state to
        // read.
        shadowOf(app.getSystemService(CameraManager::class.java))
            .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        val torchButton = activity.findViewById<View>(R.id.cc_torch_button)
        val service = Robolectric.setupService(CallService::class.java)
        val requests = mutableListOf<String>()

        /** Rings a call and reports the torch states seen over a second. */
        fun ring(number: String): Pair<Call, Set<Boolean>> {
            // A call with no name; every call's adapter requests go into the shared list.
            val call = telecomCall(number, null, Call.STATE_RINGING, requests)
            shadowOf(service).addCall(call)
            service.onCallAdded(call)
            // Five reads 200 ms apart cover one second of ringing; the set keeps only the distinct
            // torch states seen.
            val seen = (1..5).map {
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
                shadowOf(app.getSystemService(CameraManager::class.java)).getTorchMode("0")
            }.toSet()
            return call to seen
        }

        // The flag defaults to true, so the first click turns it off and shows the off toast. A
        // call that rings then never lights the torch.
        torchButton.performClick()
        assertFalse(AppInitializer.getBoolean("call_screen_torch", true))
        assertEquals(activity.getString(R.string.cc_torch_off_enabled), ShadowToast.getTextOfLatestToast())
        val (quiet, quietTorch) = ring("+15550101")
        assertEquals(setOf(false), quietTorch)
        shadowOf(quiet).triggerStateChanged(Call.STATE_DISCONNECTED)

        // With the flag back on, the torch shows both states while ringing. Once the call is
        // active, the torch is off after a second.
        torchButton.performClick()
        assertTrue(AppInitializer.getBoolean("call_screen_torch", true))
        assertEquals(activity.getString(R.string.cc_torch_on_enabled), ShadowToast.getTextOfLatestToast())
        val (blinking, blinkingTorch) = ring("+15550102")
        assertEquals(setOf(true, false), blinkingTorch)
        shadowOf(blinking).triggerStateChanged(Call.STATE_ACTIVE)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertFalse(shadowOf(app.getSystemService(CameraManager::class.java)).getTorchMode("0"))
        shadowOf(blinking).triggerStateChanged(Call.STATE_DISCONNECTED)
        assertFalse(CallManager.getInstance(app).hasLiveCall())
    }

    @Test
    fun previewCyclesStylesAppliesWithInterstitialResetsAndAsksAgainWithThePopup() {
        // The remote defaults gain enable_rewarded set to true, so the reward popup can appear on
        // a later ask.
        ZalteTorConfigApp(app).setRemoteDefaults(RemoteConfigUtils.defaultConfigs + ("enable_rewarded" to true))
        val ads = TestAds()
        val activity = startCatalogue(ads)
        beDefaultDialer(activity)
        // The preview's cached media has the same size as the stub file the test server serves.
        val preview = openPreview(activity, 0)
        val screen = preview.requireArguments().getSerializable("call_screen") as com.zalvitra.model.CallScreen
        val served = File("stubs/data/callscreen/media/popular_1.png")
        assertEquals(served.length(), screen.getCacheFile(activity).length())

        // Next moves the style index to 1. Previous twice reaches -1, which is stored in the form
        // normalizeIndex gives it.
        val next = activity.findViewById<View>(R.id.nextStyleButton)
        val previous = activity.findViewById<View>(R.id.previousStyleButton)
        next.performClick()
        assertEquals(1, CallScreenPrefs.getStyleIndex(screen.idForFile))
        previous.performClick()
        previous.performClick()
        assertEquals(ScreenStyles.normalizeIndex(-1), CallScreenPrefs.getStyleIndex(screen.idForFile))

        // The first apply runs one interstitial, makes this screen the default, copies the media
        // to storage, changes the button to reset and counts one ask, with no reward popup.
        val apply = activity.findViewById<TextView>(R.id.applyButton)
        apply.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("m_zalvitra_inters"), ads.inters)
        assertEquals(screen.idForFile, CallScreenPrefs.getDefaultScreenId())
        assertEquals(served.length(), screen.getStorageFile(activity).length())
        assertEquals(activity.getString(R.string.cc_reset), apply.text.toString())
        assertEquals(1, AppInitializer.getAskCount())
        assertTrue(activity.supportFragmentManager.fragments.none { it is DialogReward })

        // The reset clears the default id to "", returns the style to 0 and restores the apply
        // label.
        apply.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("", CallScreenPrefs.getDefaultScreenId())
        assertEquals(0, CallScreenPrefs.getStyleIndex(screen.idForFile))
        assertEquals(activity.getString(R.string.cc_applyScreen), apply.text.toString())

        // The next apply shows the reward popup and does not make the screen the default yet.
        apply.performClick()
        waitFor("the popup on the second ask") { activity.supportFragmentManager.fragments.any { it is DialogReward } }
        assertEquals("", CallScreenPrefs.getDefaultScreenId())
    }

    /** The contacts provider, with the one row the picker hands back. */
    class PickedContact : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query ignores its uri, projection and selection and returns the same single row:
         * Ada, "+1 555 0100", with no photo.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            MatrixCursor(arrayOf(
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.PHOTO_URI
            )).apply { addRow(arrayOf("Ada", "+1 555 0100", null)) }
        /**
         * Nothing can be written to this provider: insert returns null, and delete and update
         * report 0 rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun contactButtonAsksPrivacyAndPermissionThenStoresTheScreenForThePickedNumber() {
        // Registered under the contacts authority, so the app's contact queries reach
        // PickedContact.
        Robolectric.setupContentProvider(PickedContact::class.java, ContactsContract.AUTHORITY)
        val ads = TestAds()
        val activity = startCatalogue(ads)
        beDefaultDialer(activity)
        val preview = openPreview(activity, 0)
        val screen = preview.requireArguments().getSerializable("call_screen") as com.zalvitra.model.CallScreen

        // The order is privacy sheet, then allow, then the alert's positive button, then the
        // READ_CONTACTS grant, then the picker.
        activity.findViewById<View>(R.id.contactButton).performClick()
        ShadowLooper.idleMainLooper()
        val privacy = activity.supportFragmentManager.fragments.filterIsInstance<PrivacyDialog>().single()
        privacy.requireView().findViewById<View>(R.id.allowButton).performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog)
            .getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), grantRequestedPermissions(activity))
        ShadowLooper.idleMainLooper()

        // The picker is ACTION_PICK on the phone numbers uri, and the result returns the row with
        // id 1.
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, picker.action)
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, picker.data)
        shadowOf(activity).receiveResult(
            picker, Activity.RESULT_OK,
            Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1"))
        )
        ShadowLooper.idleMainLooper()
        // The contact's name is shown, and the number is mapped to this screen exactly as the
        // provider wrote it. The default screen stays unset, no interstitial runs and the contact
        // button is hidden.
        assertEquals("Ada", activity.findViewById<TextView>(R.id.contactName).text.toString())
        assertEquals(mapOf("+1 555 0100" to screen.idForFile), AppInitializer.getMap("user_call_screen"))
        assertEquals("", CallScreenPrefs.getDefaultScreenId())
        assertTrue(ads.inters.isEmpty())
        assertFalse(activity.findViewById<View>(R.id.contactButton).isVisible)
    }

    @Test
    fun privacySheetRecreatedWithTheScreenClosesOnAllow() {
        // The controller is kept so the activity can be recreated while the sheet is up.
        val controller = startZalviTra(TestAds())
        waitFor("the catalogue") { (screens(controller.get()).adapter?.itemCount ?: 0) > 0 }
        openPreview(controller.get(), 0)
        controller.get().findViewById<View>(R.id.contactButton).performClick()
        ShadowLooper.idleMainLooper()

        // The device turns while the sheet is up; the sheet comes back without its callback.
        val activity = controller.recreate().get()
        ShadowLooper.idleMainLooper()
        // single() fails if the recreation left no sheet or more than one.
        val privacy = activity.supportFragmentManager.fragments.filterIsInstance<PrivacyDialog>().single()
        privacy.requireView().findViewById<View>(R.id.allowButton).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportFragmentManager.fragments.none { it is PrivacyDialog })
    }

    @Test
    fun defaultDialerIsRequestedThroughTheRoleAndARefusalReturnsToTheCatalogue() {
        val ads = TestAds()
        val activity = startCatalogue(ads)
        // Shadow role manager; the dialer role is not available until addAvailableRole below.
        val roles = shadowOf(activity.getSystemService(RoleManager::class.java))
        openPreview(activity, 0)
        val apply = activity.findViewById<View>(R.id.applyButton)

        // With no dialer role available, apply shows "ERROR" and starts nothing.
        apply.performClick()
        assertEquals("ERROR", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).peekNextStartedActivityForResult())

        // Once the role is available, apply asks for ROLE_DIALER through ACTION_REQUEST_ROLE, and
        // a cancelled answer returns to the catalogue.
        roles.addAvailableRole(RoleManager.ROLE_DIALER)
        apply.performClick()
        val refused = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, refused.action)
        assertEquals(RoleManager.ROLE_DIALER, refused.getStringExtra(Intent.EXTRA_ROLE_NAME))
        shadowOf(activity).receiveResult(refused, Activity.RESULT_CANCELED, null)
        waitFor("the catalogue") { activity.destination == R.id.mainFragment }

        // A granted role runs the interstitial and makes "popular_1.png" the default screen id.
        openPreview(activity, 0)
        activity.findViewById<View>(R.id.applyButton).performClick()
        val granted = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(granted, Activity.RESULT_OK, null)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("m_zalvitra_inters"), ads.inters)
        assertEquals("popular_1.png", CallScreenPrefs.getDefaultScreenId())
    }
}
