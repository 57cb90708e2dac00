/*
 * Shows a bottom sheet privacy notice tied to the READ_CONTACTS permission and reports a granted
 * flag through DismissListener. showIfNeeded skips the sheet and reports true at once when the
 * permission is already granted; otherwise it creates the sheet, stores the listener and shows it.
 * Inside the sheet the image and the button both route to onClick, which reports and then
 * dismisses. When the hosting RingtoneActivity has dark mode off, onViewCreated replaces the
 * layout's backgrounds, icon and text colors.
 */
package com.evnelia.ui.permission

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evnelia.DrawableIds
import com.evnelia.RingtoneActivity
import com.evnelia.StringIds
import com.evnelia.StyleIds
import com.evnelia.ViewIds
import com.evnelia.databinding.RingtonePrivacyDialogBinding
import com.utils.AppUtils

class PrivacyDialog : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Set by showIfNeeded before show and null until then; while null, onClick only dismisses
     * without reporting.
     */
    private var dismissListener: DismissListener? = null
    override fun getTheme() = StyleIds.PrivacySheetTheme

    fun setDismissListener( listener: DismissListener ) {
        dismissListener = listener
    }

    override fun onClick( v: View ) {
        // Reports granted only for the privacy button; any other clicked view reports false. The
        // listener runs before the dismiss.
        dismissListener?.onDismissed( v.id == ViewIds.privacyButton )
        dismissAllowingStateLoss()
    }

    private var binding: RingtonePrivacyDialogBinding? = null
    /**
     * Throws if read before onCreateView assigns the binding.
     */
    private val getBinding get() = binding!!
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        binding = RingtonePrivacyDialogBinding.inflate( inflater, container, false )
        return getBinding.root
    }

    override fun onViewCreated( view: View, savedInstanceState: Bundle? ) {
        super.onViewCreated( view, savedInstanceState )
        getBinding.run {
            imageView.setOnClickListener( this@PrivacyDialog )
            button.setOnClickListener( this@PrivacyDialog )
            // The app name is filled into the message only while the fragment is attached to an
            // activity.
            if ( activity != null ) {
                val appName = AppUtils.getAppName( requireActivity() )
                messageText.text = getString( StringIds.privacy_message, appName )
            }
            // The host must be a RingtoneActivity, whose dark-mode flag chooses the styling below.
            val ringtoneActivity = activity as RingtoneActivity
            if ( !ringtoneActivity.isDarkModeEnabled ) {
                root.setBackgroundResource( DrawableIds.privacyBackground )
                imageView.setImageResource( DrawableIds.closeIcon )
                titleText.setTextColor( Color.parseColor( "#0D2238" ) )
                messageText.setTextColor( Color.parseColor( "#0D2238" ) )
                button.setBackgroundResource( DrawableIds.buttonBackground )
                button.setTextColor( Color.WHITE )
            }
        }
    }

    companion object Launcher {
        fun showIfNeeded(
                activity: FragmentActivity?,
                dismissListener: DismissListener,
        ) {
            // With no activity nothing is shown and the listener is never called.
            if ( activity == null ) return
            // Already granted means no notice is needed, so the listener hears true synchronously
            // and no sheet is created.
            if ( activity.checkSelfPermission( Manifest.permission.READ_CONTACTS ) ==
                    PackageManager.PERMISSION_GRANTED
            ) {
                dismissListener.onDismissed( true )
            } else {
                PrivacyDialog().run {
                    setDismissListener( dismissListener )
                    show( activity.supportFragmentManager, tag )
                }
            }
        }
    }

    interface DismissListener {
        fun onDismissed( granted: Boolean )
    }
}
