package com.github.lanvotor.our_apps.model

import androidx.annotation.Keep

/**
 * One promoted app of the our-apps list; kept from shrinking so the field names match the JSON.
 */
@Keep
data class OurApp(val packageName: String)
