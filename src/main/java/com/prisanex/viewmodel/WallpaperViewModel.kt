package com.prisanex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prisanex.model.WpContentModel
import setup.WpInitModel

class WallpaperViewModel : ViewModel() {
    private val _wpContents = MutableLiveData<List<WpContentModel>>()
    private val _initWp = MutableLiveData<WpInitModel>()
    private val _loading = MutableLiveData<Boolean>()
    private val _initDone = MutableLiveData<Boolean>()

    val loading: LiveData<Boolean> get() = _loading

    val initDone: MutableLiveData<Boolean> get() = _initDone

    val initWp: LiveData<WpInitModel> get() = _initWp

    val wpContents: LiveData<List<WpContentModel>> get() = _wpContents

    /**
     * These setters assign value directly, which LiveData only allows on the main thread.
     */
    fun setInitDone() {
        _initDone.value = true
    }

    fun setLoading(value: Boolean) {
        _loading.value = value
    }

    fun setInitWp(initWp: WpInitModel) {
        _initWp.value = initWp
    }

    fun setWpContents(list: List<WpContentModel>) {
        _wpContents.value = list
    }
}
