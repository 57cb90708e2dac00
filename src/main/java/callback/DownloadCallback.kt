package callback

import downloader.DownloadError

/**
 * Result of DownloadHelper.downloadFile: the saved file's path, or why it failed.
 */
interface DownloadCallback {
    fun onSuccess(path: String)

    fun onError(error: DownloadError?)
}
