/*
 * Groups download and network helpers. A storage-permission request runs a lambda only when the
 * permission is granted. A direct download through Downloader reports the full file path on
 * success. A DownloadManager enqueue saves a .jpg into the public Downloads folder and registers a
 * completion receiver again. isNetworkAvailable checks the active network's transports. The object
 * holds no state, and callers supply the callbacks and the receiver.
 */
package com.prisanex.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import callback.DownloadCallback as DownloadResultListener
import downloader.DownloadError
import downloader.Downloader
import downloader.FileDownloadListener
import java.io.File
import permissionrequest.PermissionRequest
import permissions.PermissionListener
import resources.Strings

object DownloadHelper {

    /**
     * PermissionCallback ignores a denial, so in that case permissionGranted never runs and the
     * caller gets no signal.
     */
    fun requestStoragePermission(permissionGranted: () -> Unit) {
        PermissionRequest.builder()
            .listener(PermissionCallback(permissionGranted))
            .message(Strings.permissionMessage)
            .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).request()
    }

    fun downloadFile(
        dirPath: String,
        url: String,
        tempName: String,
        onDownloadListener: DownloadResultListener
    ) {
        // tempName is the file name inside dirPath; on completion DownloadCallback joins them, so
        // dirPath /data/x and tempName a.jpg are reported as /data/x/a.jpg.
        Downloader.download(url, dirPath, tempName).build().start(
            DownloadCallback(dirPath, tempName, onDownloadListener)
        )
    }

    fun enqueueDownload(
        activity: Activity,
        downloadUrl: String,
        name: String,
        receiver: BroadcastReceiver
    ) {
        val downloadManager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri: Uri = Uri.parse(downloadUrl)
        val request: DownloadManager.Request = DownloadManager.Request(uri)
        with(request) {
            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            setAllowedOverRoaming(false)
            // The same name is used, with .jpg appended, as both the notification title and the
            // file name, so name sunset is saved as Downloads/sunset.jpg.
            setTitle("$name.jpg")
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "$name.jpg")
        }

        downloadManager.enqueue(request)
        // The receiver is registered on every call, so a registration left from an earlier
        // download is dropped first; otherwise each completion would be reported once per call.
        // RECEIVER_NOT_EXPORTED keeps other apps from sending to it.
        try {
            activity.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            // Not registered yet.
        }
        // androidx.core 1.6.0 has no ContextCompat.registerReceiver with flags, so the platform
        // call is used; the flag exists from API 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(
                receiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            activity.registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        }
    }

    /**
     * Adapts a plain lambda to the library's PermissionListener interface.
     */
    class PermissionCallback(
        private val permissionGranted: () -> Unit
    ) : PermissionListener {
        override fun onGranted() {
            permissionGranted()
        }

        override fun onDenied(deniedPermissions: List<String>) = Unit
    }

    /**
     * Bridges the downloader library's listener to the caller's DownloadResultListener, turning
     * completion into a full file path.
     */
    class DownloadCallback(
        private val dirPath: String,
        private val tempName: String,
        private val onDownloadListener: DownloadResultListener
    ) : FileDownloadListener {
        override fun onError(error: DownloadError) {
            logDebug("downloadFileToInternalStorage onError: $error")

            onDownloadListener.onError(error)
        }

        override fun onDownloadComplete() {
            val filePath = dirPath + File.separator + tempName
            onDownloadListener.onSuccess(filePath)
        }
    }
    @SuppressLint("MissingPermission")
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Having no active network, or no readable capabilities for it, counts as offline.
        val network = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        // Only the Wi-Fi, cellular and Ethernet transports count, so a network with only a
        // Bluetooth transport returns false; a matching transport does not prove that the internet
        // can be reached.
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true // Wi-Fi connected
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true // Mobile data connected
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true // Ethernet connected
            else -> false
        }
    }
}
