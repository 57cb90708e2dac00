package tutorial

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import prefs.PrefManager

/**
 * State of the tutorial's "don't show again" choice: [enabled] is true while it is picked, and the
 * tutorial then no longer shows by itself.
 */
class TutorialViewModel(application: Application) : AndroidViewModel(application) {

    private val prefs = PrefManager.getInstance(application)

    private val _enabled = MutableLiveData(!prefs.isTutVisible)
    val enabled: LiveData<Boolean> get() = _enabled

    fun onRadioClicked() {
        val dontShowAgain = _enabled.value != true
        prefs.isTutVisible = !dontShowAgain
        _enabled.value = dontShowAgain
    }
}
