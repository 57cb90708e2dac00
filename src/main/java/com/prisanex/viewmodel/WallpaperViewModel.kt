package com.prisanex.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.prisanex.model.WpContentModel
import model.WpInitModel
import java.util.concurrent.atomic.AtomicBoolean

class WallpaperViewModel : ViewModel() {
    private val _wallpapers = MutableLiveData<List<WpContentModel>>()
    private val _initModel = MutableLiveData<WpInitModel>()
    private val _loading = MutableLiveData<Boolean>()
    private val _initDone = MutableLiveData<Boolean>()
    // Back events are delivered once: a view re-created later must not act on an old press.
    private val _backPressed = OneShotLiveData<Boolean>()
    private val _backClicked = OneShotLiveData<Boolean>()

    val loading: LiveData<Boolean> get() = _loading

    val initDone: MutableLiveData<Boolean> get() = _initDone

    val initModel: LiveData<WpInitModel> get() = _initModel

    /**
     * The list that the detail screen pages through: the one shown where the item was tapped.
     */
    val wallpapers: LiveData<List<WpContentModel>> get() = _wallpapers

    /**
     * Back on the home destination (MainFragment decides: tab 1 returns to tab 0, tab 0 closes).
     */
    val backPressed: LiveData<Boolean> get() = _backPressed

    /**
     * Back on the intercepted destination (the detail screen).
     */
    val backClicked: LiveData<Boolean> get() = _backClicked

    /**
     * These setters assign value directly, which LiveData only allows on the main thread.
     */
    fun setInitDone() {
        _initDone.value = true
    }

    fun setLoading(value: Boolean) {
        _loading.value = value
    }

    fun setInitModel(initModel: WpInitModel) {
        _initModel.value = initModel
    }

    fun submitList(list: List<WpContentModel>) {
        _wallpapers.value = list
    }

    fun requestExit() {
        _backPressed.value = true
    }

    fun setBackClicked(clicked: Boolean) {
        _backClicked.value = clicked
    }

    /**
     * Hands each value to one observer once; observers added later do not get it again.
     */
    private class OneShotLiveData<T> : MutableLiveData<T>() {
        private val pending = AtomicBoolean(false)

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            super.observe(owner) { value ->
                if (pending.compareAndSet(true, false)) observer.onChanged(value)
            }
        }

        override fun setValue(value: T?) {
            pending.set(true)
            super.setValue(value)
        }
    }
}
