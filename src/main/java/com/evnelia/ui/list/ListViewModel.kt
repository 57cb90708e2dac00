/*
 * Loads one category's ringtones over Retrofit and publishes the outcome through a state flow that
 * observers read via getState. Each call to getAllRingtonesByCategory sets Loading, then the
 * enqueued callback replaces it with a RingtoneSuccess list, deduplicated by URL, or with an
 * Error.
 */
package com.evnelia.ui.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnelia.api.RetrofitInstance
import com.evnelia.data.model.RingtoneModel
import com.evnelia.helper.ContentState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ListViewModel : ViewModel() {
	/**
	 * Starts at Idle until the first request; only this class writes it, and callers get the
	 * read-only view from getState.
	 */
	private val mutableState = MutableStateFlow<ContentState>( ContentState.Idle )
	private val state = mutableState.asStateFlow()

	fun getState(): StateFlow<ContentState> = state

	fun getAllRingtonesByCategory(
			categoryKey: String,
	): Job = viewModelScope.launch( Dispatchers.IO ) {
		// Set before the request is enqueued, so Loading always comes before that request's
		// result.
		mutableState.value = ContentState.Loading
		RetrofitInstance.api.getRingtonesByCategory( categoryKey ).enqueue(
				object : Callback<List<RingtoneModel>> {
					override fun onFailure(
							call: Call<List<RingtoneModel>>,
							t: Throwable,
					) {
						// A null throwable message becomes the text "null" through toString.
						mutableState.value = ContentState.Error( t.message.toString() )
					}

					override fun onResponse(
							call: Call<List<RingtoneModel>>,
							response: Response<List<RingtoneModel>>,
					) {
						// An unsuccessful response or an empty body ends in the Error state.
						if ( response.isSuccessful && response.body() != null ) {
							response.body()?.let { list ->
								// Keep only the first ringtone for each URL
								val urlSet = hashSetOf<String>()
								val uniqueList = arrayListOf<RingtoneModel>()
								list.forEach {
									// add returns false for a URL already in the set, so for URLs
									// a, b, a the first two items are kept in server order and the
									// third is dropped.
									if ( urlSet.add( it.ringtoneUrl ) ) {
										uniqueList.add( it )
									}
								}
								mutableState.value = ContentState.RingtoneSuccess( uniqueList )
							}
						} else {
							// Only the status code goes into the text, e.g. "HTTP 404"; a
							// successful code with a null body is reported the same way, e.g.
							// "HTTP 200".
							mutableState.value = ContentState.Error( "HTTP ${response.code()}" )
						}
					}
				}
		)
	}
}
