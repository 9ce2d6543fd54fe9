/*
 * Holds a FlexInput with fifteen fields, exposed to Jackson under JSON keys that partly differ
 * from the getter names and written to an Android Parcel. The constructor throws
 * NullPointerException when name, label, inputType, necessity, dependencies or format is null. The
 * other object fields may be null, and equals, hashCode and toString guard them. The values list
 * is read from JSON through InputOptionListDeserializer. CREATOR rebuilds an instance with the
 * private Parcel constructor, which reads the fifteen fields in exactly the order writeToParcel
 * writes them.
 */
package com.cyterel.model.flex;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.cyterel.model.FieldId;
import com.cyterel.model.Necessity;
import com.cyterel.model.flex.deserialization.InputOptionListDeserializer;

import java.util.List;
import java.util.Map;

// Generated code from Auto Parcel. Do not modify!

final class AutoParcel_FlexInput extends FlexInput {
    /**
     * Android uses CREATOR to rebuild an instance from a Parcel and to allocate typed arrays of
     * this class.
     */
    public static final Parcelable.Creator<AutoParcel_FlexInput> CREATOR
            = new Parcelable.Creator<AutoParcel_FlexInput>() {
        @Override
        public AutoParcel_FlexInput createFromParcel(Parcel in) {
            return new AutoParcel_FlexInput(in);
        }

        @Override
        public AutoParcel_FlexInput[] newArray(int size) {
            return new AutoParcel_FlexInput[size];
        }
    };
    /**
     * Class loader passed to every readValue call so the Parcel can resolve this module's types
     * when it rebuilds field values.
     */
    private static final ClassLoader CL = AutoParcel_FlexInput.class.getClassLoader();

    private final FieldId name;
    private final String label;
    private final String hint;
    private final InputType inputType;
    private final List<InputOption> values;
    private final Orientation layout;
    private final OutputValue defaultValue;
    private final FieldId defaultPreference;
    private final Necessity necessity;
    private final boolean visible;
    /**
     * unitName and unitDefault are optional, and they are compared and hashed with null checks.
     */
    private final FieldId unitName;
    private final OutputValue unitDefault;
    private final Map<FieldId, List<Dependency>> dependencies;
    private final InputFormat format;
    private final String binding;

    /**
     * The checks run in parameter order, so when several arguments are null the message names the
     * first. For example, a null label together with a null format gives "Null label".
     */
    AutoParcel_FlexInput(
            FieldId name,
            String label,
            String hint,
            InputType inputType,
            List<InputOption> values,
            Orientation layout,
            OutputValue defaultValue,
            FieldId defaultPreference,
            Necessity necessity,
            boolean visible,
            FieldId unitName,
            OutputValue unitDefault,
            Map<FieldId, List<Dependency>> dependencies,
            InputFormat format,
            String binding) {
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (label == null) {
            throw new NullPointerException("Null label");
        }
        this.label = label;
        this.hint = hint;
        if (inputType == null) {
            throw new NullPointerException("Null inputType");
        }
        this.inputType = inputType;
        // values may be null, and equals and hashCode treat null as different from an empty list.
        this.values = values;
        this.layout = layout;
        this.defaultValue = defaultValue;
        this.defaultPreference = defaultPreference;
        if (necessity == null) {
            throw new NullPointerException("Null necessity");
        }
        this.necessity = necessity;
        this.visible = visible;
        this.unitName = unitName;
        this.unitDefault = unitDefault;
        if (dependencies == null) {
            throw new NullPointerException("Null dependencies");
        }
        // dependencies may be an empty map but not null, since equals and hashCode call its
        // methods directly.
        this.dependencies = dependencies;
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
     * The label is stored under the JSON key "question", not "label".
     */
    @JsonProperty("question")
    @Override
    public String label() {
        return label;
    }

    @JsonProperty("hint")
    @Override
    public String hint() {
        return hint;
    }

    /**
     * inputType is mapped to the JSON key "type".
     */
    @JsonProperty("type")
    @Override
    public InputType inputType() {
        return inputType;
    }

    /**
     * The values are parsed from JSON by InputOptionListDeserializer instead of Jackson's default
     * list handling.
     */
    @JsonProperty("values")
    @JsonDeserialize(using = InputOptionListDeserializer.class)
    @Override
    public List<InputOption> values() {
        return values;
    }

    @JsonProperty("layout")
    @Override
    public Orientation layout() {
        return layout;
    }

    /**
     * Maps to the JSON key "default", which is a Java keyword and so cannot be used as the getter
     * name.
     */
    @JsonProperty("default")
    @Override
    public OutputValue defaultValue() {
        return defaultValue;
    }

    @JsonProperty("default_preference")
    @Override
    public FieldId defaultPreference() {
        return defaultPreference;
    }

    @JsonProperty("necessity")
    @Override
    public Necessity necessity() {
        return necessity;
    }

    @JsonProperty("visible")
    @Override
    public boolean visible() {
        return visible;
    }

    @JsonProperty("unit_name")
    @Override
    public FieldId unitName() {
        return unitName;
    }

    @JsonProperty("unit_default")
    @Override
    public OutputValue unitDefault() {
        return unitDefault;
    }

    /**
     * Maps to "output_dependencies"; each FieldId key points to a list of Dependency entries.
     */
    @JsonProperty("output_dependencies")
    @Override
    public Map<FieldId, List<Dependency>> dependencies() {
        return dependencies;
    }

    @JsonProperty("format")
    @Override
    public InputFormat format() {
        return format;
    }

    @JsonProperty("binding")
    @Override
    public String binding() {
        return binding;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, with null fields shown as "null".
        return "FlexInput{"
                + "name=" + name + ", "
                + "label=" + label + ", "
                + "hint=" + hint + ", "
                + "inputType=" + inputType + ", "
                + "values=" + values + ", "
                + "layout=" + layout + ", "
                + "defaultValue=" + defaultValue + ", "
                + "defaultPreference=" + defaultPreference + ", "
                + "necessity=" + necessity + ", "
                + "visible=" + visible + ", "
                + "unitName=" + unitName + ", "
                + "unitDefault=" + unitDefault + ", "
                + "dependencies=" + dependencies + ", "
                + "format=" + format + ", "
                + "binding=" + binding
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FlexInput) {
            FlexInput that = (FlexInput) o;
            // Compares all fifteen fields. A nullable field matches when both sides are null, and
            // the comparison stops at the first mismatch.
            return (this.name.equals(that.name()))
                    && (this.label.equals(that.label()))
                    && ((this.hint == null) ? (that.hint() == null) : this.hint.equals(that.hint()))
                    && (this.inputType.equals(that.inputType()))
                    && ((this.values == null) ? (that.values() == null) : this.values.equals(that.values()))
                    && ((this.layout == null) ? (that.layout() == null) : this.layout.equals(that.layout()))
                    && ((this.defaultValue == null) ? (that.defaultValue() == null) : this.defaultValue.equals(that.defaultValue()))
                    && ((this.defaultPreference == null) ? (that.defaultPreference() == null) : this.defaultPreference.equals(that.defaultPreference()))
                    && (this.necessity.equals(that.necessity()))
                    && (this.visible == that.visible())
                    && ((this.unitName == null) ? (that.unitName() == null) : this.unitName.equals(that.unitName()))
                    && ((this.unitDefault == null) ? (that.unitDefault() == null) : this.unitDefault.equals(that.unitDefault()))
                    && (this.dependencies.equals(that.dependencies()))
                    && (this.format.equals(that.format()))
                    && ((this.binding == null) ? (that.binding() == null) : this.binding.equals(that.binding()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in the next field's hash, so field order
        // matters. A null field adds 0.
        int h = 1;
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= label.hashCode();
        h *= 1000003;
        h ^= (hint == null) ? 0 : hint.hashCode();
        h *= 1000003;
        h ^= inputType.hashCode();
        h *= 1000003;
        h ^= (values == null) ? 0 : values.hashCode();
        h *= 1000003;
        h ^= (layout == null) ? 0 : layout.hashCode();
        h *= 1000003;
        h ^= (defaultValue == null) ? 0 : defaultValue.hashCode();
        h *= 1000003;
        h ^= (defaultPreference == null) ? 0 : defaultPreference.hashCode();
        h *= 1000003;
        h ^= necessity.hashCode();
        h *= 1000003;
        // visible contributes 1231 when true and 1237 when false, the same values Boolean.hashCode
        // uses.
        h ^= visible ? 1231 : 1237;
        h *= 1000003;
        h ^= (unitName == null) ? 0 : unitName.hashCode();
        h *= 1000003;
        h ^= (unitDefault == null) ? 0 : unitDefault.hashCode();
        h *= 1000003;
        h ^= dependencies.hashCode();
        h *= 1000003;
        h ^= format.hashCode();
        h *= 1000003;
        h ^= (binding == null) ? 0 : binding.hashCode();
        return h;
    }

    private AutoParcel_FlexInput(Parcel in) {
        // Reads the fields in writeToParcel's order. The three FieldId reads and the three String
        // reads differ only by position, so reordering either side would silently swap them. The
        // boolean read unboxes a Boolean, and the raw List and Map casts are unchecked.
        this(
            (FieldId) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (InputType) in.readValue(CL),
            (List) in.readValue(CL),
            (Orientation) in.readValue(CL),
            (OutputValue) in.readValue(CL),
            (FieldId) in.readValue(CL),
            (Necessity) in.readValue(CL),
            (boolean) in.readValue(CL),
            (FieldId) in.readValue(CL),
            (OutputValue) in.readValue(CL),
            (Map) in.readValue(CL),
            (InputFormat) in.readValue(CL),
            (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field goes through writeValue, which tags each value with its type so that
        // readValue can restore it.
        dest.writeValue(name);
        dest.writeValue(label);
        dest.writeValue(hint);
        dest.writeValue(inputType);
        dest.writeValue(values);
        dest.writeValue(layout);
        dest.writeValue(defaultValue);
        dest.writeValue(defaultPreference);
        dest.writeValue(necessity);
        // The primitive boolean is autoboxed to Boolean before writeValue tags it.
        dest.writeValue(visible);
        dest.writeValue(unitName);
        dest.writeValue(unitDefault);
        dest.writeValue(dependencies);
        dest.writeValue(format);
        dest.writeValue(binding);
    }

    @Override
    public int describeContents() {
        // Returns 0, reporting no special contents such as file descriptors.
        return 0;
    }
}
