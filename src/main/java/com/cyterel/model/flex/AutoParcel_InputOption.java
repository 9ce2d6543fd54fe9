/*
 * Holds one choice offered by an input: a required value and label plus an optional icon, each in
 * a final field. They are exposed to Jackson under value, label and icon, compared by value, and
 * carried across Android Parcels. The nested Icon, label and value travel through writeValue and
 * are rebuilt by their own Creators on reading.
 */
package com.cyterel.model.flex;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_InputOption extends InputOption {

    private final OutputValue value;
    private final InputOptionLabel label;
    private final Icon icon;

    /**
     * value is checked before label, so if both are null the message names value; icon may be
     * null.
     */
    AutoParcel_InputOption(
            OutputValue value,
            InputOptionLabel label,
            Icon icon) {
        if (value == null) {
            throw new NullPointerException("Null value");
        }
        this.value = value;
        if (label == null) {
            throw new NullPointerException("Null label");
        }
        this.label = label;
        this.icon = icon;
    }

    @JsonProperty("value")
    @Override
    public OutputValue value() {
        return value;
    }

    @JsonProperty("label")
    @Override
    public InputOptionLabel label() {
        return label;
    }

    @JsonProperty("icon")
    @Override
    public Icon icon() {
        return icon;
    }

    @Override
    public String toString() {
        return "InputOption{"
                + "value=" + value + ", "
                + "label=" + label + ", "
                + "icon=" + icon
                + "}";
    }

    /**
     * Any InputOption with equal value and label and matching icon is equal; two options without
     * icons compare equal on value and label alone.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof InputOption) {
            InputOption that = (InputOption) o;
            return (this.value.equals(that.value()))
                    && (this.label.equals(that.label()))
                    && (this.icon == null ? that.icon() == null : this.icon.equals(that.icon()));
        }
        return false;
    }

    /**
     * Multiply-by-1000003-then-XOR fold over value, label and icon, with a missing icon
     * contributing 0.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.value.hashCode();
        h *= 1000003;
        h ^= this.label.hashCode();
        h *= 1000003;
        h ^= (this.icon == null) ? 0 : this.icon.hashCode();
        return h;
    }

    /**
     * CREATOR is the entry point Android uses when unparcelling; newArray only allocates.
     */
    public static final Parcelable.Creator<AutoParcel_InputOption> CREATOR = new Parcelable.Creator<AutoParcel_InputOption>() {
        @Override
        public AutoParcel_InputOption createFromParcel(Parcel in) {
            return new AutoParcel_InputOption(in);
        }

        @Override
        public AutoParcel_InputOption[] newArray(int size) {
            return new AutoParcel_InputOption[size];
        }
    };

    /**
     * Needed so readValue can load the nested OutputValue, InputOptionLabel and Icon classes.
     */
    private static final ClassLoader CL = AutoParcel_InputOption.class.getClassLoader();

    /**
     * Order value, label, icon mirrors writeToParcel; changing one without the other mixes up
     * fields.
     */
    private AutoParcel_InputOption(Parcel in) {
        this(
                (OutputValue) in.<OutputValue>readValue(CL),
                (InputOptionLabel) in.<InputOptionLabel>readValue(CL),
                (Icon) in.<Icon>readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.value);
        dest.writeValue(this.label);
        dest.writeValue(this.icon);
    }

    /**
     * Zero: no file descriptors are carried.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
