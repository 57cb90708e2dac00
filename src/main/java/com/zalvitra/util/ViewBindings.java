/*
 * Static helpers that push call state onto views: Glide images, looping local video, status text,
 * visibility, Lottie animations and a call timer. Images and videos are told apart by guessing the
 * MIME type from the file name. Because of this, loadImage and playVideo can both be given the
 * same file, and only the matching one acts.
 */
package com.zalvitra.util;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.zalvitra.service.CallManager;
import com.zalvitra.view.FullScreenVideoView;
import com.zalvitra.view.TimerTextView;

import java.io.File;
import java.net.URLConnection;

import res.StringRes;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class ViewBindings {

    
    /**
     * A video path is skipped, so Glide only receives images. A null file clears the view, so a
     * call without a screen keeps no earlier call's image.
     */
    public static void loadImage(ImageView imageView, File file) {
        if (file == null) {
            Glide.with(imageView.getContext()).clear(imageView);
            return;
        }
        if (isVideoPath(file.getPath())) {
            return;
        }

        Glide.with(imageView.getContext())
                .load(file)
                .into(imageView);
    }

    
    /**
     * Does nothing for a null or non-video file, or while the view is already playing, so repeated
     * calls do not restart the video. Looping is set in the prepared listener because the player
     * exists only then.
     */
    public static void playVideo(FullScreenVideoView videoView, File file) {
        if (file == null || !isVideoPath(file.getPath())) {
            return;
        }
        if (videoView.isPlaying()) {
            return;
        }
        videoView.setVisibility(View.VISIBLE);
        videoView.setVideoURI(Uri.fromFile(file));
        videoView.setOnPreparedListener(mp -> mp.setLooping(true));
        videoView.start();
        videoView.requestFocus();
    }

    
    public static void loadImageUrl(ImageView imageView, String url) {
        if (url == null) {
            return;
        }

        // A 500 px corner radius makes a square image up to 1000 px wide fully round.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(500)))
                .into(imageView);
    }

    
    public static boolean isVideoFile(File file) {
        if (file == null) {
            return false;
        }
        return isVideoPath(file.getPath());
    }

    
    /**
     * Goes by the extension alone: "clip.mp4" gives video/mp4 and "a.png" gives image/png. A path
     * without a known extension yields null and counts as not a video.
     */
    public static boolean isVideoPath(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("video");
    }

    
    public static void setStatusText(TextView textView, CallManager.Status status) {
        if (status == null) {
            return;
        }

        // A status without a case here leaves the text as it was.
        switch (status) {
            case RINGING:
                textView.setText(StringRes.cc_status_ringing);
                break;
            case CONNECTING:
                textView.setText(StringRes.cc_status_connecting);
                break;
            case DIALING:
                textView.setText(StringRes.cc_status_dialing);
                break;
            case ACTIVE:
                textView.setText(StringRes.cc_status_active);
                break;
            case DISCONNECTED:
                textView.setText(StringRes.cc_status_disconnected);
                break;
        }
    }

    
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    
    public static void playLottie(LottieAnimationView lottieView, int resourceId) {
        // A resource id of 0 means no animation, and the view is left unchanged.
        if (resourceId != 0) {
            lottieView.setAnimation(resourceId);
            lottieView.playAnimation();
        }
    }

    
    public static void updateTimer(TimerTextView chronometer, CallManager.Status status) {
        // Other statuses and null leave the timer running or stopped as it was.
        if (CallManager.Status.DISCONNECTED.equals(status)) {
            chronometer.stop();
        } else if (CallManager.Status.ACTIVE.equals(status)) {
            chronometer.start();
        }
    }
}
