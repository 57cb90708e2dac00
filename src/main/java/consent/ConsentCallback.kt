package consent

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

/**
 * The mediation layer's hook for the consent step: [showDialogFromMediation] asks for consent if
 * needed and then runs [runnable]. [triggerListener] shows the consent form again on demand.
 */
interface ConsentCallback {
    fun showDialogFromMediation(
        activity: AppCompatActivity,
        runnable: Runnable?,
        isForced: Boolean,
        isFromSplash: Boolean,
        fragment: DialogFragment?,
        triggerListener: (AppCompatActivity, Runnable) -> Unit
    )
}
