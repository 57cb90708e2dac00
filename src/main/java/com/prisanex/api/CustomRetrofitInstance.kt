package com.prisanex.api

import android.annotation.SuppressLint
import android.content.Context
import com.github.lanvotor.utils.AdUtils
import com.utils.UrlProvider
import com.prisanex.utils.DownloadHelper
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import net.prisanex.WallpaperApi

@SuppressLint("StaticFieldLeak")
object CustomRetrofitInstance {

    private var appContext: Context? = null
    private var networkAvailable: Boolean = false

    private val retrofit by lazy {
        val builder = OkHttpClient.Builder()
        // The lazy block runs once, on first access to api, so init must have stored a context
        // by then or this throws. Later init calls never rebuild the client.
        if (AdUtils.isDebugMode(appContext!!)) {
            builder.addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            })
        }
        // addHeaders runs for every request sent through this client.
        val okHttpClient = builder.addInterceptor { chain -> addHeaders(chain) }
            .build()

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

    /**
     * Every request made by this client carries these two headers, whatever the caller set.
     */
    private fun addHeaders(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()
            .header("Content-Type", "application/json")
            .header("projectId", "YOUR_PROJECT_ID")
        return chain.proceed(requestBuilder.build())
    }


}
