package com.utils

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

object FileUriUtils {

    // Returns the MIME subtype for the url's extension, or the text after the first dot when the type is unknown.
    @JvmStatic
    fun getMimeSubtype(url: String?): String {
        if (url == null) return ""
        val ext = MimeTypeMap.getFileExtensionFromUrl(url)
        if (ext != null) {
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
            if(mimeType != null){
                // The subtype is the text after the slash, so "image/png" gives "png".
                return mimeType.substring(mimeType.indexOf("/") + 1, mimeType.length)
            }
        }
        // Fallback takes everything after the first dot, so "a.tar.gz" gives "tar.gz". With no
        // dot, indexOf returns -1 and the whole url is returned.
        return url.substring(url.indexOf(".") + 1)
    }


    // Returns null when the file provider cannot serve the file.
    @JvmStatic
    fun getFileUri(context: Context, file: File): Uri? {
        return try {
            // The authority must match the provider declared as package name plus ".fileprovider".
            // A file outside its configured paths throws.
            FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                file
            )
        } catch (e: Throwable) {
            null
        }
    }
}
