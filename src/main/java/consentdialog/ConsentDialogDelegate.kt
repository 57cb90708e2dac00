package consentdialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnelia.wallpaper.app2022.R
import com.github.zaltetor.mediation.consent.ZalteTorConsentMain
import com.github.zaltetor.mediation.consent.dialog.ZalteTorBottomGDPRDialog

/**
 * The view of [ZalteTorBottomGDPRDialog]: a short text with accept and decline. Either one stores
 * the choice, dismisses the dialog and runs [callback].
 */
class ConsentDialogDelegate {
    var callback: Runnable? = null
    var dialog: ZalteTorBottomGDPRDialog? = null
    private var activity: Activity? = null

    fun attach(activity: Activity?) {
        this.activity = activity
    }

    fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.consent_dialog, container, false)

    fun onViewReady(view: View) {
        view.findViewById<View>(R.id.consent_accept).setOnClickListener(dialog)
        view.findViewById<View>(R.id.consent_decline).setOnClickListener(dialog)
    }

    /** Nothing to do once the dialog is on screen. */
    fun onShown() {}

    fun onClick(view: View?) {
        when (view?.id) {
            R.id.consent_accept -> choose(true)
            R.id.consent_decline -> choose(false)
        }
    }

    fun onDismissed(activity: Activity?) {
        if (this.activity === activity) this.activity = null
    }

    private fun choose(consent: Boolean) {
        activity?.let { ZalteTorConsentMain.setConsentStatus(it, consent) }
        dialog?.dismiss()
        callback?.run()
    }
}
