/*
 * Holds an icon as a required uri plus an optional position and size, each in a final field. They
 * are exposed to Jackson under the keys uri, position and size and compared by value. They are
 * written to and read back from an Android Parcel in the fixed order uri, position, size.
 */
package com.cyterel.model.flex;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.util.WrappedUri;

final class AutoParcel_Icon extends Icon {

    private final WrappedUri uri;
    private final Icon.PhotoPosition position;
    private final Icon.PhotoSize size;

    /**
     * A null uri throws NullPointerException; position and size may be null, meaning unset.
     */
    AutoParcel_Icon(
            WrappedUri uri,
            Icon.PhotoPosition position,
            Icon.PhotoSize size) {
        if (uri == null) {
            throw new NullPointerException("Null uri");
        }
        this.uri = uri;
        this.position = position;
        this.size = size;
    }

    @JsonProperty("uri")
    @Override
    public WrappedUri uri() {
        return uri;
    }

    @JsonProperty("position")
    @Override
    public Icon.PhotoPosition position() {
        return position;
    }

    @JsonProperty("size")
    @Override
    public Icon.PhotoSize size() {
        return size;
    }

    @Override
    public String toString() {
        return "Icon{"
                + "uri=" + uri + ", "
                + "position=" + position + ", "
                + "size=" + size
                + "}";
    }

    /**
     * Accepts any Icon subclass, comparing through its getters; uri is compared directly because
     * it can never be null, and a null position or size equals only another null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Icon) {
            Icon that = (Icon) o;
            return (this.uri.equals(that.uri()))
                    && (this.position == null ? that.position() == null : this.position.equals(that.position()))
                    && (this.size == null ? that.size() == null : this.size.equals(that.size()));
        }
        return false;
    }

    /**
     * Same fold as the other value holders: multiply by 1000003, XOR each field's hash, null
     * counting as 0, in the order uri, position, size.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.uri.hashCode();
        h *= 1000003;
        h ^= (this.position == null) ? 0 : this.position.hashCode();
        h *= 1000003;
        h ^= (this.size == null) ? 0 : this.size.hashCode();
        return h;
    }

    /**
     * Android rebuilds instances through this CREATOR; newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<AutoParcel_Icon> CREATOR = new Parcelable.Creator<AutoParcel_Icon>() {
        @Override
        public AutoParcel_Icon createFromParcel(Parcel in) {
            return new AutoParcel_Icon(in);
        }

        @Override
        public AutoParcel_Icon[] newArray(int size) {
            return new AutoParcel_Icon[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_Icon.class.getClassLoader();

    /**
     * Reads uri, position, size in the order writeToParcel wrote them; a null uri in the Parcel
     * fails the constructor's check.
     */
    private AutoParcel_Icon(Parcel in) {
        this(
                (WrappedUri) in.<WrappedUri>readValue(CL),
                (Icon.PhotoPosition) in.<Icon.PhotoPosition>readValue(CL),
                (Icon.PhotoSize) in.<Icon.PhotoSize>readValue(CL));
    }

    /**
     * Order here must match the Parcel constructor; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.uri);
        dest.writeValue(this.position);
        dest.writeValue(this.size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
