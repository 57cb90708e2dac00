package com.calteto.data.models

/** A language of the directory. */
data class Language(
    val name: String,
    val code: String?,
    val stationcount: Int
)
