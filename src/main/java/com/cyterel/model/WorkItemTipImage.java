/*
 * Pairs an image's description with its URL for a tip body; create stores both unchanged,
 * including nulls.
 */
package com.cyterel.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.util.WrappedUri;

public abstract class WorkItemTipImage implements Parcelable {

    @JsonProperty("description")
    public abstract String description();

    @JsonProperty("url")
    public abstract WrappedUri url();

    @JsonCreator
    public static WorkItemTipImage create(
            @JsonProperty("description") String description,
            @JsonProperty("url") WrappedUri url) {
        // No defaults are applied; WorkItemTipBody.getTipsImageUris skips images whose URL is
        // null.
        return new AutoParcel_WorkItemTipImage(description, url);
    }
}
