package downloader

/**
 * Told on the main thread how a [Downloader] request ended.
 */
interface FileDownloadListener {
    fun onDownloadComplete()

    fun onError(error: DownloadError)
}
