package com.calteto.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The toolbar search text of the home screen. Scoped to RadioMainActivity, so the three browse
 * lists observe the query that HomeFragment sets.
 */
class QueryViewModel : ViewModel() {

    private val mutableQuery = MutableLiveData<String>()
    val query: LiveData<String>
        get() = mutableQuery

    fun setQuery(query: String) {
        mutableQuery.value = query
    }
}
