package api

import com.calteto.data.models.Country
import com.calteto.data.models.Language
import com.calteto.data.models.Station
import com.calteto.data.models.Tags
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The station directory. Paths are relative to the server base URL from com.utils.ApiConfig. A null filter is left
 * out of the query; page counts from 0, in pages of limit stations.
 */
interface StationApi {

    @GET("radio/stations")
    suspend fun getStations(
        @Query("countrycode") countryCode: String?,
        @Query("language") language: String?,
        @Query("tag") tag: String?,
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): List<Station>

    @GET("radio/countries")
    suspend fun getCountries(): Response<List<Country>>

    @GET("radio/languages")
    suspend fun getLanguages(): Response<List<Language>>

    @GET("radio/tags")
    suspend fun getTags(): Response<List<Tags>>
}
