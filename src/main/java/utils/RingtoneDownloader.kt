package utils

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.Executors

/**
 * Downloads a ringtone file into the app's ringtone folder (external files, else internal files)
 * and hands its path to the callback on the main thread. A failed download is logged and the
 * callback is not called.
 */
object RingtoneDownloader {
    private val client by lazy { OkHttpClient() }
    private val executor by lazy { Executors.newSingleThreadExecutor() }
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun ringtoneDir(context: Context): File =
        context.getExternalFilesDir(Environment.DIRECTORY_RINGTONES) ?: File(context.filesDir, "ringtones")

    fun downloadFile(
        context: Context,
        url: String,
        name: String,
        extension: String,
        onDownloaded: (String) -> Unit,
    ) {
        val appContext = context.applicationContext
        executor.execute {
            try {
                val dir = ringtoneDir(appContext).apply { mkdirs() }
                val file = File(dir, "${name.replace('/', '_')}.$extension")
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) {
                        logError("download failed: ${response.code} $url", false)
                        return@execute
                    }
                    file.outputStream().use { out -> body.byteStream().copyTo(out) }
                }
                logMessage("downloaded $url to ${file.absolutePath}")
                mainHandler.post { onDownloaded(file.absolutePath) }
            } catch (e: Exception) {
                logError("download failed: ${e.message} $url", false)
            }
        }
    }
}
