/*
 * Handles the live video download for DetailFragment: on success it hides the progress bar, then
 * shows the VideoView and starts it on the downloaded file; on error it only logs.
 */
package com.prisanex.fragment

import android.view.View
import com.prisanex.utils.logDebug
import callback.DownloadCallback
import downloader.DownloadError

class VideoDownloadCallback(val fragment: DetailFragment) : DownloadCallback {
    override fun onSuccess(path: String) {
        fragment.progressBar.visibility = View.GONE
        fragment.videoView.visibility = View.VISIBLE
        fragment.videoView.apply {
            setVideoPath(path)
            start()
            requestFocus()
            // Looping and the bottom bar wait until the player is prepared.
            setOnPreparedListener { mediaPlayer ->
                mediaPlayer.isLooping = true
                fragment.bottomLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun onError(error: DownloadError?) {
        logDebug("configureVideoView downloadFailed error:$error")
    }
}
