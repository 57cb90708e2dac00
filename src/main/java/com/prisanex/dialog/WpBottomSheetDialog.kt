/*
 * Shows a bottom sheet of wallpaper destination choices, reports the tapped choice to a
 * caller-supplied listener, then closes. Callers open it through showSheet, which stores the
 * listener and the live-wallpaper flag in the arguments before calling show. When set, the flag
 * hides two options and relabels cancel, and it is passed back with the home-screen choice. Every
 * click handled here, and a touch-down on the icon, dismisses the sheet.
 */
package com.prisanex.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prisanex.databinding.WpBottomSheetLayoutBinding
import app.resources.styleable.NavigationActionIds
import resources.TextIds
import resources.WindowStyleIds

@SuppressLint("ClickableViewAccessibility")
class WpBottomSheetDialog : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Kept only in memory, so a sheet recreated by the system has no listener and taps just
     * dismiss it.
     */
    private var listener: OnBottomSheetListener? = null
    private var _binding: WpBottomSheetLayoutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; access outside that window throws.
     */
    private val binding get() = _binding!!
    private var liveWallpaper = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WpBottomSheetLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recomputed from the arguments that showSheet set, so it also holds after recreation;
        // with no arguments it becomes false.
        liveWallpaper = arguments != null && requireArguments().getBoolean("isLiveWallpaper")
        if (liveWallpaper) {
            binding.sheetSubtitleText.visibility = View.GONE
            binding.sheetOptionsText.visibility = View.GONE
            binding.cancelText.text = getString(TextIds.CANCEL)
        }

        // Touching this area closes the sheet without consuming the event
        binding.sheetIcon.setOnTouchListener { _: View?, event: MotionEvent? ->
            if (event?.action == MotionEvent.ACTION_DOWN) dismissAllowingStateLoss()
            // Returning false lets the touch continue to other handlers.
            false
        }
        binding.cancelText.setOnClickListener(this)
        binding.sheetSubtitleText.setOnClickListener(this)
        binding.sheetOptionsText.setOnClickListener(this)
        binding.sheetTitleText.setOnClickListener(this)
        // Stops here when the dialog or its window is absent, leaving the default animation.
        val params = dialog?.window?.attributes ?: return
        params.windowAnimations = WindowStyleIds.WINDOW_ANIMATION_STYLE
    }

    fun showSheet(
        fm: FragmentManager, tag: String,
        isLiveWallpaper: Boolean, listener: OnBottomSheetListener
    ) {
        // Set directly too, though onViewCreated reads it again from the arguments.
        this.liveWallpaper = isLiveWallpaper
        arguments = Bundle().apply { putBoolean("isLiveWallpaper", isLiveWallpaper) }
        this.listener = listener
        show(fm, tag)
    }


    override fun onClick(view: View?) {
        // An id matching none of the branches notifies no one but still closes the sheet.
        when (view?.id) {
            NavigationActionIds.HOME_SCREEN -> listener?.onHomeScreenSelected(liveWallpaper)
            NavigationActionIds.LOCK_SCREEN -> listener?.onLockScreenSelected()
            NavigationActionIds.BOTH_SCREENS -> listener?.onBothScreensSelected()
            NavigationActionIds.DOWNLOAD -> listener?.onDownloadSelected()
        }
        // dismissAllowingStateLoss avoids the exception a plain dismiss raises once state has been
        // saved.
        dismissAllowingStateLoss()
    }

    interface OnBottomSheetListener {
        fun onHomeScreenSelected(isLiveWallpaper: Boolean)
        fun onLockScreenSelected()
        fun onBothScreensSelected()
        fun onDownloadSelected()
    }
}
