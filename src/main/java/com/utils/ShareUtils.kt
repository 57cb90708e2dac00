/*
 * Builds ACTION_SEND intents and opens them in the system share chooser. Files go from a path
 * through FileUriUtils.getFileUri to a content uri, the path's extension picks a wildcard MIME
 * type, and shareUri sends it. shareApp instead sends the store link as plain text. When no uri
 * can be made, no intent is started.
 */
package com.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import java.io.File

class ShareUtils {
    companion object {
        private fun isAudio(ext: String): Boolean {
            // Matching is exact against the lowercased file extension.
            return ext == "3gpp" || ext == "mpeg-4" || ext == "aac" || ext == "mp3" || ext == "m4a"
        }

        private fun isVideo(ext: String): Boolean {
            return ext == "mp4"
        }

        private fun isImage(ext: String): Boolean {
            return ext == "jpg" || ext == "png" || ext == "gif" || ext == "jpeg" || ext == "webp"
        }

        /**
         * With a null packageName the chooser lists every matching app; a non-null one limits the
         * intent to that app.
         */
        fun shareUri(
            context: Context,
            uri: Uri?,
            mimeType: String = "image/*",
            packageName: String? = null,
            shareText: String? = null
        ) {
            // A null uri, for example when the file provider cannot serve the file, returns
            // without starting anything.
            if (uri == null) return
            val intent = Intent()
            intent.apply {
                putExtra(Intent.EXTRA_STREAM, uri)
                shareText?.let { putExtra(Intent.EXTRA_TEXT, shareText) }
                // The grant flags let the receiving app open the content uri without holding
                // storage permissions itself.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                action = Intent.ACTION_SEND
                setPackage(packageName)
                // Data and type are set together because setType on its own clears the data and
                // setData on its own clears the type.
                setDataAndType(uri, mimeType)
            }
            context.startActivity(
                Intent.createChooser(
                    intent,
                    context.getString(R.string.common_string_share)
                )
            )
        }

        /** Shares the app's store page as text. */
        fun shareApp(context: Context) {
            // The link is built from this app's own package name.
            val link = "https://play.google.com/store/apps/details?id=" + context.packageName
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, link)
            }
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.common_string_share)))
        }

        /** Shares the image file at [filePath] through the app's file provider. */
        fun shareImage(context: Context, filePath: String) {
            shareUri(context, FileUriUtils.getFileUri(context, File(filePath)), "image/*")
        }

        fun shareFile(context: Context, filePath: String) {
            shareFileWithPackage(context, filePath, null)
        }

        fun shareFileWithPackage(
            context: Context,
            filePath: String,
            packageName: String?,
        ) {
            val uri = FileUriUtils.getFileUri(context, File(filePath))
            // The extension comes from the path, not from the content uri. A MIME subtype would
            // not do: mp3 gives "mpeg" and m4a gives "mp4", the same as an mp4 video.
            val ext = File(filePath).extension.lowercase()
            Log.d("shareFile2", "shareFile: uri:$uri")
            Log.d("shareFile2", "shareFile: ext:$ext")
            // A null uri means nothing is shared and nothing is shown to the user.
            uri?.let {
                val mimeType =
                    if (isImage(ext)) "image/*"
                    else if (isVideo(ext)) "video/*"
                    else if (isAudio(ext)) "audio/*"
                    else "application/*"
                Log.d("shareFile2", "mimeType: mimeType:$ext")
                shareUri(context, it, mimeType, packageName)
            }
        }
    }
}
