/*
 * Top-level form: fieldsets plus a checksum and a deprecated require_referrer flag, built from
 * JSON or empty. Both factories keep fieldsets a non-null list.
 */
package com.cyterel.model.flex;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public abstract class FlexForm implements Parcelable {

    @Deprecated
    @JsonProperty("require_referrer")
    public abstract boolean requireReferrer();
    @JsonProperty("fieldsets")
    public abstract List<FlexFieldset> fieldsets();
    @JsonProperty("checksum")
    public abstract TemplateChecksum checksum();

    @JsonCreator
    public static FlexForm create(@JsonProperty("require_referrer") boolean requireReferrer,
                                  @JsonProperty("fieldsets") List<FlexFieldset> fieldsets,
                                  @JsonProperty("checksum") TemplateChecksum checksum) {
        // A missing fieldsets key becomes a new empty list, so callers can iterate without a null
        // check; checksum is passed through as given, null included.
        List<FlexFieldset> safeFieldsets = fieldsets != null ? fieldsets : new ArrayList<FlexFieldset>();
        return new AutoParcel_FlexForm(requireReferrer, safeFieldsets, checksum);
    }

    /**
     * Empty form: no referrer requirement, no fieldsets and a null checksum.
     */
    public static FlexForm create() {
        return new AutoParcel_FlexForm(false, new ArrayList<FlexFieldset>(), null);
    }

}
