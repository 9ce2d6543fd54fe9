package com.cyterel.app.data;

import com.cyterel.model.ObservationUuid;
import com.cyterel.model.SignedUrlResponse;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.RestAdapter;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

import timber.log.Timber;

/**
 * Class responsible for reaching out to the S3 server. There is a permissions item specific to S3
 * which needs to be sent as a Multipart. This class can be used to attach the proper content to
 * the request.
 */
@Singleton
public class PhotoUploader {

    /**
     * This builder is shared and the endpoint is set on it per call, so the endpoint from one
     * upload stays until the next call overwrites it.
     */
    private final RestAdapter.Builder restAdapterBuilder;

    @Inject
    public PhotoUploader(
            RestAdapter.Builder restAdapterBuilder) {
        this.restAdapterBuilder = restAdapterBuilder;
    }

    public static final String MIME_TYPE = "application/octet-stream";
    public static final String IMAGE_JPEG = "image/jpeg";

    /**
     * Uploads the given photo file to the S3 signed url.
     *
     * The given {@link ObservationUuid} is used as the upload key. If the upload fails with an
     * unexpected status, an exception is thrown.
     *
     * @param photoFile The file to be uploaded.
     * @param signedUrlResponse The signature parameters and the Url to post to.
     * @param observationUuid The unique ID for the observation to attach to the upload.
     * @return KBps upload speed
     */
    public double postFile(File photoFile, SignedUrlResponse signedUrlResponse, ObservationUuid observationUuid) throws IOException {

        // The signed URL differs per upload, so a new adapter and service are built each call
        // against that endpoint.
        restAdapterBuilder.setEndpoint(signedUrlResponse.uriAsString);
        Timber.v("upload uri %s", signedUrlResponse.uriAsString);
        RestAdapter restAdapter = restAdapterBuilder.build();
        PhotoUploadService photoUploadService = restAdapter.create(PhotoUploadService.class);
        TypedFile rawPhoto = new TypedFile(MIME_TYPE, photoFile);

        long totalBytes = photoFile.length();
        // Timing starts before the request, so the measured speed includes connection setup and
        // the server's response time.
        long beforeTime = System.currentTimeMillis();

        Response uploadPhotoResponse = photoUploadService.uploadPhoto(
                observationUuid.toString(),
                signedUrlResponse.extras.policy,
                signedUrlResponse.extras.awsAccessKeyId,
                signedUrlResponse.extras.signature,
                IMAGE_JPEG,
                rawPhoto);

        int status = uploadPhotoResponse.getStatus();

        // S3 responds with a 204 on successful uploads
        if (status == HttpURLConnection.HTTP_NO_CONTENT) {

            double uploadSpeedInKBps = calculateUploadSpeedInKBps(totalBytes, beforeTime);
            Timber.v("Finished uploading:  totalBytes: %d KBps %f", totalBytes, uploadSpeedInKBps);
            return uploadSpeedInKBps;
        }

        Timber.e("Uploaded with unexpected status: %d", status);
        throw new RuntimeException("Photo uploaded to S3 with unexpected status: " + status);
    }

    /**
     * Returns kilobytes per second using 1024 bytes per kilobyte; 2048000 bytes in 4000 ms gives
     * 2000 / 4 = 500 KBps. An elapsed time of zero divides by zero and yields infinity, or NaN for
     * an empty file.
     */
    private double calculateUploadSpeedInKBps(long totalBytes, long beforeTime) {
        double totalTimeInSecs = (System.currentTimeMillis() - beforeTime) / 1000.0;
        double totalKBytes = totalBytes / 1024.0;
        return totalKBytes / totalTimeInSecs;
    }

}
