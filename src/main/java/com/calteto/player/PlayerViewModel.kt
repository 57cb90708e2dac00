/*
 * Holds radio playback state as LiveData: the station list, the current station position, a
 * play/stop position and a playing flag. Each setter launches a coroutine on the main dispatcher
 * in viewModelScope, so it may be called from any thread while the value is still set on the main
 * thread. Updates stop once the ViewModel is cleared. Observers see only the read-only LiveData
 * getters.
 */
package com.calteto.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calteto.data.models.Station
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayerViewModel : ViewModel() {
    /**
     * This has no initial value, so observers get nothing until configureIsRadioPlaying is first
     * called.
     */
    private val isPlaying: MutableLiveData<Boolean> = MutableLiveData()
    private val curStationPosition = MutableLiveData<Int>()
    private val playStopPosition = MutableLiveData<Int>()
    private val stationList = MutableLiveData<List<Station>>()

    fun getStationListLiveData(): LiveData<List<Station>> = stationList
    fun getCurStationPositionLiveData(): LiveData<Int> = curStationPosition
    fun getPlayStopPositionLiveData(): LiveData<Int> = playStopPosition
    fun getIsPlayingLiveData(): LiveData<Boolean> = isPlaying

    fun fillCurStationList(list: List<Station>) = viewModelScope.launch(
        Dispatchers.Main) {
        stationList.value = list
    }

    fun configureCurStationPosition(pos: Int) = viewModelScope.launch (
        Dispatchers.Main) {
        curStationPosition.value = pos
    }

    fun configureStationPositionForPlayStop(pos: Int) = viewModelScope.launch(
        Dispatchers.Main
    ) { playStopPosition.value = pos }

    fun configureIsRadioPlaying(isPlaying: Boolean) = viewModelScope.launch(
        Dispatchers.Main
    ) { this@PlayerViewModel.isPlaying.value = isPlaying }
}
