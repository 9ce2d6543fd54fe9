/*
 * Holds a FlexForm: a deprecated requireReferrer flag, a required list of FlexFieldset and an
 * optional TemplateChecksum. These are exposed to Jackson as "require_referrer", "fieldsets" and
 * "checksum" and written to an Android Parcel. Only a null fieldsets list makes the constructor
 * throw. writeToParcel writes the three fields in order, and the private Parcel constructor,
 * called from CREATOR, reads them back in the same order.
 */
package com.cyterel.model.flex;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

// Generated code from Auto Parcel. Do not modify!

final class AutoParcel_FlexForm extends FlexForm {
    public static final Parcelable.Creator<AutoParcel_FlexForm> CREATOR
            = new Parcelable.Creator<AutoParcel_FlexForm>() {
        @Override
        public AutoParcel_FlexForm createFromParcel(Parcel in) {
            return new AutoParcel_FlexForm(in);
        }

        @Override
        public AutoParcel_FlexForm[] newArray(int size) {
            return new AutoParcel_FlexForm[size];
        }
    };
    private static final ClassLoader CL = AutoParcel_FlexForm.class.getClassLoader();

    private final boolean requireReferrer;
    private final List<FlexFieldset> fieldsets;
    private final TemplateChecksum checksum;

    AutoParcel_FlexForm(
            boolean requireReferrer,
            List<FlexFieldset> fieldsets,
            TemplateChecksum checksum) {
        this.requireReferrer = requireReferrer;
        if (fieldsets == null) {
            throw new NullPointerException("Null fieldsets");
        }
        this.fieldsets = fieldsets;
        // Checksum may be null, and equals, hashCode and toString all handle that case.
        this.checksum = checksum;
    }

    /**
     * The deprecation does not remove the JSON mapping; the flag is still mapped to
     * "require_referrer".
     */
    @JsonProperty("require_referrer")
    @Override
    @Deprecated
    public boolean requireReferrer() {
        return requireReferrer;
    }

    @JsonProperty("fieldsets")
    @Override
    public List<FlexFieldset> fieldsets() {
        return fieldsets;
    }

    @JsonProperty("checksum")
    @Override
    public TemplateChecksum checksum() {
        return checksum;
    }

    @Override
    public String toString() {
        return "FlexForm{"
                + "requireReferrer=" + requireReferrer + ", "
                + "fieldsets=" + fieldsets + ", "
                + "checksum=" + checksum
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FlexForm) {
            FlexForm that = (FlexForm) o;
            return (this.requireReferrer == that.requireReferrer())
                    && (this.fieldsets.equals(that.fieldsets()))
                    && ((this.checksum == null) ? (that.checksum() == null) : this.checksum.equals(that.checksum()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // 1231 for true and 1237 for false are the same values Boolean.hashCode uses.
        h ^= requireReferrer ? 1231 : 1237;
        h *= 1000003;
        h ^= fieldsets.hashCode();
        h *= 1000003;
        h ^= (checksum == null) ? 0 : checksum.hashCode();
        return h;
    }

    private AutoParcel_FlexForm(Parcel in) {
        // readValue returns a boxed Boolean, which the primitive cast unboxes. A null at that
        // position would throw NullPointerException.
        this(
            (boolean) in.readValue(CL),
            (List) in.readValue(CL),
            (TemplateChecksum) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is autoboxed to Boolean so that writeValue can tag it for readValue.
        dest.writeValue(requireReferrer);
        dest.writeValue(fieldsets);
        dest.writeValue(checksum);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
