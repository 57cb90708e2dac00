package com.utils

import android.content.Intent

/**
 * The service-side name of [AppUtils.prepareIntent].
 */
object IntentUtils {
    @JvmStatic
    fun prepareIntent(intent: Intent?) = AppUtils.prepareIntent(intent)
}
