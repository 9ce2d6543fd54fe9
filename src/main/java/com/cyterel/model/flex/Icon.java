/*
 * Describes an image attached to a form option: its URI, where it sits relative to the label and
 * its size, all read from JSON and made parcelable by AutoParcel. FlexInput reads these to collect
 * remote http or https URIs and to force a vertical layout when any icon is LARGE.
 */
package com.cyterel.model.flex;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.util.WrappedUri;

import java.util.Locale;

@AutoParcel
public abstract class Icon implements Parcelable {

    @JsonCreator
    public static Icon create(@JsonProperty("uri") WrappedUri uri,
                              @JsonProperty("position") PhotoPosition position,
                              @JsonProperty("size") PhotoSize size) {
        return new AutoParcel_Icon(uri, position, size);
    }

    @JsonProperty("uri")
    abstract public WrappedUri uri();

    @JsonProperty("position")
    abstract public PhotoPosition position();

    @JsonProperty("size")
    abstract public PhotoSize size();

    public enum PhotoPosition {
        TOP, BOTTOM, START, END;

        /**
         * Upper-cases with an English locale and falls back to TOP on an unknown name.
         */
        @JsonCreator
        public static PhotoPosition fromJson(String value) {
            PhotoPosition p;
            try {
                p = valueOf(value.toUpperCase(Locale.ENGLISH));
            } catch (IllegalArgumentException e) {
                p = TOP;
            }
            return p;
        }
    }

    public enum PhotoSize {
        SMALL, MEDIUM, LARGE, size;

        @JsonCreator
        public static PhotoSize fromJson(String value) {
            PhotoSize s;
            try {
                s = valueOf(value.toUpperCase(Locale.ENGLISH));
            } catch (IllegalArgumentException e) {
                s = SMALL;
            }
            return s;
        }
    }

}
