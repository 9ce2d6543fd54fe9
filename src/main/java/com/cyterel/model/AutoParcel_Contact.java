/*
 * Holds an immutable contact made of a required name and an optional phone number, exposed to JSON
 * under "name" and "phone_number" through the accessors' annotations. Instances pass between
 * Android components as parcels: writeToParcel writes name then phone number, and CREATOR rebuilds
 * them through the private Parcel constructor, which reads them back in that order and runs them
 * through the checking constructor.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_Contact extends Contact {

    /**
     * Android looks this field up by name to rebuild instances from a parcel, so it must stay
     * public, static and named CREATOR; newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<AutoParcel_Contact> CREATOR =
            new Parcelable.Creator<AutoParcel_Contact>() {
                @Override
                public AutoParcel_Contact createFromParcel(Parcel in) {
                    return new AutoParcel_Contact(in);
                }

                @Override
                public AutoParcel_Contact[] newArray(int size) {
                    return new AutoParcel_Contact[size];
                }
            };
    private static final ClassLoader CL = AutoParcel_Contact.class.getClassLoader();
    private final String name;
    private final String phoneNumber;

    AutoParcel_Contact(
            String name,
            String phoneNumber) {
        // Only name is required; phoneNumber may be null, and equals and hashCode handle that
        // case.
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    @JsonProperty("name")
    @Override
    public String name() {
        return name;
    }

    @JsonProperty("phone_number")
    @Override
    public String phoneNumber() {
        return phoneNumber;
    }

    @Override
    public String toString() {
        return "Contact{"
                + "name=" + name + ", "
                + "phoneNumber=" + phoneNumber
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Contact) {
            Contact that = (Contact) o;
            // Compares with any Contact through its accessors; a null phoneNumber matches only
            // another null phone number.
            return (this.name.equals(that.name()))
                    && ((this.phoneNumber == null) ? (that.phoneNumber() == null) : this.phoneNumber.equals(that.phoneNumber()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // For name "a" (hash 97) this step gives 1000003 ^ 97 = 999970; a null phone number then
        // XORs in 0 after the next multiply.
        h ^= this.name.hashCode();
        h *= 1000003;
        h ^= (this.phoneNumber == null) ? 0 : this.phoneNumber.hashCode();
        return h;
    }

    private AutoParcel_Contact(Parcel in) {
        // Reads must follow the order of writeToParcel, name then phone number; a parcel whose
        // first value is null throws here through the null check.
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.name);
        dest.writeValue(this.phoneNumber);
    }

}
