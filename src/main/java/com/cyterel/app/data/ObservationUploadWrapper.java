package com.cyterel.app.data;

import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.model.util.WrappedUri;

/**
 * Holds one upload together with its speed, photo URI and id; the boxed fields can be null, and
 * they are package-visible and final.
 */
public class ObservationUploadWrapper {
    final UploadWithLocalPhoto observation;
    final Double speed;
    final WrappedUri photoUri;
    final Long id;

    ObservationUploadWrapper(UploadWithLocalPhoto observation, Double speed, WrappedUri photoUri, Long id) {
        this.observation = observation;
        this.speed = speed;
        this.photoUri = photoUri;
        this.id = id;
    }
}
