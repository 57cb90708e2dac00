package com.evnelia.api

import android.content.Context
import com.utils.ApiConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The catalogue client, at "ringtone/" under the app's one server setting (com.utils.ApiConfig,
 * system property app.server.url; the local stub server by default). RingtoneActivity calls init
 * before any screen asks for api.
 */
object RetrofitInstance {
    private const val CATALOGUE_PATH = "ringtone/"
    private var baseUrl: String? = null
    private var client: RingtoneApi? = null

    @Suppress("UNUSED_PARAMETER")
    fun init(context: Context) {
        val url = ApiConfig.getBaseUrl() + CATALOGUE_PATH
        if (url == baseUrl && client != null) return
        baseUrl = url
        client = Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(RingtoneApi::class.java)
    }

    val api: RingtoneApi
        get() = client ?: throw IllegalStateException("RetrofitInstance.init was not called")
}
