/*
 * Represents a named polygon with a PolygonUuid and an ordered list of boundary Pins, none of
 * which may be null. Jackson uses the snake_case names on the accessors. equals and hashCode
 * combine all three fields. The Parcel round trip writes name, uuid and list in that order and
 * rebuilds the object through the checking constructor. The list reference is stored as passed, so
 * later changes by whoever holds that list show through boundaryPins().
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

final class AutoParcel_Polygon extends Polygon {

    private final String name;
    private final PolygonUuid uuid;
    private final List<Pin> boundaryPins;

    AutoParcel_Polygon(
            String name,
            PolygonUuid uuid,
            List<Pin> boundaryPins) {
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (uuid == null) {
            throw new NullPointerException("Null uuid");
        }
        this.uuid = uuid;
        // An empty list is accepted here; only null is refused.
        if (boundaryPins == null) {
            throw new NullPointerException("Null boundaryPins");
        }
        this.boundaryPins = boundaryPins;
    }

    @JsonProperty("name")
    @Override
    public String name() {
        return name;
    }

    @JsonProperty("uuid")
    @Override
    public PolygonUuid uuid() {
        return uuid;
    }

    @JsonProperty("boundary_pins")
    @Override
    public List<Pin> boundaryPins() {
        return boundaryPins;
    }

    @Override
    public String toString() {
        return "Polygon{"
                + "name=" + name
                + ", "
                + "uuid=" + uuid
                + ", "
                + "boundaryPins=" + boundaryPins
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Polygon) {
            Polygon that = (Polygon) o;
            // List equality depends on order, so the same pins in a different order make two
            // polygons unequal.
            return (this.name.equals(that.name()))
                    && (this.uuid.equals(that.uuid()))
                    && (this.boundaryPins.equals(that.boundaryPins()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        h ^= this.uuid.hashCode();
        h *= 1000003;
        h ^= this.boundaryPins.hashCode();
        return h;
    }

    private AutoParcel_Polygon(Parcel in) {
        // readValue needs CL to load the classes of nested values such as PolygonUuid. The three
        // reads must follow the write order in writeToParcel.
        this(
                (String) in.readValue(CL),
                (PolygonUuid) in.readValue(CL),
                (List<Pin>) in.readValue(CL)
        );
    }

    public static final Parcelable.Creator<AutoParcel_Polygon> CREATOR = new Parcelable.Creator<AutoParcel_Polygon>() {
        @Override
        public AutoParcel_Polygon createFromParcel(Parcel in) {
            return new AutoParcel_Polygon(in);
        }

        @Override
        public AutoParcel_Polygon[] newArray(int size) {
            return new AutoParcel_Polygon[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_Polygon.class.getClassLoader();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout the private constructor expects.
        dest.writeValue(this.name);
        dest.writeValue(this.uuid);
        dest.writeValue(this.boundaryPins);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
