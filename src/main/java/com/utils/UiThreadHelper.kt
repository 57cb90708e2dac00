package com.utils

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Hands out the main-thread Handler, so work started on any thread can continue on the UI thread.
 */
object UiThreadHelper {
    private var handler: Handler? = null

    @JvmStatic
    fun getHandler(context: Context?): Handler {
        val current = handler
        if (current != null && current.looper == Looper.getMainLooper()) return current
        return Handler(Looper.getMainLooper()).also { handler = it }
    }

    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run()
        else getHandler(null).post(runnable)
    }
}
