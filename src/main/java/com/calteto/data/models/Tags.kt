package com.calteto.data.models

/** A tag of the directory. */
data class Tags(
    val name: String,
    val stationcount: Int
)
