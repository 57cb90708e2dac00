/*
 * Declares the catalogue's two GET calls; each returns a Retrofit Call that the caller must
 * execute or enqueue.
 */
package com.evnelia.api

import com.evnelia.data.model.CategoryModel
import com.evnelia.data.model.RingtoneModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The ringtone catalogue, relative to RetrofitInstance's base URL (<server>/ringtone/).
 */
interface RingtoneApi {
    @GET("categories")
    fun getCategories(): Call<List<CategoryModel>>

    /**
     * Retrofit URL-encodes the key into the query, e.g. key abc requests ringtones?category=abc.
     */
    @GET("ringtones")
    fun getRingtonesByCategory(@Query("category") categoryKey: String): Call<List<RingtoneModel>>
}
