/*
 * Holds the instruction text of a work item read from JSON, with unknown properties ignored, and a
 * visibility flag that create keeps false whenever there is no text.
 */
package com.cyterel.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.util.StringUtil;

@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class WorkItemInstructions implements Parcelable {

    @JsonProperty("value")
    public abstract String value();

    @JsonProperty("visible")
    abstract boolean visible();

    @JsonCreator
    public static WorkItemInstructions create(
            @JsonProperty("value") String value,
            @JsonProperty("visible") Boolean visible) {
        // A null `visible` defaults to TRUE.
        if (StringUtil.isNullOrEmpty(value)) value = null;
        if (visible == null) visible = true;

        // Example: value "" with visible null becomes value null and visible true, and the stored
        // flag is then true & false, which is false.
        return new AutoParcel_WorkItemInstructions(value, visible & value != null);
    }

    @JsonIgnore
    public boolean isVisible() { return visible(); }
}
