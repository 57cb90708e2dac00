/*
 * A request passes from download through RequestBuilder.build to DownloadRequest.start, which
 * queues runDownload on a two-thread pool and posts the result back through a main-looper Handler.
 * The OkHttpClient, the pool and the Handler are created on first use and shared by every request,
 * so at most two downloads run at once and the rest wait in the queue.
 */
package downloader

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Downloads a URL into a file: `Downloader.download(url, dirPath, fileName).build().start(listener)`.
 * The body is written to a temporary file first and renamed when complete, so a failed download
 * never leaves a half-written file under the final name. The listener runs on the main thread.
 */
object Downloader {
    private val client by lazy { OkHttpClient() }
    private val executor: ExecutorService by lazy { Executors.newFixedThreadPool(2) }
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun download(url: String, dirPath: String, fileName: String): RequestBuilder =
        RequestBuilder(url, dirPath, fileName)

    class RequestBuilder internal constructor(
        private val url: String,
        private val dirPath: String,
        private val fileName: String
    ) {
        fun build(): DownloadRequest = DownloadRequest(url, dirPath, fileName)
    }

    class DownloadRequest internal constructor(
        val url: String,
        val dirPath: String,
        val fileName: String
    ) {
        fun start(listener: FileDownloadListener) {
            executor.execute {
                // Null means the file is in place under its final name.
                val error = runDownload()
                mainHandler.post {
                    if (error == null) listener.onDownloadComplete() else listener.onError(error)
                }
            }
        }

        private fun runDownload(): DownloadError? {
            val dir = File(dirPath)
            val target = File(dir, fileName)
            val temp = File(dir, "$fileName.part")
            return try {
                dir.mkdirs()
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) {
                        // This return leaves runDownload from inside the inline use block, so the
                        // response is still closed; a 404, for example, gives DownloadError("HTTP
                        // 404", 404).
                        return DownloadError("HTTP ${response.code}", response.code)
                    }
                    temp.outputStream().use { out -> body.byteStream().copyTo(out) }
                }
                // Deleting first keeps the rename from depending on whether renameTo replaces an
                // existing file.
                if (target.exists()) target.delete()
                if (!temp.renameTo(target)) DownloadError("cannot write ${target.path}") else null
            } catch (e: Exception) {
                temp.delete()
                // An exception without a message is reported by its class name, for example
                // SocketTimeoutException.
                DownloadError(e.message ?: e.javaClass.simpleName)
            }
        }
    }
}
