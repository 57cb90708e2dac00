// Stand-in for firebase-common-ktx's entry object `com.google.firebase.ktx.Firebase`, which is not
// served here.
package com.google.firebase.ktx

object Firebase
