package com.utils

/**
 * The one setting for every backend the app reads (radio directory, ringtone catalogue, image
 * search, wallpaper server, "our apps" list): the Java system property `app.server.url`. It
 * defaults to the local stub server, so no run reaches an outside address unless told to.
 */
object ApiConfig {
    const val BASE_URL_PROPERTY = "app.server.url"
    const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

    /** The server base URL, always ending with "/". */
    @JvmStatic
    fun getBaseUrl(): String {
        val url = System.getProperty(BASE_URL_PROPERTY)?.trim().takeUnless { it.isNullOrEmpty() }
            ?: DEFAULT_BASE_URL
        return if (url.endsWith("/")) url else "$url/"
    }
}
