/*
 * Shows the ringtone options as a bottom sheet and turns a tapped option into a call on the
 * OnBottomSheetListener given to newInstance. When Settings.System.canWrite is false, the sound
 * and contact options go straight to the listener; otherwise they pass through the activity's
 * runAfterAd first. Share always calls onShare, and the sheet dismisses itself after every tap.
 * The view binding exists only between onCreateView and onDestroyView, and the host activity must
 * be a RingtoneActivity.
 */
package com.evnelia.ui.bottom

import android.media.RingtoneManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evnelia.RingtoneActivity
import com.evnelia.StyleIds
import com.evnelia.DrawableIds
import com.evnelia.databinding.LayoutRingtoneOptionsBinding

class RingtoneBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(onBottomSheetListener: OnBottomSheetListener): RingtoneBottomSheetFragment {
            return RingtoneBottomSheetFragment().apply {
                setListener(onBottomSheetListener)
            }
        }
    }

    private var binding: LayoutRingtoneOptionsBinding? = null
    /**
     * Throws if read outside the window between onCreateView and onDestroyView.
     */
    private val viewBinding get() = binding!!
    /**
     * Null until newInstance sets it; every call goes through ?. so with no listener a tap only
     * dismisses the sheet.
     */
    private var listener: OnBottomSheetListener? = null

    override fun getTheme(): Int {
        return StyleIds.CustomBottomSheetDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutRingtoneOptionsBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws ClassCastException if the host is not a RingtoneActivity.
        val darkMode = (activity as RingtoneActivity).isDarkModeEnabled
        if(!darkMode) viewBinding.root.setBackgroundResource(DrawableIds.light_rounded_top_bg)


        viewBinding.recyclerView.adapter = RingtoneBottomAdapter(darkMode, {
            when(it) {
                RingtoneBottomItem.SET_AS_RINGTONE -> handleItemSelected(it)
                RingtoneBottomItem.SET_AS_ALARM_SOUND -> handleItemSelected(it)
                RingtoneBottomItem.SET_AS_SMS_NOTIFICATION -> handleItemSelected(it)
                RingtoneBottomItem.SET_AS_CONTACT -> handleItemSelected(it)
                RingtoneBottomItem.SHARE -> listener?.onShare()
            }
            // Runs after every option; allowing state loss keeps the dismissal from failing if the
            // activity state was already saved.
            dismissAllowingStateLoss()
        }).apply { setItems(RingtoneBottomItem.values().toList()) }

        // Sets the enter and exit animation style on the dialog window; with no dialog or window
        // the method just returns.
        dialog?.window?.attributes?.apply {
            windowAnimations = StyleIds.BottomListDialogAnimation
        } ?: return
    }

    private fun handleItemSelected(option: RingtoneBottomItem) {
        if (Settings.System.canWrite(context)) {
            runOnActivity(option)
        } else {
            notifyListener(option)
        }
    }

    private fun notifyListener(option: RingtoneBottomItem) {
        // Maps each option to a listener call, e.g. SET_AS_ALARM_SOUND becomes
        // onSoundTypeSelected(TYPE_ALARM); SHARE falls into else and does nothing, since the click
        // callback handles it.
        when(option) {
            RingtoneBottomItem.SET_AS_RINGTONE -> listener?.onSoundTypeSelected(
                RingtoneManager.TYPE_RINGTONE)
            RingtoneBottomItem.SET_AS_ALARM_SOUND -> listener?.onSoundTypeSelected(
                RingtoneManager.TYPE_ALARM)
            RingtoneBottomItem.SET_AS_SMS_NOTIFICATION -> listener?.onSoundTypeSelected(
                RingtoneManager.TYPE_NOTIFICATION)
            RingtoneBottomItem.SET_AS_CONTACT -> listener?.onContactSelected()
            else -> {}
        }
    }

    private fun setListener(listener: OnBottomSheetListener) {
        this.listener = listener
    }

    /**
     * With no attached activity the option is dropped; otherwise notifyListener runs inside
     * runAfterAd's callback.
     */
    private fun runOnActivity(option: RingtoneBottomItem) {
        (activity as RingtoneActivity?)?.runAfterAd{ notifyListener(option) }
    }

    interface OnBottomSheetListener {
        fun onSoundTypeSelected(soundType: Int)
        fun onContactSelected()
        fun onShare()
    }
}
