/*
 * Response entry pairing a link with its apps; @Keep stops shrinkers from removing it.
 */
package com.github.lanvotor.our_apps.model

import androidx.annotation.Keep

@Keep
data class RequestOurApp(val link: String, val apps: List<OurApp> = listOf())
