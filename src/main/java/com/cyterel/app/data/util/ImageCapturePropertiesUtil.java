package com.cyterel.app.data.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.cyterel.model.ExifData;
import com.cyterel.model.ImageCaptureProperties;
import com.cyterel.model.ImageState;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Describes a captured photo for the upload: the camera apps that could have taken it, its EXIF
 * data, and how old the file was when it was taken in.
 */
@Singleton
public class ImageCapturePropertiesUtil {

    /**
     * Holds the packages from the latest addAvailableCameraEntities call; empty until the first
     * one.
     */
    private ArrayList<String> cameraEntities = new ArrayList<>();

    @Inject
    public ImageCapturePropertiesUtil() {
    }

    /**
     * Remembers the packages that can answer the camera intent, to report with the next capture.
     */
    public synchronized void addAvailableCameraEntities(Activity activity, Intent cameraIntent) {
        ArrayList<String> entities = new ArrayList<>();
        List<ResolveInfo> handlers = activity.getPackageManager().queryIntentActivities(cameraIntent, 0);
        for (ResolveInfo handler : handlers) {
            // A handler without activityInfo is skipped, and several activities of one package
            // count once.
            if (handler.activityInfo != null && !entities.contains(handler.activityInfo.packageName)) {
                entities.add(handler.activityInfo.packageName);
            }
        }
        // Replaces rather than adds, so only the last camera intent's packages are reported.
        cameraEntities = entities;
    }

    public synchronized void populateImageCaptureProperties(ImageCaptureProperties.Builder builder, String photoPath) {
        File photo = new File(photoPath);
        // A copy, so the builder never shares this list.
        builder.withCameraEntities(new ArrayList<>(cameraEntities))
                .withImageStaleness(Math.max(0L, System.currentTimeMillis() - photo.lastModified()));
        try {
            builder.withExifData(new ExifData.Builder(photoPath).create())
                    .withImageState(ImageState.PRESENT);
        } catch (IOException e) {
            Timber.e(e, "Unable to read EXIF data of %s", photoPath);
            // The photo is still described, marked UNPARSABLE and without EXIF data.
            builder.withImageState(ImageState.UNPARSABLE);
        }
    }
}
