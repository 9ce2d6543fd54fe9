/*
 * Manages photo files in the app's images directory. It creates .jpg paths there, moves captured
 * photos into them, deletes single photos, and removes every file that the caller does not list as
 * still needed. File placement and naming come from FileManager calls with IMAGES_DIRECTORY and
 * FILE_PREFIX.
 */
package com.cyterel.app.data.util;

import android.app.Application;

import com.cyterel.app.data.file.FileManager;
import com.cyterel.model.local.CapturedPhotoPath;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ImageStorageUtil {
    // prefix for all files
    private static final String FILE_PREFIX = "premise_";
    // subdir under root path for photos
    private static final String IMAGES_DIRECTORY = "images";

    public static final int PICTURE_QUALITY = 90; // out of 1 - 100

    private final Application application;

    @Inject
    public ImageStorageUtil(Application application) {
        this.application = application;
    }

    public void deletePhoto(CapturedPhotoPath photoPath) {
        // File.delete returns false for a missing file or a failed delete, and either outcome is
        // only logged, never thrown.
        if (new File(photoPath.photoFilePath()).delete()) {
            Timber.v("Successfully deleted file: %s", photoPath.photoFilePath());
        } else {
            Timber.e("Failed to delete file: %s", photoPath.photoFilePath());
        }
    }

    /**
     * Deletes all files in the photos directory that are not among the given photos to keep.
     */
    public void cleanupOldPhotos(List<CapturedPhotoPath> photosToSave) {
        List<File> photoFilesToSave = new ArrayList<>(photosToSave.size() * 2);
        for (CapturedPhotoPath photoPath : photosToSave) {
            // Null entries and null paths are logged and skipped, so they keep no file from
            // deletion.
            if (photoPath == null || photoPath.photoFilePath() == null) {
                Timber.e(new IllegalStateException(), "Captured photo path is null: %s", photoPath);
            } else {
                photoFilesToSave.add(new File(photoPath.photoFilePath()));
            }
        }

        File photosDirectory = FileManager.getPhotosDirectory(application, IMAGES_DIRECTORY);
        // Nothing is deleted when the directory cannot be resolved.
        if (photosDirectory != null) {

            // delete all other files that are not referenced by photos to be saved
            File[] allPhotoFiles = photosDirectory.listFiles();
            for (File photoFile : allPhotoFiles) {
                // Matching uses File.equals, which compares path strings, so a kept path must be
                // spelled the same way as the listed file. Subdirectories are never removed.
                if (!photoFilesToSave.contains(photoFile) && photoFile.isFile()) {
                    photoFile.delete();
                }
            }
        }
    }

    public File makePhotoFile() throws IOException {
        String photoDir = FileManager.createPath(application, IMAGES_DIRECTORY, FILE_PREFIX, ".jpg");
        // A null path from FileManager becomes an IOException, so callers never receive a null
        // File.
        if (photoDir != null) {
            return new File(photoDir);
        } else {
            throw new IOException("Could not create photo path");
        }
    }

    public CapturedPhotoPath movePhotoToAppDir(CapturedPhotoPath src) throws IOException {
        File srcFile = new File(src.photoFilePath());
        // The destination file is made before the move, and the returned CapturedPhotoPath holds
        // its absolute path.
        final File permFile = makePhotoFile();
        FileManager.mvFile(srcFile, permFile);
        return CapturedPhotoPath.create(permFile.getAbsolutePath());
    }

}
