package com.cyterel.app.data;

import retrofit.client.Response;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;

/**
 * Service class for handling the uploading of photos to the signed url service.
 */
public interface PhotoUploadService {

    /**
     * Uploads the photo given to the endpoint set at runtime.
     * @param key The key to link this photo with the observation.
     * @param policy The System policy.
     * @param AWSAccessKeyId Amazon S3 permissions to upload.
     * @param signature The signature for the given parameters.
     * @param contentType The content type of the photo.
     * @param rawPhoto The contents of the image as a typed stream.
     * @return A response from the S3 server.
     */
    @Multipart
    @POST("/")
    Response uploadPhoto(@Part("key") String key,
                               @Part("policy") String policy,
                               @Part("aWSAccessKeyId") String AWSAccessKeyId,
                               @Part("signature") String signature,
                               @Part("Content-Type") String contentType,
                               @Part("file") TypedFile rawPhoto);
}
