package com.prisanex.api

import N9.a_2
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.github.lanvotor.utils.AdUtils
import com.utils.UrlProvider
import com.prisanex.utils.DownloadHelper
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import net.prisanex.WallpaperApi

@SuppressLint("StaticFieldLeak")
object CustomRetrofitInstance {

    private var appContext: Context? = null
    private var adsEnabled: Boolean = false

    private val retrofit by lazy {
        val builder = OkHttpClient.Builder()
        // The lazy block runs once, on first access to api, so init must have stored an Activity
        // by then or this cast throws. Later init calls never rebuild the client.
        if (AdUtils.isDebugMode(appContext as Activity)) {
            builder.a(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            })
        }
        // addHeaders runs for every request sent through this client.
        val okHttpClient = builder.b { chain -> addHeaders(chain) }
            .c()

        Retrofit.Builder()
            .baseUrl(UrlProvider.getBaseUrl())
            .b(a_2.f())
            .g(okHttpClient)
            .e()
    }

    val api by lazy {
        retrofit.create(WallpaperApi::class.java)
    }

    /**
     * Must be called with an Activity before [api] is first used.
     */
    @JvmStatic
    fun init(context: Context) {
        appContext = context
        adsEnabled = DownloadHelper.isNetworkAvailable(context)

    }

    /**
     * Every request made by this client carries these two headers, whatever the caller set.
     */
    private fun addHeaders(chain: Interceptor.Chain): Response {
        val original = chain.D()
        val requestBuilder = original.i()
            .a("Content-Type", "application/json")
            .a("projectId", "YOUR_PROJECT_ID")
        return chain.proceed(requestBuilder.b())
    }


}
