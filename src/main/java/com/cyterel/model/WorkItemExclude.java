/*
 * Models an exclusion for a work item, deserialized from JSON with unknown properties ignored;
 * create normalizes its inputs, and WorkItemTip can turn it into a red exclusion tip.
 */
package com.cyterel.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.util.StringUtil;

@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class WorkItemExclude implements Parcelable {

    @JsonProperty("value")
    abstract String value();

    @JsonProperty("label")
    abstract String label();

    @JsonProperty("order")
    public abstract String order();

    @JsonProperty("visible")
    public abstract boolean visible();

    @JsonCreator
    public static WorkItemExclude create(
            @JsonProperty("label") String label,
            @JsonProperty("value") String value,
            @JsonProperty("order") String order,
            @JsonProperty("visible") Boolean visible) {
        // Unlike value, an empty or null label becomes the empty string, so labels produced by
        // create are never null.
        if (StringUtil.isNullOrEmpty(label)) label = "";
        if (StringUtil.isNullOrEmpty(value)) value = null;
        // A missing visible flag defaults to true, but the stored flag is still forced false when
        // value is absent; for example visible true with value "" yields visible false.
        if (visible == null) visible = true;

        return new AutoParcel_WorkItemExclude(label, value, order, visible & value != null);
    }

    @JsonIgnore
    public String getLabel() { return label(); }

    @JsonIgnore
    public Optional<String> getValue() { return Optional.fromNullable(value()); }
}
