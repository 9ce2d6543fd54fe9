/*
 * Wraps a deep-link referrer string, which Jackson builds from a bare JSON string through create.
 */
package com.cyterel.model;

import auto.parcel.AutoParcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.cyterel.guava_lite.Optional;

@AutoParcel public abstract class DeepLinkReferrer extends WrappedStringAutogen {
    @JsonCreator
    public static DeepLinkReferrer create(String string) {
        return new AutoParcel_DeepLinkReferrer(string);
    }

    /**
     * Turns a string that may be null into an Optional, so null input gives absent() and never a
     * wrapper around null.
     */
    public static Optional<DeepLinkReferrer> createOptional(String string) {
        if (string == null) {
            return Optional.<DeepLinkReferrer>absent();
        } else {
            return Optional.of(DeepLinkReferrer.create(string));
        }
    }
}
