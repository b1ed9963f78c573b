/*
 * Stream helpers. readString decodes an entire stream into a String, defaulting to UTF-8.
 * closeQuietly closes a resource and logs instead of throwing on IOException.
 */
package app.ui.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class IoUtil {

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            // Only IOException is caught; any other exception from close propagates.
            Log.e("IOException", closeable.getClass().getSimpleName() + " can't be closed!!");
        }
    }

    public static String readString(InputStream in) throws IOException {
        return readString(in, "utf-8");
    }

    public static String readString(InputStream input, String charset) throws IOException {
        // A null or empty charset falls back to utf-8; an unknown name makes the reader
        // constructor throw UnsupportedEncodingException, an IOException.
        String actualCharset = TextUtils.isEmpty(charset) ? "utf-8" : charset;
        InputStreamReader reader = new InputStreamReader(input, actualCharset);
        StringBuilder builder = new StringBuilder();
        // Reads up to 10 * 1024 = 10240 chars per call.
        char[] buffer = new char[10 * 1024];
        int charsRead = reader.read(buffer, 0, buffer.length);
        // read returns -1 at end of stream, which ends the loop.
        while (charsRead > 0) {
            builder.append(buffer, 0, charsRead);
            charsRead = reader.read(buffer, 0, buffer.length);
        }
        // Closing the reader also closes the underlying stream.
        closeQuietly(reader);
        return builder.toString();
    }
}
