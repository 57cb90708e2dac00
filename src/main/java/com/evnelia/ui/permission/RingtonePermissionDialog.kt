/*
 * Shows an Allow/Cancel dialog: Allow calls AllowListener.onAllow and then closes, Cancel only
 * closes. Instances come from newInstance, which attaches the listener. The view binding lives
 * from onCreateView until onDestroyView clears it, and onViewCreated restyles the views when the
 * hosting RingtoneActivity has dark mode off, wires both buttons and sets the window background.
 */
package com.evnelia.ui.permission

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.evnelia.DrawableIds
import com.evnelia.RingtoneActivity
import com.evnelia.databinding.RingtonePermissionDialogBinding

internal class RingtonePermissionDialog : DialogFragment() {
	private var binding: RingtonePermissionDialogBinding? = null
	private val getBinding get() = binding!!
	/**
	 * Set only through newInstance; a fragment recreated by the system has it null, and Allow then
	 * only dismisses.
	 */
	private var allowListener: AllowListener? = null

	companion object Factory {
		fun newInstance(
				onAllowClickListener: AllowListener,
		) = RingtonePermissionDialog().attachAllowListener( onAllowClickListener )

		/**
		 * A private extension, so newInstance stays one expression that sets the listener and
		 * returns the same dialog.
		 */
		private fun RingtonePermissionDialog.attachAllowListener( listener: AllowListener ) =
				apply { this.allowListener = listener }
	}

	interface AllowListener {
		fun onAllow()
	}

	private fun onAllowClick( view: View ) {
		// The listener runs before the dismiss; dismissAllowingStateLoss also works after the
		// host's state has been saved.
		allowListener?.onAllow()
		dismissAllowingStateLoss()
	}

	private fun onCancelClick( view: View ) {
		dismissAllowingStateLoss()
	}

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?,
	): View {
		binding = RingtonePermissionDialogBinding.inflate( inflater, container, false )
		return getBinding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Cleared so the binding does not hold views after they are destroyed; getBinding throws
		// if read after this.
		binding = null
	}

	override fun onViewCreated(
			view: View,
			savedInstanceState: Bundle?,
	) {
		super.onViewCreated( view, savedInstanceState )
		// The host must be a RingtoneActivity, whose dark-mode flag decides whether the colors
		// below are applied.
		val ringtoneActivity = activity as RingtoneActivity
		getBinding.run {
			if ( !ringtoneActivity.isDarkModeEnabled ) {
				imageView.setImageResource( DrawableIds.permissionIcon )
				titleText.setTextColor( Color.parseColor( "#0D2238" ) )
				cancelButton.setTextColor( Color.parseColor( "#848796" ) )
				allowButton.setTextColor( Color.parseColor( "#0D2238" ) )
			}
			allowButton.setOnClickListener( ::onAllowClick )
			cancelButton.setOnClickListener( ::onCancelClick )
		}
		dialog!!.apply {
			// When the dialog has no window, the background is left as it is.
			window?.apply {
				setBackgroundDrawableResource( DrawableIds.dialogWindowBackground )
			}
		}
	}
}
