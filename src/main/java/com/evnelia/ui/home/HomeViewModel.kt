/*
 * Loads the category list once, when the view model is created, and exposes its progress as a
 * read-only StateFlow. The state goes from Idle to Loading, then to whatever CategoryCallback
 * writes when the call completes. mutableState is internal so that the callback can write it.
 */
package com.evnelia.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnelia.api.RetrofitInstance
import com.evnelia.helper.ContentState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {

    internal val mutableState = MutableStateFlow<ContentState>(ContentState.Idle)
    val uiState: StateFlow<ContentState> = mutableState.asStateFlow()

    init {
        getAllCategories()
    }

    private fun getAllCategories(): Job =
        viewModelScope.launch(Dispatchers.IO) {
            mutableState.value = ContentState.Loading
            // enqueue runs the request asynchronously, so the launched job ends once the call is
            // queued, not when the response arrives.
            RetrofitInstance.api.getCategories()
                .enqueue(
                    CategoryCallback(
                        this@HomeViewModel
                    )
                )
        }
}
