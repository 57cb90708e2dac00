/*
 * Streams the content behind a URI into a local file through an 8 KB buffer.
 */
package com.zalvitra.util;

import android.app.Activity;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ContentUriUtil {
    /** Copies the content behind uri (for example a gallery pick) into file. */
    public static void copyToFile(Activity activity, Uri uri, File file) throws IOException {
        // Try-with-resources closes both streams, in reverse order, even when a read or write
        // throws, and the IOException then reaches the caller.
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("cannot open " + uri);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
