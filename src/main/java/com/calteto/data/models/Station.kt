package com.calteto.data.models

/**
 * One station of the directory, as the station API returns it. A data class, so favourites and
 * recents match a station by value.
 */
data class Station(
    val name: String,
    val url: String,
    val url_resolved: String,
    val favicon: String?,
    val country: String?
)
