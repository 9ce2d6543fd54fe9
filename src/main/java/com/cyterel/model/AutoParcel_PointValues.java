/*
 * Holds five integer scores (price, location, photo, text and flex) as an immutable PointValues
 * value. Jackson reads the accessors under the JSON names shown. equals and hashCode cover all
 * five fields. The Parcel path writes them in declaration order and reads them back in that same
 * order through the private constructor. Zero and negative values are stored as given, with no
 * range check.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_PointValues extends PointValues {

    private final int price;
    private final int location;
    private final int photo;
    private final int text;
    private final int flex;

    AutoParcel_PointValues(
            int price,
            int location,
            int photo,
            int text,
            int flex) {
        this.price = price;
        this.location = location;
        this.photo = photo;
        this.text = text;
        this.flex = flex;
    }

    @JsonProperty("price")
    @Override
    public int price() {
        return price;
    }

    @JsonProperty("location")
    @Override
    public int location() {
        return location;
    }

    @JsonProperty("photo")
    @Override
    public int photo() {
        return photo;
    }

    @JsonProperty("text")
    @Override
    public int text() {
        return text;
    }

    @JsonProperty("flex")
    @Override
    public int flex() {
        return flex;
    }

    @Override
    public String toString() {
        return "PointValues{"
                + "price=" + price
                + ", "
                + "location=" + location
                + ", "
                + "photo=" + photo
                + ", "
                + "text=" + text
                + ", "
                + "flex=" + flex
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PointValues) {
            PointValues that = (PointValues) o;
            // Matches any PointValues, not only this class, by reading the other side through its
            // accessors, and all five fields must be equal.
            return (this.price == that.price())
                    && (this.location == that.location())
                    && (this.photo == that.photo())
                    && (this.text == that.text())
                    && (this.flex == that.flex());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is folded in by multiplying by 1000003 and then XORing the value, so field
        // order matters. For example, swapping price 1 and location 2 usually changes the hash.
        int h = 1;
        h *= 1000003;
        h ^= this.price;
        h *= 1000003;
        h ^= this.location;
        h *= 1000003;
        h ^= this.photo;
        h *= 1000003;
        h ^= this.text;
        h *= 1000003;
        h ^= this.flex;
        return h;
    }

    private AutoParcel_PointValues(Parcel in) {
        // Reads five boxed Integers in the order writeToParcel wrote them and unboxes them into
        // the int constructor. Reordering either side would silently swap fields instead of
        // failing.
        this(
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL)
        );
    }

    public static final Parcelable.Creator<AutoParcel_PointValues> CREATOR = new Parcelable.Creator<AutoParcel_PointValues>() {
        @Override
        public AutoParcel_PointValues createFromParcel(Parcel in) {
            return new AutoParcel_PointValues(in);
        }

        @Override
        public AutoParcel_PointValues[] newArray(int size) {
            return new AutoParcel_PointValues[size];
        }
    };

    /**
     * Declared after CREATOR but used only when a parcel is read. By then class initialization has
     * finished, so it is not null when used.
     */
    private static final ClassLoader CL = AutoParcel_PointValues.class.getClassLoader();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue boxes each int with a type tag, so the reader gets Integer objects back. The
        // sequence here is the parcel layout.
        dest.writeValue(this.price);
        dest.writeValue(this.location);
        dest.writeValue(this.photo);
        dest.writeValue(this.text);
        dest.writeValue(this.flex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
