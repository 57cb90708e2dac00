// Stand-in for Firebase Analytics' Kotlin entry point `Firebase.analytics` (firebase-analytics,
// main module since BoM 32.5), which is not served here.
@file:JvmName("FirebaseAnalyticsKtx")

package com.google.firebase.analytics

import com.google.firebase.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(null)
