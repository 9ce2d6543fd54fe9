/*
 * Static helpers for files under the app's external files directory. getPhotosDirectory finds or
 * creates a named subfolder there, and createPath builds a timestamped file path inside it.
 * copyFile and mvFile copy or move file contents through FileChannels. The directory and path
 * lookups return null instead of throwing when storage is unavailable.
 */
package com.cyterel.app.data.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class FileManager {

    /**
     * The pattern yields 18 characters, so prefix "IMG_" and suffix ".jpg" give a 26-character
     * name. Millisecond precision separates names from calls made in different milliseconds.
     */
    private static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US);

    public static String createPath(final Context context, String targetDirectory, String prefix, String suffix) {

        String result = null;

        final File externalDir = getPhotosDirectory(context, targetDirectory);
        // A null directory becomes a null path, so callers must check the result.
        if (externalDir != null) {
            final String timestamp = TIMESTAMP_FORMAT.format(new Date());
            final String fileName = prefix + timestamp + suffix;
            result = externalDir.getPath() + File.separator + fileName;
        }

        return result;
    }

    public static File getPhotosDirectory(final Context context, String targetDirectory) {

        File result = null;

        final String state = Environment.getExternalStorageState();
        // Only a mounted volume is used; any other state is logged and null is returned.
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            Timber.e("External storage not mounted, bailing.");
            Timber.e("External storage stage: %s", state);
        } else {
            result = new File(context.getExternalFilesDir(null), targetDirectory);
            // exists() is checked first because mkdirs() returns false for a directory that
            // already exists.
            if (!result.exists() && !result.mkdirs()) {
                Timber.e("FAILED to obtain/create directory on external storage, bailing.");
                result = null;
            }
        }
        return result;
    }

    public static void copyFile(File src, File dst) throws IOException {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            // FileOutputStream creates or truncates dst. A missing src or an unwritable dst
            // surfaces as an IOException wrapping the FileNotFoundException.
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } catch(FileNotFoundException e) {
            throw new IOException("Unable to copy file", e);
        } finally {
            if (inChannel != null) {
                inChannel.close();
            }
            if (outChannel != null) {
                outChannel.close();
            }
        }
    }

    public static boolean mvFile(File src, File dst) throws IOException {
        copyFile(src, dst);
        // The source is deleted only after the copy returns. A false result means dst was written
        // but src remains.
        return src.delete();
    }
}
