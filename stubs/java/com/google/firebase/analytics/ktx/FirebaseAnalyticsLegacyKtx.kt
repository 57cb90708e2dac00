// Stand-in for the older firebase-analytics-ktx entry point `Firebase.analytics`, which is not
// served here.
@file:JvmName("FirebaseAnalyticsLegacyKtx")

package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(null)
