package com.prisanex.service

import android.app.Activity
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.view.SurfaceHolder
import java.io.File

/**
 * Live wallpaper that loops the video chosen on the detail screen. [start] keeps a copy of the
 * downloaded video (filesDir/live_wp_video_name.mp4) as the wallpaper's own file, so opening
 * another live item later does not change the wallpaper, and opens the system's live wallpaper
 * preview for this service.
 */
class LiveWpService : WallpaperService() {

    override fun onCreateEngine(): Engine = VideoEngine()

    private inner class VideoEngine : Engine() {
        private var player: MediaPlayer? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            val file = wallpaperFile(this@LiveWpService)
            if (!file.exists()) {
                Log.d(TAG, "no live wallpaper video at ${file.path}")
                return
            }
            try {
                player = MediaPlayer().apply {
                    setSurface(holder.surface)
                    setDataSource(file.absolutePath)
                    isLooping = true
                    setVolume(0f, 0f)
                    setOnPreparedListener { if (isVisible) it.start() }
                    prepareAsync()
                }
            } catch (e: Exception) {
                Log.d(TAG, "cannot play ${file.path}: $e")
                release()
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            val player = player ?: return
            try {
                if (visible) player.start() else if (player.isPlaying) player.pause()
            } catch (e: IllegalStateException) {
                // Not prepared yet; onPrepared starts it when visible.
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            release()
            super.onSurfaceDestroyed(holder)
        }

        override fun onDestroy() {
            release()
            super.onDestroy()
        }

        private fun release() {
            player?.release()
            player = null
        }
    }

    companion object {
        private const val TAG = "wp_myApp"
        /** Where the detail screen saves the live item's video. */
        const val DOWNLOADED_VIDEO_NAME = "live_wp_video_name.mp4"
        private const val WALLPAPER_VIDEO_NAME = "live_wp_current.mp4"

        fun wallpaperFile(context: Context): File = File(context.filesDir, WALLPAPER_VIDEO_NAME)

        /**
         * Takes the downloaded video as the wallpaper's video and opens the live wallpaper
         * preview of this service (the general live wallpaper chooser where the preview is
         * missing). Does nothing without a context or a downloaded video.
         */
        @JvmStatic
        fun start(context: Context?) {
            context ?: return
            val downloaded = File(context.filesDir, DOWNLOADED_VIDEO_NAME)
            if (!downloaded.exists()) {
                Log.d(TAG, "no downloaded live wallpaper video")
                return
            }
            downloaded.copyTo(wallpaperFile(context), overwrite = true)
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    ComponentName(context, LiveWpService::class.java)
                )
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                val chooser = Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)
                if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    context.startActivity(chooser)
                } catch (e2: ActivityNotFoundException) {
                    Log.d(TAG, "no live wallpaper picker: $e2")
                }
            }
        }
    }
}
