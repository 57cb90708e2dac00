package com.prisanex.api

import N9.a_2
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.github.lanvotor.utils.AdUtils
import com.prisanex.utils.DownloadHelper
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import net.prisanex.WallpaperApi

@SuppressLint("StaticFieldLeak")
object RetrofitInstance {

    private var appContext: Context? = null

    private var adsEnabled: Boolean = false

    private val retrofit by lazy {
        val builder = OkHttpClient.Builder()
        // Built once on first access to api, so init must have stored an Activity by then or this
        // cast throws. Later init calls do not rebuild the client.
        if (AdUtils.isDebugMode(appContext as Activity)) {
            builder.a(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            })
        }
        val okHttpClient = builder
            .c()

        // Unlike CustomRetrofitInstance, this client uses a fixed host and sets no extra headers.
        Retrofit.Builder()
            .baseUrl("https://pixabay.com/")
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

}
