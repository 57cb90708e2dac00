/*
 * Builds the Retrofit client for the our-apps list and hands out calls for this app's package. The
 * companion keeps one service, tied to the base URL it was built for, and rebuilds it when
 * ApiConfig reports another URL. service() only creates the Call, which runs once the caller
 * executes or enqueues it.
 */
package com.github.lanvotor.our_apps

import android.content.Context
import com.github.lanvotor.our_apps.model.RequestOurApp
import com.utils.ApiConfig
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The "our apps" cross-promotion list, read from the app server ([ApiConfig.getBaseUrl]) at
 * GET ourapps/list?package=<this app's package>.
 */
class ApiProvider private constructor(private val context: Context) {

    interface OurAppsService {
        @GET("ourapps/list")
        fun ourApps(@Query("package") packageName: String): Call<List<RequestOurApp>>
    }

    fun service(): Call<List<RequestOurApp>> = api.ourApps(context.packageName)

    companion object {
        private var retrofitFor: String? = null
        private var cachedApi: OurAppsService? = null

        private val api: OurAppsService
            @Synchronized get() {
                val baseUrl = ApiConfig.getBaseUrl()
                // The cached service is reused only while the URL matches. With base URLs A, then
                // B, then A, each switch builds a new service, since only one is kept.
                cachedApi?.let { if (retrofitFor == baseUrl) return it }
                return Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(OurAppsService::class.java)
                    .also {
                        cachedApi = it
                        retrofitFor = baseUrl
                    }
            }

        @JvmStatic
        fun create(context: Context): ApiProvider = ApiProvider(context.applicationContext ?: context)
    }
}
