package downloader

/**
 * Why a download failed: the server's answer ([responseCode] > 0) or a connection/file error.
 */
data class DownloadError(
    val message: String?,
    val responseCode: Int = 0
) {
    val isServerError: Boolean get() = responseCode > 0
}
