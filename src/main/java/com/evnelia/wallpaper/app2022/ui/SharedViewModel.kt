/*
 * Holds a subscription flag that starts false and can be observed by screens sharing this
 * activity-scoped view model. A purchase flow sets it to true through subscribedSuccessfully.
 */
package com.evnelia.wallpaper.app2022.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SharedViewModel : ViewModel() {

    private val subscribed = MutableLiveData(false)
    val subscribedLiveData: LiveData<Boolean> get() = subscribed


    /**
     * Sets the value on the main thread through viewModelScope, and returns the launched Job.
     */
    fun subscribedSuccessfully(): Job {
        return viewModelScope.launch {
            subscribed.value = true

        }
    }


}
