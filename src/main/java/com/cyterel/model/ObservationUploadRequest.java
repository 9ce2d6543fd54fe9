/*
 * Request body that wraps a local upload as an UploadWithRemotePhoto, together with the remote
 * data URI and speed, under the JSON key observation.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.util.WrappedUri;

public class ObservationUploadRequest {

    /**
     * The wrapped upload's itemTask and _id properties are left out of the JSON.
     */
    @JsonIgnoreProperties({
            "itemTask", "_id"
    })
    @JsonProperty("observation")
    final public UploadWithRemotePhoto upload;

    public ObservationUploadRequest(final WrappedUri remoteDataUri,
                                    final Double speed,
                                    final UploadWithLocalPhoto upload) {
        this.upload = new UploadWithRemotePhoto(remoteDataUri, speed, upload);
    }
}
