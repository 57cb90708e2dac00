/*
 * Extension helpers for decoding a file into a screen-sized bitmap, checking live wallpaper
 * support, debug logging, observing connectivity as a Flow, and showing styled toasts or a
 * snackbar. networkAvailableFlow connects ConnectivityCallback to the flow's channel and
 * unregisters it once collection stops.
 */
package com.prisanex.utils

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import toasts.StyledToast

/**
 * The receiver string is a file path; the result is null when decoding fails, otherwise
 * ScreenUtils rescales the bitmap to the current screen width and height.
 */
fun String.loadScaledBitmap(context: Context): Bitmap? {
    val bitmap = BitmapFactory.decodeFile(this)
    val height = ScreenUtils.getScreenHeight(context)
    val width = ScreenUtils.getScreenWidth(context)
    return bitmap?.let { ScreenUtils.scaleBitmap(it, width, height) }
}

fun Activity.supportsLiveWallpaper(): Boolean {
    val wallpaperManager = getSystemService(Context.WALLPAPER_SERVICE) as WallpaperManager
    // isSetWallpaperAllowed exists only from API 24, so older devices are treated as allowing the
    // change.
    val isWallpaperChangeSupported = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        wallpaperManager.isSetWallpaperAllowed
    } else {
        true
    }
    val isWallpaperSupported = wallpaperManager.isWallpaperSupported
    val hasLiveWallpaperFeature = packageManager.hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER)
    return hasLiveWallpaperFeature && isWallpaperSupported && isWallpaperChangeSupported
}

fun logDebug(message: String): Int {
    return Log.d("wp_myApp", message)
}

/**
 * Nothing is emitted until the system calls back, then one value per network event; with several
 * networks, losing one emits false even while another stays up.
 */
fun Context.networkAvailableFlow(): Flow<Boolean> = callbackFlow {
    val callback = ConnectivityCallback(this)
    val connectivityManager = this@networkAvailableFlow.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()
    connectivityManager.registerNetworkCallback(networkRequest, callback)
    // Keeps the flow open until cancellation, then unregisters so the callback does not outlive
    // the collector.
    awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
}

fun Context.showToast(message: String) {
    StyledToast.makeDefault(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.showErrorToast(message: String) {
    StyledToast.makeError(this, message, Toast.LENGTH_SHORT).show()
}

fun View.showSnackbar(message: String) {
    Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show()
}

fun Context.showWarningToast(message: String) {
    StyledToast.makeWarning(this, message, Toast.LENGTH_SHORT).show()
}
