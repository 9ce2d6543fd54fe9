/*
 * Uploads a captured observation photo to a signed URL and records a success analytics event with
 * the connection type, speed and status. The four collaborators are field-injected, and
 * uploadObservationPhotoToS3 validates the file, posts it, then calls trackSuccessfulUpload and
 * returns the speed the uploader reported. Tracking runs only after postFile returns, so a
 * validation or upload exception skips the event.
 */
package com.cyterel.app.data;

import com.cyterel.analytics.CustomDimension;
import com.cyterel.analytics.CustomDimensionIndex;
import com.cyterel.analytics.CustomDimensionType;
import com.cyterel.analytics.CustomDimensionValue;
import com.cyterel.analytics.EventTracker;
import com.cyterel.analytics.PremiseEvent;
import com.cyterel.app.data.exception.EmptyFileException;
import com.cyterel.app.data.exception.InvalidFileException;
import com.cyterel.app.data.util.ConnectivityChecker;
import com.cyterel.app.data.util.FileValidator;
import com.cyterel.model.ObservationUuid;
import com.cyterel.model.SignedUrlResponse;
import com.cyterel.model.local.CapturedPhotoPath;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class UploadDataManager {

    /**
     * These fields are set after construction by field injection, so they stay null until
     * injectMembers has run.
     */
    @Inject PhotoUploader photoUploader;
    @Inject EventTracker eventTracker;
    @Inject FileValidator fileValidator;
    @Inject ConnectivityChecker connectivityChecker;

    public Double uploadObservationPhotoToS3(
            CapturedPhotoPath photoPath,
            ObservationUuid uuid,
            SignedUrlResponse signedUrlResponse)
            throws IOException, InvalidFileException, EmptyFileException {

        // Throws InvalidFileException or EmptyFileException before any network work, so a bad file
        // is never uploaded.
        fileValidator.validateImageFile(photoPath);

        File fullSizedFile = new File(photoPath.photoFilePath());

        // The same speed value is both recorded in analytics and returned boxed as a Double.
        double uploadSpeed = photoUploader.postFile(fullSizedFile, signedUrlResponse, uuid);
        trackSuccessfulUpload(uploadSpeed);

        return uploadSpeed;
    }

    private void trackSuccessfulUpload(double uploadSpeed) {
        CustomDimension uploadConnectionTypeDimension = new CustomDimension(
                CustomDimensionIndex.INTERNET_CONNECTION_TYPE,
                CustomDimensionType.INTERNET_CONNECTION, connectivityChecker.getConnectionType().name());

        // Speed and status both use UNKNOWN_GA_INDEX; only the connection type has its own index.
        CustomDimension uploadSpeedDimension = new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX,
                CustomDimensionType.UPLOAD_SPEED, String.valueOf(uploadSpeed));

        CustomDimension statusDimension = new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX,
                CustomDimensionType.STATUS, CustomDimensionValue.SUCCESS.getValue());

        eventTracker.trackEventWithDimension(PremiseEvent.UPLOAD_PHOTO_S3.getEventName(),
                uploadConnectionTypeDimension, uploadSpeedDimension, statusDimension);
    }

}
