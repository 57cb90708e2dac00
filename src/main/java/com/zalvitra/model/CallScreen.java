package com.zalvitra.model;

import android.content.Context;

import com.zalvitra.util.ViewBindings;

import java.io.File;
import java.io.Serializable;

/**
 * One call screen: its media (an image or a video) and its thumbnail. Catalogue entries come from
 * the asset catalogue; a gallery pick has only a content:// URL and no id.
 */
public class CallScreen implements Serializable {

    private String id;
    private String url;
    private String thumbnail;
    private String category;
    /** "image" or "video"; when absent, the URL's extension decides. */
    private String type;

    public CallScreen() {
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getCategory() {
        return category;
    }

    public void setImage() {
        type = "image";
    }

    public boolean isVideo() {
        if (type != null) return "video".equals(type);
        return url != null && ViewBindings.isVideoPath(url);
    }

    public boolean isImage() {
        return !isVideo();
    }

    /**
     * The stored file's name: the id (or, for a gallery pick, a name made from its URL) plus the
     * media's extension, which ViewBindings reads to tell videos from images.
     */
    public String getIdForFile() {
        String base = id != null ? id : "gallery_" + Integer.toHexString(String.valueOf(url).hashCode());
        return base + extension();
    }

    private String extension() {
        String path = url == null ? "" : url;
        int query = path.indexOf('?');
        if (query >= 0) path = path.substring(0, query);
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot > slash && path.length() - dot <= 5) return path.substring(dot);
        return isVideo() ? ".mp4" : ".jpg";
    }

    /** Where the preview downloads the media. */
    public File getCacheFile(Context context) {
        return new File(new File(context.getCacheDir(), "callscreens"), getIdForFile());
    }

    /** Where an applied screen's media is kept for the in-call screen. */
    public File getStorageFile(Context context) {
        return new File(new File(context.getFilesDir(), "callscreens"), getIdForFile());
    }

    /** The stored media of an applied screen, by its getIdForFile() value. */
    public static File findFileById(Context context, String idForFile) {
        return new File(new File(context.getFilesDir(), "callscreens"), idForFile);
    }
}
