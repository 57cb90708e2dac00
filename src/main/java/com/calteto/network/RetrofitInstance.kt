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

/**
 * Holding a Context in an object is what StaticFieldLeak warns about.
 */
@SuppressLint("StaticFieldLeak")
object RetrofitInstance {
    private var appContext: Context? = null

    private val retrofit by lazy {
        val okHttpClient = OkHttpClient.Builder().apply {
            // Checked only once, when retrofit is first built. Starting or stopping the player
            // service later does not change this client.
            if (PlayerServiceChecks.isPlayerServiceRunning(appContext as Activity)) {
                val httpLoggingInterceptor = HttpLoggingInterceptor()
                httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                a(httpLoggingInterceptor)
            }
            b { chain ->
                val request = chain.request().newBuilder()
                    .a("Content-Type", "application/json")
                    .a("projectId", "YOUR_PROJECT_ID")
                    .build()
                chain.proceed(request)
            }
        }.build()

        Retrofit.Builder()
            .c(ApiConfig.getBaseUrl())
            .b(N9.a_2.f())
            .g(okHttpClient)
            .build()
    }

    /**
     * Call this with an Activity before api is first read, because the lazy client build casts
     * appContext. Later calls do not rebuild the client.
     */
    @JvmStatic
    fun setContext(context: Context) {
        appContext = context
    }

    val api: StationApi by lazy {
        retrofit.create(StationApi::class.java)
    }
}
