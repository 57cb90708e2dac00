package com.calteto.data.models

import java.io.Serializable

/** A country of the directory; it is passed to the station list as a navigation argument. */
data class Country(
    val name: String,
    val code: String,
    val stationcount: Int
) : Serializable
