/*
 * Holds one form field's output in eight final fields set once by the constructor. The getters are
 * exposed to Jackson under the snake_case keys in their annotations, compared by value in equals
 * and hashCode, and carried across Android Parcels. writeToParcel and the Parcel constructor use
 * the same field order, so they must change together. name, inputType and format must be non-null
 * and the other five may be null, so a Parcel holding null for a required field makes the Creator
 * throw NullPointerException.
 */
package com.cyterel.model.flex;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.FieldId;

/**
 * Package-private, so code outside this package sees it only as a FlexOutput, and equals accepts
 * any FlexOutput, not only this class.
 */
final class AutoParcel_FlexOutput extends FlexOutput {

    private final FieldId name;
    private final FlexInput.InputType inputType;
    private final OutputValue value;
    private final String locale;
    private final OutputValue rawValue;
    private final FieldId writeToPreference;
    private final FlexInput.InputFormat format;
    private final String binding;

    /**
     * Null checks run in parameter order, so when several required values are null the message
     * names the first of name, inputType, format; the five optional values are stored as given,
     * null included.
     */
    AutoParcel_FlexOutput(
            FieldId name,
            FlexInput.InputType inputType,
            OutputValue value,
            String locale,
            OutputValue rawValue,
            FieldId writeToPreference,
            FlexInput.InputFormat format,
            String binding) {
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (inputType == null) {
            throw new NullPointerException("Null inputType");
        }
        this.inputType = inputType;
        this.value = value;
        this.locale = locale;
        this.rawValue = rawValue;
        this.writeToPreference = writeToPreference;
        if (format == null) {
            throw new NullPointerException("Null format");
        }
        this.format = format;
        this.binding = binding;
    }

    @JsonProperty("name")
    @Override
    public FieldId name() {
        return name;
    }

    /**
     * The getter is called inputType but the JSON key is type; renaming either side alone changes
     * the wire format.
     */
    @JsonProperty("type")
    @Override
    public FlexInput.InputType inputType() {
        return inputType;
    }

    @JsonProperty("value")
    @Override
    public OutputValue value() {
        return value;
    }

    @JsonProperty("locale")
    @Override
    public String locale() {
        return locale;
    }

    /**
     * Serialized as raw_value, a second OutputValue alongside value; both may be null
     * independently.
     */
    @JsonProperty("raw_value")
    @Override
    public OutputValue rawValue() {
        return rawValue;
    }

    @JsonProperty("write_to_preference")
    @Override
    public FieldId writeToPreference() {
        return writeToPreference;
    }

    @JsonProperty("format")
    @Override
    public FlexInput.InputFormat format() {
        return format;
    }

    @JsonProperty("binding")
    @Override
    public String binding() {
        return binding;
    }

    /**
     * Null optional fields print as the text null, so every one of the eight fields always appears
     * in the same order.
     */
    @Override
    public String toString() {
        return "FlexOutput{"
                + "name=" + name + ", "
                + "inputType=" + inputType + ", "
                + "value=" + value + ", "
                + "locale=" + locale + ", "
                + "rawValue=" + rawValue + ", "
                + "writeToPreference=" + writeToPreference + ", "
                + "format=" + format + ", "
                + "binding=" + binding
                + "}";
    }

    /**
     * Compares through the other object's getters, so another FlexOutput subclass with equal
     * values is equal. Required fields are compared directly because the constructor guarantees
     * they are non-null, while optional fields treat two nulls as equal and a null against a
     * non-null as different.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FlexOutput) {
            FlexOutput that = (FlexOutput) o;
            return (this.name.equals(that.name()))
                    && (this.inputType.equals(that.inputType()))
                    && (this.value == null ? that.value() == null : this.value.equals(that.value()))
                    && (this.locale == null ? that.locale() == null : this.locale.equals(that.locale()))
                    && (this.rawValue == null ? that.rawValue() == null : this.rawValue.equals(that.rawValue()))
                    && (this.writeToPreference == null ? that.writeToPreference() == null : this.writeToPreference.equals(that.writeToPreference()))
                    && (this.format.equals(that.format()))
                    && (this.binding == null ? that.binding() == null : this.binding.equals(that.binding()));
        }
        return false;
    }

    /**
     * Folds fields in declaration order: multiply the running value by 1000003, then XOR in the
     * field's hash, with null counting as 0. Overflow wraps silently. Example for a first field
     * hashing to 5: 1 * 1000003 = 1000003, then 1000003 ^ 5 = 1000006. Equal fields therefore give
     * equal hashes, matching equals.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        h ^= this.inputType.hashCode();
        h *= 1000003;
        h ^= (this.value == null) ? 0 : this.value.hashCode();
        h *= 1000003;
        h ^= (this.locale == null) ? 0 : this.locale.hashCode();
        h *= 1000003;
        h ^= (this.rawValue == null) ? 0 : this.rawValue.hashCode();
        h *= 1000003;
        h ^= (this.writeToPreference == null) ? 0 : this.writeToPreference.hashCode();
        h *= 1000003;
        h ^= this.format.hashCode();
        h *= 1000003;
        h ^= (this.binding == null) ? 0 : this.binding.hashCode();
        return h;
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild instances from a Parcel;
     * newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<AutoParcel_FlexOutput> CREATOR = new Parcelable.Creator<AutoParcel_FlexOutput>() {
        @Override
        public AutoParcel_FlexOutput createFromParcel(Parcel in) {
            return new AutoParcel_FlexOutput(in);
        }

        @Override
        public AutoParcel_FlexOutput[] newArray(int size) {
            return new AutoParcel_FlexOutput[size];
        }
    };

    /**
     * Class loader handed to readValue so Parcelable or Serializable field values of app classes
     * can be resolved while unparcelling.
     */
    private static final ClassLoader CL = AutoParcel_FlexOutput.class.getClassLoader();

    /**
     * Reads the eight values in exactly the order writeToParcel writes them, then delegates to the
     * main constructor so incoming data gets the same null checks.
     */
    private AutoParcel_FlexOutput(Parcel in) {
        this(
                (FieldId) in.<FieldId>readValue(CL),
                (FlexInput.InputType) in.<FlexInput.InputType>readValue(CL),
                (OutputValue) in.<OutputValue>readValue(CL),
                (String) in.<String>readValue(CL),
                (OutputValue) in.<OutputValue>readValue(CL),
                (FieldId) in.<FieldId>readValue(CL),
                (FlexInput.InputFormat) in.<FlexInput.InputFormat>readValue(CL),
                (String) in.<String>readValue(CL));
    }

    /**
     * writeValue tags each value with its type, which lets nulls in optional fields round-trip;
     * flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.name);
        dest.writeValue(this.inputType);
        dest.writeValue(this.value);
        dest.writeValue(this.locale);
        dest.writeValue(this.rawValue);
        dest.writeValue(this.writeToPreference);
        dest.writeValue(this.format);
        dest.writeValue(this.binding);
    }

    /**
     * Zero signals that the contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
