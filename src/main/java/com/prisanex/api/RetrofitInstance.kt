package com.prisanex.api

import android.annotation.SuppressLint
import android.content.Context
import com.github.lanvotor.utils.AdUtils
import com.prisanex.utils.DownloadHelper
import com.utils.UrlProvider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import net.prisanex.WallpaperApi

@SuppressLint("StaticFieldLeak")
object RetrofitInstance {

    private var appContext: Context? = null

    private var networkAvailable: Boolean = false

    private val retrofit by lazy {
        val builder = OkHttpClient.Builder()
        // Built once on first access to api, so init must have stored a context by then or this
        // throws. Later init calls do not rebuild the client.
        if (AdUtils.isDebugMode(appContext!!)) {
            builder.addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            })
        }
        val okHttpClient = builder
            .build()

        // Unlike CustomRetrofitInstance, this client sets no extra headers. The Pixabay-shaped
        // search lives under the same base-URL setting as every other server (ApiConfig).
        Retrofit.Builder()
            .baseUrl(UrlProvider.getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    val api by lazy {
        retrofit.create(WallpaperApi::class.java)
    }

    /**
     * Must be called before [api] is first used. Only the application context is kept.
     */
    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
        networkAvailable = DownloadHelper.isNetworkAvailable(context)

    }

}
