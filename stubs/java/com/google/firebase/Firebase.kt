// Stand-in for firebase-common's Kotlin entry object `com.google.firebase.Firebase`, which is not
// served here.
package com.google.firebase

object Firebase
