package com.calteto.network

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import api.StationApi
import com.utils.ApiConfig
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import player.util.PlayerServiceChecks
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holding a Context in an object is what StaticFieldLeak warns about.
 */
@SuppressLint("StaticFieldLeak")
object RetrofitInstance {
    private var appContext: Context? = null

    private val retrofit by lazy {
        val okHttpClient = OkHttpClient.Builder().apply {
            // Checked only once, when retrofit is first built: bodies are logged in debuggable
            // builds.
            if (PlayerServiceChecks.isDebuggable(appContext!!)) {
                val httpLoggingInterceptor = HttpLoggingInterceptor()
                httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                addInterceptor(httpLoggingInterceptor)
            }
            addInterceptor { chain ->
                val request = chain.request().newBuilder()
                    .addHeader("Content-Type", "application/json")
                    .addHeader("projectId", "YOUR_PROJECT_ID")
                    .build()
                chain.proceed(request)
            }
        }.build()

        Retrofit.Builder()
            .baseUrl(ApiConfig.getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    /**
     * Call this before api is first read, because the lazy client build reads appContext. Later
     * calls do not rebuild the client.
     */
    @JvmStatic
    fun setContext(context: Context) {
        appContext = context
    }

    val api: StationApi by lazy {
        retrofit.create(StationApi::class.java)
    }
}
