/*
 * Shows a tutorial dialog fragment that cannot be cancelled, bound through data binding to a
 * TutorialViewModel. The companion show method displays it when a preference flag allows it or
 * when the caller forces it. onCreateView inflates the binding with the fragment as its lifecycle
 * owner, and onDestroyView releases it. onStart makes the window background transparent and sizes
 * the window to 90% of the screen in each dimension.
 */
package com.torrilor.tut

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.torrilor.databinding.DtTutDialogBinding
import prefs.PrefManager
import tutorial.TutorialViewModel

class TutDialog : DialogFragment() {

    companion object Launcher {
        // shows the tutorial when it is enabled, or always when forced
        fun show(activity: FragmentActivity?, force: Boolean) {
            // A null activity makes the call return without showing anything.
            if (activity == null) return

            val dialog = TutDialog()
            // dialog.tag is still null before show, so the fragment is added without a tag.
            if (PrefManager.getInstance(activity).isTutVisible || force) dialog.show(
                activity.supportFragmentManager,
                dialog.tag
            )
        }
    }


    private val sizeRatio = 0.9
    private var _binding: DtTutDialogBinding? = null
    /**
     * The binding is valid only between onCreateView and onDestroyView; reading it outside that
     * window throws.
     */
    private val binding: DtTutDialogBinding
        get() = _binding!!
    private lateinit var vm: TutorialViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and touches outside the dialog do not dismiss it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        vm = ViewModelProvider(this)[TutorialViewModel::class.java]

        _binding = DtTutDialogBinding.inflate(inflater, container, false)
        binding.run {
            lifecycleOwner = this@TutDialog
            viewModel = this@TutDialog.vm
            // This exposes the fragment itself to the layout's binding expressions.
            dialog = this@TutDialog
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onStart() {
        super.onStart()

        dialog?.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        val displayMetrics = resources.displayMetrics
        // On a screen 1080 px wide, the width is 972 px.
        val width = (displayMetrics.widthPixels * sizeRatio).toInt()
        val height = (displayMetrics.heightPixels * sizeRatio).toInt()
        dialog?.window?.setLayout(width, height)
    }

}
