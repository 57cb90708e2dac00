/*
 * Drives each user-facing job of the don't-touch alarm through DontTouchHarness: picking the count
 * and sound, help and back, the test sound, arming with its countdown, the foreground
 * notification, the motion alarm and the tutorial. Every test opens the screen the way a caller
 * does, with the real service bound. It acts through clicks, tilts and clock advances on the main
 * looper, then checks prefs, the service's values, the recorded players and the binding's colours.
 * The clock moves only when a test advances it, so each check sees the state after exactly the
 * milliseconds given.
 */
package com.torrilor

import android.content.Intent
import android.media.AudioAttributes
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.VideoView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.evnelia.wallpaper.app2022.R
import com.torrilor.tut.TutDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowVideoView
import prefs.PrefManager
import prefs.SoundPrefs

/** One test per job of the don't-touch alarm, each opened through DontTouchActivity.start. */
@RunWith(RobolectricTestRunner::class)
class DontTouchJobsTest {

    /**
     * JUnit makes one instance per test method, so each test gets a fresh harness whose players
     * and interstitials lists start empty.
     */
    private val h = DontTouchHarness()

    /**
     * Null while no tutorial dialog is attached, which is how the tests tell whether help or the
     * stored choice opened one.
     */
    private fun tutDialog(): TutDialog? =
        h.activity.supportFragmentManager.fragments.filterIsInstance<TutDialog>().firstOrNull()

    @Test
    fun alarmScreenPickerSpinnerHelpAndBack() {
        // The default tutorialVisible of false keeps the tutorial from opening by itself, so the
        // later assertNull checks the help button alone.
        val activity = h.open()
        val b = activity.binding
        assertEquals(activity.getString(R.string.dt_start), h.statusText)

        h.click(b.numberButton.findViewById(R.id.dt_number_plus))
        assertEquals(SoundPrefs.DEFAULT_NUMBER + 1, SoundPrefs(activity).number)
        // The service's duration is the picked count in milliseconds; for example, a count of 6
        // would give 6000.
        assertEquals((SoundPrefs.DEFAULT_NUMBER + 1) * 1000L, h.service.durationMillis.value)

        b.soundSpinner.setSelection(2)
        // The spinner's selection callback is posted, so the clock has to move before the pref can
        // be read.
        h.advance(100)
        assertEquals(2, SoundPrefs(activity).soundIndex)

        assertNull(tutDialog())
        h.click(b.helpButton)
        assertNotNull(tutDialog())

        h.click(b.imageBack)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun testSoundPlaysThePickedSoundAndPauses() {
        // Index 1 rather than the default 0 shows that the player uses the picked entry of
        // dt_sound_files.
        val activity = h.open()
        activity.binding.soundSpinner.setSelection(1)
        h.advance(100)

        h.click(h.playButton)
        // single() also checks that the first click created only one player.
        val (player, shadow) = h.players.single()
        assertEquals(h.soundSource(1), shadow.dataSource)
        assertTrue(player.isPlaying)
        assertEquals(h.color(R.color.dt_orange), h.colorOf(h.playButton))

        h.click(h.playButton)
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadow.state)
        assertEquals(h.color(R.color.dt_blue), h.colorOf(h.playButton))

        // Played to its end, the test sound gives the play icon back.
        h.click(h.playButton)
        assertEquals(h.color(R.color.dt_orange), h.colorOf(h.playButton))
        // The harness gives every sound 400 ms, so 1000 ms plays past its end; END rather than a
        // completed state shows the player was released, and the icon turns blue again.
        h.advance(1000)
        assertEquals(ShadowMediaPlayer.State.END, shadow.state)
        assertEquals(h.color(R.color.dt_blue), h.colorOf(h.playButton))
    }

    @Test
    fun armCountsDownArmsGoesHomeAndDisarmShowsInterstitial() {
        // configure() records the interstitial and runs its continuation at once, so disarming
        // goes on in the same click.
        val activity = h.open(h.configure())
        val s = h.service
        h.click(activity.binding.alarmButton)
        h.advance(500)
        // At 500 ms into a 5000 ms countdown the text is 4, and at 2500 ms it is 2: whole seconds
        // left, rounded down. It is green early and red near the end.
        assertEquals("4", h.statusText)
        assertEquals(h.color(R.color.dt_green), h.colorOf(activity.binding.alarmButton))
        h.advance(2000)
        assertEquals("2", h.statusText)
        assertEquals(h.color(R.color.dt_red), h.colorOf(activity.binding.alarmButton))
        assertFalse(s.alarmOn.value!!)

        h.advance(2500)
        assertTrue(s.alarmOn.value!!)
        assertEquals(activity.getString(R.string.dt_stop), h.statusText)
        // Once armed, the screen sends the user to the home screen.
        val home = shadowOf(h.app).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, home.action)
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
        // The harness runs WorkManager on the test thread, so the single backup job has already
        // finished here.
        val backup = WorkManager.getInstance(h.app).getWorkInfosByTag("BACKUP_WORKER_TAG").get().single()
        assertEquals(WorkInfo.State.SUCCEEDED, backup.state)

        // Only disarming an armed alarm asks for m_donttouch_inters, and afterwards the button
        // shows start in green.
        h.click(activity.binding.alarmButton)
        assertEquals(listOf("m_donttouch_inters"), h.interstitials)
        assertFalse(s.alarmOn.value!!)
        assertEquals(activity.getString(R.string.dt_start), h.statusText)
        assertEquals(h.color(R.color.dt_green), h.colorOf(activity.binding.alarmButton))
    }

    @Test
    fun armedAlarmShowsForegroundNotificationWhoseStopDisarms() {
        val activity = h.open()
        h.click(activity.binding.alarmButton)
        h.advance(5000)
        // Robolectric does not deliver start commands by itself, so the harness passes on the one
        // the service was sent when it armed, and this puts the service in the foreground.
        h.deliverStartCommand()

        val shadowService = shadowOf(h.service)
        val notification = shadowService.lastForegroundNotification
        assertEquals(1, shadowService.lastForegroundNotificationId)
        assertEquals(h.app.getString(R.string.dt_notification_title), shadowOf(notification).contentTitle)
        val stop = notification.actions.single()
        assertEquals(h.app.getString(R.string.dt_notification_stop), stop.title)

        // The stop action's saved intent goes back to the service as a new start command, which
        // disarms it, leaves the foreground and resets the screen.
        h.deliverStartCommand(shadowOf(stop.actionIntent).savedIntent)
        assertFalse(h.service.alarmOn.value!!)
        assertTrue(shadowService.isForegroundStopped)
        assertEquals(activity.getString(R.string.dt_start), h.statusText)
    }

    @Test
    fun armedAlarmSoundsOnMovementUntilDisarmed() {
        val activity = h.open()
        // This reading, taken while disarmed, only sets the reference that later readings are
        // compared against.
        h.tilt(0f, 0f, 9.8f)
        h.click(activity.binding.alarmButton)
        h.advance(5000)
        assertTrue(h.service.alarmOn.value!!)

        // A change of 0.1 on one axis is below the threshold, so no player is made.
        h.tilt(0.1f, 0f, 9.8f)
        assertTrue(h.players.isEmpty())

        // A change of 1.2 on z starts the alarm: a looping player with alarm usage on the picked
        // sound, index 0 by default. Looping keeps it playing long after 400 ms.
        h.tilt(0f, 0f, 11f)
        val (player, shadow) = h.players.single()
        assertTrue(player.isPlaying)
        assertTrue(player.isLooping)
        assertEquals(AudioAttributes.USAGE_ALARM, shadow.audioAttributes.usage)
        assertEquals(h.soundSource(0), shadow.dataSource)
        h.advance(5000)
        assertTrue(player.isPlaying)

        // Disarming releases the alarm player.
        h.click(activity.binding.alarmButton)
        assertEquals(ShadowMediaPlayer.State.END, shadow.state)
        assertFalse(h.service.alarmOn.value!!)

        // The destroyed service lets go of the accelerometer.
        h.destroyService()
        assertTrue(shadowOf(h.sensorManager).listeners.isEmpty())
    }

    @Test
    fun tutorialPlaysVideoAndDontShowAgainEndsAutoShow() {
        // The stored choice is set to true before opening, so the dialog shows by itself.
        h.open(tutorialVisible = true)
        val root = tutDialog()!!.requireView()
        val video = root.findViewWithType<VideoView>()
        assertTrue(shadowOf(video).videoURIString.endsWith("/raw/dt_tutorial"))
        assertEquals(ShadowVideoView.START, shadowOf(video).currentVideoState)

        val dontShow = root.findViewWithType<RadioButton>()
        assertFalse(dontShow.isChecked)
        // The pref is cleared as soon as the button is checked, before the dialog closes.
        h.click(dontShow)
        h.advance(100)
        assertTrue(dontShow.isChecked)
        assertFalse(PrefManager.getInstance(h.app).isTutVisible)

        // RadioButton is a subclass of Button, so the filter picks the dialog's other button,
        // which closes it.
        h.click(root.findViewWithType<Button> { it !is RadioButton })
        h.advance(100)
        assertNull(tutDialog())

        // Opened again, the tutorial no longer shows by itself.
        h.open(tutorialVisible = null)
        assertNull(tutDialog())
    }

    /**
     * Throws NoSuchElementException, naming the type, rather than returning null, so a missing
     * view fails at the lookup.
     */
    private inline fun <reified T : View> View.findViewWithType(noinline accept: (T) -> Boolean = { true }): T =
        find(this, T::class.java, accept) ?: throw NoSuchElementException(T::class.java.simpleName)

    /**
     * Depth-first: the view itself is checked before its children, and children are checked in
     * index order. The first match wins.
     */
    private fun <T : View> find(view: View, type: Class<T>, accept: (T) -> Boolean): T? {
        if (type.isInstance(view) && accept(type.cast(view)!!)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) {
            find(view.getChildAt(i), type, accept)?.let { return it }
        }
        return null
    }
}
