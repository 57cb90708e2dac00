/*
 * Bottom-sheet consent dialog whose content and behaviour live in a ConsentDialogDelegate.
 * newInstance creates the delegate, links it to the dialog and callback, and stores it on the
 * instance and as the companion's newest delegate. Each lifecycle step then forwards to that
 * delegate: attach and view creation, view ready, shown on start, clicks and dismissal.
 */
package com.github.zaltetor.mediation.consent.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import styles.DialogStyles
import consentdialog.ConsentDialogDelegate

@SuppressLint("StaticFieldLeak")
open class ZalteTorBottomGDPRDialog : BottomSheetDialogFragment(), View.OnClickListener {
    companion object {

        /**
         * The delegate of the newest newInstance call. Each dialog keeps its own in [delegate], so
         * a later newInstance does not take over a live dialog.
         */
        private var newestDelegate: ConsentDialogDelegate? = null

        /**
         * Returns the newest delegate, which may belong to a different dialog than the one a
         * caller holds.
         */
        fun getDelegate(): ConsentDialogDelegate? {
            return newestDelegate
        }

        fun setDelegate(delegate: ConsentDialogDelegate?) {
            newestDelegate = delegate
        }

        /**
         * The delegate is linked both ways, holding the callback and the dialog, before it is
         * stored on the instance.
         */
        fun newInstance(callback: Runnable?): ZalteTorBottomGDPRDialog {
            val dialog = ZalteTorBottomGDPRDialog()
            setDelegate(ConsentDialogDelegate())
            getDelegate()?.let {
                it.callback = callback
                it.dialog = dialog
                dialog.delegate = it
            }
            // Not cancelable, so back presses and outside touches do not close it.
            dialog.isCancelable = false
            return dialog
        }
    }

    private var delegate: ConsentDialogDelegate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog that the system restores after recreating the activity has no delegate, so it
        // would show an empty sheet that nothing can close; it closes instead.
        if (delegate == null) dismiss()
    }

    override fun getTheme(): Int {
        return DialogStyles.style
    }

    override fun onClick(view: View?) {
        delegate?.onClick(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The delegate is attached to the host activity before it builds the view, and it returns
        // null when there is no delegate.
        delegate?.attach(activity)
        val layoutParams: WindowManager.LayoutParams? = dialog?.window?.attributes
        layoutParams?.windowAnimations = DialogStyles.style
        // A transparent window lets the delegate's own layout shape show instead of the default
        // sheet background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return delegate?.createView(inflater, container)
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        // The dismissal is forwarded with the current host activity.
        delegate?.onDismissed(activity)
    }

    override fun onStart() {
        super.onStart()
        // This runs after super.onStart, once the dialog window is showing.
        delegate?.onShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        delegate?.onViewReady(view)
    }

}
