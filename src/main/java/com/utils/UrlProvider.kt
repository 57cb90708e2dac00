package com.utils

/**
 * The wallpaper module's name for the server base URL; see [ApiConfig].
 */
object UrlProvider {
    @JvmStatic
    fun getBaseUrl(): String = ApiConfig.getBaseUrl()
}
