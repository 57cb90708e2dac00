/*
 * Robolectric tests of how a call finds its call screen and how the in-call activity shows it. The
 * first test drives the CallScreenPrefs lookup by phone number, with a default and with removals.
 * The others hand calls made by telecomCall to CallService.onCallAdded, build CallActivity from
 * the intent this starts, and move the call with triggerStateChanged. Each request the app sends
 * to the call through Telecom's adapter lands in a list by method name, so the tests can check
 * button presses by their order.
 */
package com.zalvitra

import android.app.KeyguardManager
import android.os.SystemClock
import android.telecom.Call
import android.view.View
import android.widget.Chronometer
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.wallpaper.app2022.R
import com.google.gson.Gson
import com.zalvitra.model.CallScreen
import com.zalvitra.service.CallManager
import com.zalvitra.service.CallService
import com.zalvitra.util.AppInitializer
import com.zalvitra.util.CallScreenPrefs
import java.io.File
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
import org.robolectric.shadows.ShadowLooper
import styles.ScreenStyles
import testsupport.holderAt

/** The in-call screen fed by the InCallService, and the per-number lookup it rests on. */
@RunWith(RobolectricTestRunner::class)
class InCallScreenTest {

    /**
     * Read afresh on each use, so the code always works with the current test application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * A CallScreen built by Gson from only an id and a url; every other field keeps whatever Gson
     * leaves it.
     */
    private fun screen(id: String, url: String) = Gson().fromJson("""{"id":"$id","url":"$url"}""", CallScreen::class.java)

    @Test
    fun perNumberLookupMatchesNationalAndInternationalFormsThenFallsBackToTheDefault() {
        // Called before any CallScreenPrefs use; the other tests in this class do not call it.
        AppInitializer.initialize(app)
        val forAda = screen("ada", "media/ada.png")
        val byDefault = screen("all", "media/all.mp4")
        // Numbers are stored as written, with spaces, a dash and a country code; a null number
        // stores the default screen.
        CallScreenPrefs.setScreenForNumber("+44 20 7946-0018", forAda)
        CallScreenPrefs.setScreenForNumber("+1 555 0100", screen("bob", "media/bob.png"))
        CallScreenPrefs.setScreenForNumber(null, byDefault)
        // Style 2 is set for Ada's screen so its reset can be checked after the removal below.
        CallScreenPrefs.setStyleIndex(forAda, 2)
        // The lookup result compared is the file name at the end of the stored url.
        fun lookup(number: String?) = CallScreenPrefs.getScreenForCall(CallManager.CallInfo(number, null))

        // "020 7946 0018" and "+442079460018" both match "+44 20 7946-0018", and "+15550100"
        // matches "+1 555 0100". "6550100" matches nothing and falls back to the default, a null
        // number gets the default too, and a null call gets null.
        assertEquals("ada.png", lookup("020 7946 0018"))
        assertEquals("ada.png", lookup("+442079460018"))
        assertEquals("bob.png", lookup("+15550100"))
        assertEquals("all.mp4", lookup("6550100"))
        assertEquals("all.mp4", lookup(null))
        assertNull(CallScreenPrefs.getScreenForCall(null))

        // Removing Ada's screen sends her number to the default and resets its style index, which
        // is keyed by "ada.png", to 0. Removing the default leaves unmatched numbers with nothing.
        CallScreenPrefs.removeScreen(forAda)
        assertEquals("all.mp4", lookup("020 7946 0018"))
        assertEquals(0, CallScreenPrefs.getStyleIndex("ada.png"))
        CallScreenPrefs.removeScreen(byDefault)
        assertNull(lookup("6550100"))
    }

    @Test
    fun incomingCallShowsCallerScreenAndStyleAndDrivesTheCallUntilItEnds() {
        // The call screen shows over the lock screen; a card asks the keyguard to step aside.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        // setupService creates the CallService; the test then feeds it calls directly.
        val service = Robolectric.setupService(CallService::class.java)
        val stored = screen("popular_1", "media/popular_1.png")
        // "+15551234567" from the call below matches this spaced form, and style 2 is set for this
        // screen.
        CallScreenPrefs.setScreenForNumber("+1 555 123 4567", stored)
        CallScreenPrefs.setStyleIndex(stored, 2)
        // The storage file's folders are made and the stub media is copied there, so the stored
        // screen has a real file.
        val media = stored.getStorageFile(app).apply { parentFile!!.mkdirs() }
        File("stubs/data/callscreen/media/popular_1.png").copyTo(media)

        val requests = mutableListOf<String>()
        val call = telecomCall("+15551234567", "Bob", Call.STATE_RINGING, requests)
        // The call is registered with the shadow service and then passed to onCallAdded, which
        // starts CallActivity; the started intent's class name confirms this.
        shadowOf(service).addCall(call)
        service.onCallAdded(call)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(CallActivity::class.java.name, opened.component!!.className)

        val first = Robolectric.buildActivity(CallActivity::class.java, opened).setup().get()
        ShadowLooper.idleMainLooper()
        fun text(id: Int) = first.findViewById<TextView>(id).text.toString()
        fun shown(id: Int) = first.findViewById<View>(id).isVisible
        // The name and number are shown as the call's details give them.
        assertEquals(listOf("Bob", "+15551234567"), listOf(text(R.id.nameText), text(R.id.numberText)))
        assertEquals(first.getString(R.string.cc_status_ringing), text(R.id.statusText))
        // The ringtone file is the stored screen's media, it is not yet ready, and the animation
        // is the second element of style 2.
        assertEquals(media, first.viewModel.ringtoneFile.value)
        assertEquals(false, first.viewModel.ringtoneReady.value)
        assertEquals(ScreenStyles.getStyle(2).second, first.viewModel.animationRes.value)
        // While ringing, answer and reject are visible and the end button is hidden.
        assertTrue(shown(R.id.answerButton) && shown(R.id.rejectButton) && !shown(R.id.endCallButton))

        // Both clicks only send requests; the call's state changes only through
        // triggerStateChanged below.
        first.findViewById<View>(R.id.rejectButton).performClick()
        first.findViewById<View>(R.id.answerButton).performClick()
        // The clock moves on 5 seconds before the call becomes active, so a duration counted from
        // the ringing would start before answeredAt.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS) // rings a while
        val answeredAt = SystemClock.elapsedRealtime()
        shadowOf(call).triggerStateChanged(Call.STATE_ACTIVE)
        ShadowLooper.idleMainLooper()
        assertEquals(first.getString(R.string.cc_status_active), text(R.id.statusText))
        // The duration counts from the moment the call became active, not from the ringing.
        assertTrue(first.findViewById<Chronometer>(R.id.durationText).base >= answeredAt)
        assertTrue(shown(R.id.endCallButton) && !shown(R.id.answerButton))
        // The active-call button opens the bottom panel; tapping dial pad item 4 sends
        // playDtmfTone and then stopDtmfTone.
        first.findViewById<View>(R.id.activeCallButton).performClick()
        assertTrue(shown(R.id.bottomPanel))
        first.findViewById<RecyclerView>(R.id.dialPadList).holderAt(4).itemView.performClick()
        first.findViewById<View>(R.id.endCallButton).performClick()
        // Every request, in the order it was sent: reject, answer, the tone pair, then disconnect.
        assertEquals(listOf("rejectCall", "answerCall", "playDtmfTone", "stopDtmfTone", "disconnectCall"), requests)

        // The card list has one row per app card. Tapping the first one starts that card's intent
        // and finishes this activity.
        val cards = first.findViewById<RecyclerView>(R.id.cardList)
        val card = ZalviTraApp.getInstance().cards.first()
        assertEquals(ZalviTraApp.getInstance().cards.size, cards.adapter!!.itemCount)
        cards.holderAt(0).itemView.performClick()
        assertTrue(card.intent.filterEquals(shadowOf(app).nextStartedActivity))
        assertTrue(first.isFinishing)

        // A second activity built from the same intent picks up the still-live call; the
        // disconnect finishes it and leaves no live call.
        val second = Robolectric.buildActivity(CallActivity::class.java, opened).setup().get()
        ShadowLooper.idleMainLooper()
        shadowOf(call).triggerStateChanged(Call.STATE_DISCONNECTED)
        ShadowLooper.idleMainLooper()
        assertTrue(second.isFinishing)
        assertFalse(CallManager.getInstance(app).hasLiveCall())
    }

    @Test
    fun aSecondCallWithoutAScreenShowsNoneOfTheFirstCallersMedia() {
        // No keyguard is locked here, and the first call arrives already active.
        val service = Robolectric.setupService(CallService::class.java)
        val stored = screen("popular_1", "media/popular_1.png")
        CallScreenPrefs.setScreenForNumber("+1 555 123 4567", stored)
        val requests = mutableListOf<String>()
        val first = telecomCall("+15551234567", "Bob", Call.STATE_ACTIVE, requests)
        shadowOf(service).addCall(first)
        service.onCallAdded(first)
        val activity = Robolectric.buildActivity(CallActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(stored.getStorageFile(app), activity.viewModel.ringtoneFile.value)

        // A call waiting, from a number with no screen, becomes the shown one.
        val second = telecomCall("+15550199", "Ann", Call.STATE_RINGING, requests)
        shadowOf(service).addCall(second)
        service.onCallAdded(second)
        ShadowLooper.idleMainLooper()
        assertEquals("Ann", activity.findViewById<TextView>(R.id.nameText).text.toString())
        assertNull(activity.viewModel.ringtoneFile.value)
        assertEquals(false, activity.viewModel.ringtoneReady.value)

        // Both calls end, and the manager then holds no live call.
        shadowOf(second).triggerStateChanged(Call.STATE_DISCONNECTED)
        shadowOf(first).triggerStateChanged(Call.STATE_DISCONNECTED)
        assertFalse(CallManager.getInstance(app).hasLiveCall())
    }
}
