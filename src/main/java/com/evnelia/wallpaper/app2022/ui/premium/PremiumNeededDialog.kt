/*
 * A full-screen dialog with a transparent background that cannot be cancelled by back or an
 * outside touch, so only its close or continue button dismisses it. The layout binding is inflated
 * lazily on first use in showWithListener, before show, and onCreate reuses it as the content
 * view.
 */
package com.evnelia.wallpaper.app2022.ui.premium

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.evnelia.wallpaper.app2022.databinding.LayoutPermissionNeededBinding

class PremiumNeededDialog(context: Context) : AlertDialog(context) {

    private val binding by lazy { LayoutPermissionNeededBinding.inflate(LayoutInflater.from(context)) }

    fun showWithListener(onContinueClickedListener: () -> Unit) {
        binding.imageClose.setOnClickListener(this::onCloseClick)
        binding.tvContinue.setOnClickListener { onContinueClick(onContinueClickedListener, it) }
        show()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * The caller's action runs first, and then the dialog is dismissed.
     */
    private fun onContinueClick(onContinueClickedListener: () -> Unit, view: View) {
        onContinueClickedListener()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to fill the screen each time the dialog starts.
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }
}
