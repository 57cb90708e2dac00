/*
 * Declares Retrofit suspending GET calls: a paged photo search filtered by query, category and
 * language, and a wallpaper list fetched by type.
 */
package net.prisanex

import com.prisanex.model.WallpaperResponse
import com.prisanex.model.WpContentModel

import retrofit2.http.GET
import retrofit2.http.Query

interface WallpaperApi {
    /**
     * Each argument becomes a query parameter, and safesearch is sent as true unless the caller
     * passes false.
     */
    @GET("api/")
    suspend fun getPhotosByCategory(
        @Query("q") query: String,
        @Query("key") key: String,
        @Query("category") category: String,
        @Query("lang") lang: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("safesearch") safesearch: Boolean = true
    ): WallpaperResponse

    @GET("v1/wallpaper")
    suspend fun getWallpapers(
        @Query("type") type: String
    ): List<WpContentModel>

}
