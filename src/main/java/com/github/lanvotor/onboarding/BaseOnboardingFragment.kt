package com.github.lanvotor.onboarding

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

/**
 * Base fragment untuk onboarding pages.
 *
 * ## Binding
 * Gunakan `binding` untuk mengakses views dari layout.
 */
abstract class BaseOnboardingFragment<T : ViewDataBinding> : Fragment {

    private val tag = "${onboardingActivity?.logTag}_Fragment"
    /**
     * Scoped to the host activity, so every page shares one OnboardingViewModel.
     */
    private val viewModelDelegate by activityViewModels<OnboardingViewModel>()
    private var _binding: T? = null
    private var nextEnabled = false

    constructor(layoutResId: Int) : super(layoutResId)

    /**
     * Valid only between onViewCreated and onDestroyView. Reading it outside that window throws
     * NullPointerException.
     */
    protected val binding: T get() = _binding!!

    protected val onboardingActivity: BaseOnboardingActivity?
        get() = activity as? BaseOnboardingActivity

    protected val viewModel: OnboardingViewModel
        get() = viewModelDelegate

    /**
     * State tombol Next untuk page ini.
     * Override untuk kontrol dinamis.
     */
    protected open val isNextEnabled: Boolean
        get() = nextEnabled

    /** Minta activity untuk pindah ke page berikutnya. */
    protected fun goNextPage(button: View, delay: Long = 0, intersResponse: Boolean = true) {
        onboardingActivity?.advancePage(button, delay, intersResponse)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drop the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Explicitly bind the view to the data binding class
        @Suppress("UNCHECKED_CAST")
        _binding = DataBindingUtil.bind<ViewDataBinding>(view)!! as T

        // A tap anywhere on the page advances after 200 ms, passing isNextEnabled as
        // intersResponse.
        view.setOnClickListener { v -> goNextPage(v, delay = 200, intersResponse = isNextEnabled) }
    }
}
