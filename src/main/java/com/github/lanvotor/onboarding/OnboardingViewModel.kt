/*
 * Holds the onboarding button and page state as LiveData. The button state starts as Initial with
 * a string resource, and the page state starts as PageSelected(0, false). Both setters assign
 * value directly, so they must run on the main thread.
 */
package com.github.lanvotor.onboarding

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.github.lanvotor.R
import logging.DebugLog

/**
 * ViewModel untuk onboarding untuk manage button state dan page state
 */
class OnboardingViewModel(app: Application) : AndroidViewModel(app) {
    val buttonState = MutableLiveData<ButtonState>(ButtonState.Initial(app.getString(R.string.onboarding_initial_text)))
    private val pageState = MutableLiveData<PageEvent>(
        PageEvent.PageSelected(0, false))

    fun setButtonState(state: ButtonState) {
        DebugLog.debug("onboarding set button state : $state", tag = "Onboarding")
        this.buttonState.value = state
    }

    fun setPageState(state: PageEvent) {
        this.pageState.value = state
    }
}
