/*
 * Copies local files, and downloads a URL or content uri into a file on a background pool thread,
 * reporting the Boolean outcome on the main thread. Callers set the pre-step and the result
 * callback through the chained setters before calling download. download posts the pre-step to the
 * main looper, then fills the target file on a worker thread and posts true or false.
 */
package com.zalvitra.util;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.channels.FileChannel;

import androidx.core.os.HandlerCompat;
import androidx.core.util.Consumer;

public class FileDownloader {

    /**
     * An async handler on the main looper, so posted callbacks run on the UI thread and are not
     * held back by synchronization barriers.
     */
    private final Handler handler = HandlerCompat.createAsync(Looper.getMainLooper());
    private Consumer<Boolean> resultCallback;
    private Runnable preRunnable;

    /**
     * Copies the whole source into destFile, creating its folders and the file when missing. Any
     * error is printed and swallowed, so callers get no signal of failure.
     */
    public static void copyFile(File sourceFile, File destFile) {

        try {
            FileChannel src = null;
            FileChannel dst = null;

            try {
                if (!destFile.getParentFile().exists())
                    destFile.getParentFile().mkdirs();

                if (!destFile.exists()) {
                    destFile.createNewFile();
                }

                src = new FileInputStream(sourceFile).getChannel();
                // FileOutputStream without append truncates destFile, so earlier content is
                // replaced rather than mixed in.
                dst = new FileOutputStream(destFile).getChannel();
                dst.transferFrom(src, 0, src.size());

            } finally {
                // The finally block closes both channels even when the transfer throws.
                if (null != src) {
                    src.close();
                }
                if (null != dst) {
                    dst.close();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();

        }
    }

    public FileDownloader setResultCallback(Consumer<Boolean> resultCallback) {
        this.resultCallback = resultCallback;
        return this;
    }

    public FileDownloader setPreRunnable(Runnable preRunnable) {
        this.preRunnable = preRunnable;
        return this;
    }

    public void download(final Activity activity, String urlString, File file) {
        // The pre-step is posted rather than run, so it executes on the main thread whichever
        // thread called download.
        handler.post(preRunnable);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {

            try {

                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                if (!file.exists()) {
                    file.createNewFile();
                }
                if (urlString.contains("content://")) {
                    ContentUriUtil.copyToFile(activity, Uri.parse(urlString), file);
                } else {
                    URL url = new URL(urlString);
                    // Both streams are closed, also when the transfer fails midway.
                    try (final InputStream is = url.openStream();
                         DataInputStream dataInputStream = new DataInputStream(is);
                         FileOutputStream fos = new FileOutputStream(file)) {

                    byte[] buffer = new byte[1024];
                    int length = 0;

                    // Copies in 1 KB chunks; the loop ends when read returns -1 at the end of the
                    // stream.
                    while ((length = dataInputStream.read(buffer)) > 0) {
                        fos.write(buffer, 0, length);
                    }
                    }

                }

                // Success is posted only after the file is fully written and its streams are
                // closed.
                handler.post(() -> resultCallback.accept(true));
            } catch (Throwable e) {

                System.out.println();
                // Any failure, including a bad URL or an I/O error, reports false. The partial
                // file is removed so that it is not taken for a complete download later.
                file.delete();
                handler.post(() -> resultCallback.accept(false));

            }


        });
    }

}
