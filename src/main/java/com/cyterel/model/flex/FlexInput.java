/*
 * Describes one question of a dynamic form as read from JSON: its field name, prompt, type,
 * selectable options, defaults and the rules that make it required. Enum parsers fall back to a
 * default instead of failing on unknown strings, and the JSON creator fills defaults for absent
 * necessity, visibility, dependencies and format. Given the FlexOutput answers collected so far,
 * requirementSatisfied decides whether the question is adequately answered by delegating to
 * minimumOutputsPresent and its per-type checks. getRemotePhotoUris and getOrientation derive
 * display details from the option icons.
 */
package com.cyterel.model.flex;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.FieldId;
import com.cyterel.model.ItemUid;
import com.cyterel.model.Necessity;
import com.cyterel.model.WorkItem;
import com.cyterel.model.flex.deserialization.InputOptionListDeserializer;
import com.cyterel.model.util.StringUtil;
import com.cyterel.model.util.WrappedUri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

@AutoParcel
public abstract class FlexInput implements Parcelable {

    public enum InputType {
        PHOTO, PLACE, TEXT, NUMBER, RADIO, CHECKBOX, SPINNER, NUMBER_WITH_UNITS, WEBVIEW, CHILD_TASK, DATE, PROMPT;

        /**
         * Upper-cases with a fixed English locale so that, say, "radio" maps to RADIO whatever the
         * device locale; any unknown name becomes TEXT rather than failing deserialization.
         */
        @JsonCreator
        public static InputType fromJson(String json) {
            InputType t;
            try {
                t = valueOf(json.toUpperCase(Locale.ENGLISH));
            } catch (IllegalArgumentException e) {
                t = TEXT;
            }
            return t;
        }
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL;

        /**
         * Unknown layout names fall back to VERTICAL.
         */
        @JsonCreator
        public static Orientation fromJson(String value) {
            Orientation o;
            try {
                o = valueOf(value.toUpperCase(Locale.ENGLISH));
            } catch (IllegalArgumentException e) {
                o = VERTICAL;
            }
            return o;
        }
    }

    public enum InputFormat {
        NONE, MONEY;

        /**
         * Unknown format names fall back to NONE, which takes the plain number formatting path in
         * FlexOutput.
         */
        @JsonCreator
        public static InputFormat fromJson(String json) {
            InputFormat f;
            try {
                f = valueOf(json.toUpperCase(Locale.ENGLISH));
            } catch (IllegalArgumentException e) {
                f = NONE;
            }
            return f;
        }
    }

    @JsonCreator
    public static FlexInput create(@JsonProperty("name") FieldId name,
                                   @JsonProperty("question") String label,
                                   @JsonProperty("hint") String hint,
                                   @JsonProperty("type") InputType inputType,
                                   @JsonProperty("values") List<InputOption> values,
                                   @JsonProperty("layout") Orientation orientation,
                                   @JsonProperty("default") OutputValue value,
                                   @JsonProperty("default_preference") FieldId preference,
                                   @JsonProperty("necessity") Necessity necessity,
                                   @JsonProperty("visible")
                                           Boolean isVisible,
                                   @JsonProperty("unit_name") FieldId unitName,
                                   @JsonProperty("unit_default") OutputValue unitDefault,
                                   @JsonProperty("output_dependencies") Map<FieldId, List<Dependency>> dependencies,
                                   @JsonProperty("format") InputFormat format,
                                   @JsonProperty("binding") String binding) {
        // Absent JSON fields get defaults here: visible true, necessity REQUIRED, an empty
        // dependency map and format NONE, so those accessors return no null for objects built
        // through this method; the other fields stay null when absent.
        Boolean vis = isVisible == null ? true : isVisible;
        Necessity nec = necessity == null ? Necessity.REQUIRED : necessity;
        Map<FieldId, List<Dependency>> deps = dependencies == null ? new HashMap<FieldId, List<Dependency>>() : dependencies;
        InputFormat inputFormat = format == null ? InputFormat.NONE : format;
        return new AutoParcel_FlexInput(name, label, hint, inputType, values, orientation, value, preference, nec, vis, unitName, unitDefault, deps, inputFormat, binding);
    }

    /**
     * Builds one required, visible CHILD_TASK input per child work item, named by the child's uid
     * string and labelled with its short prompt, with an empty option list and no defaults.
     */
    @JsonIgnore
    public static List<FlexInput> createChildInputs(Map<ItemUid, WorkItem> children) {
        List<FlexInput> childTasks = new ArrayList<>();
        for (Map.Entry<ItemUid, WorkItem> entry : children.entrySet()) {
            childTasks.add(create(
                    FieldId.create(entry.getKey().string()),
                    entry.getValue().shortPrompt(),
                    null,
                    InputType.CHILD_TASK,
                    new ArrayList<InputOption>(),
                    null,
                    null,
                    null,
                    Necessity.REQUIRED,
                    true,
                    null,
                    null,
                    null,
                    InputFormat.NONE,
                    null
            ));
        }
        return childTasks;
    }

    @JsonIgnore
    public boolean requirementSatisfied(List<FlexOutput> outputs) {
        boolean satisfied;
        // With no dependencies, an input that isn't REQUIRED is always satisfied, and a required
        // one needs minimumOutputsPresent.
        if(dependencies().isEmpty()){
            satisfied = necessity() != Necessity.REQUIRED || minimumOutputsPresent(outputs);
        }else {
            // The first satisfied necessity dependency found overrides the input's own necessity.
            Optional<Necessity> dependentNecessity = Optional.<Necessity>absent();
            for (FlexOutput output : outputs) {
                // Dependencies are keyed by the name of the output that triggers them, not by this
                // input's name.
                List<Dependency> deps = dependencies().get(output.name());
                if (deps != null) {
                    for (Dependency dep : deps) {
                        if (dep.affectsNecessity() && dep.condition().isSatisfied(output)) {
                            // or keeps a necessity that is already present, so a match on a later
                            // output never replaces an earlier one; break stops scanning only this
                            // output's dependency list.
                            dependentNecessity = dependentNecessity.or(dep.dependentNecessity());
                            break;
                        }
                    }
                }
            }
            // Falls back to the input's own necessity when no dependency matched. Example: a
            // REQUIRED input with a matched dependency giving OPTIONAL passes even when it has no
            // answer of its own.
            satisfied = dependentNecessity.or(necessity()) != Necessity.REQUIRED || minimumOutputsPresent(outputs);
        }
        return satisfied;
    }

    @JsonProperty("name")
    abstract public FieldId name();

    /**
     * The field this input provides: the unit field for numbers with units, otherwise its own name.
     */
    @JsonIgnore
    public FieldId providesField() {
        return (inputType() != InputType.NUMBER_WITH_UNITS) ? name() : unitName();
    }

    @JsonProperty("binding")
    abstract public String binding();

    @JsonProperty("hint")
    abstract public String hint();

    @JsonProperty("question")
    abstract public String label();

    @JsonProperty("unit_name")
    abstract public FieldId unitName();

    @JsonProperty("type")
    abstract public InputType inputType();

    @JsonProperty("default")
    abstract public OutputValue defaultValue();

    @JsonProperty("default_preference")
    abstract public FieldId defaultPreference();

    @JsonProperty("unit_default")
    abstract public OutputValue unitDefault();

    @JsonProperty("values")
    @JsonDeserialize(using = InputOptionListDeserializer.class)
    abstract public List<InputOption> values();

    @JsonProperty("layout")
    abstract public Orientation layout();

    @JsonProperty("necessity")
    abstract public Necessity necessity();

    @JsonProperty("output_dependencies")
    abstract public Map<FieldId, List<Dependency>> dependencies();

    /**
     * Primitive here while the JSON creator takes a Boolean; create turns null into true before
     * constructing.
     */
    @JsonProperty("visible")
    abstract public boolean visible();

    @JsonProperty("format")
    abstract public InputFormat format();

    /**
     * Per-type minimum: a number with units needs a numeric answer under name plus a non-empty
     * unit under unitName, a plain number needs a numeric answer, a prompt needs nothing, and each
     * other type needs at least one non-empty output with its name. An answer counts as numeric
     * only when StringUtil.asOptionalDouble returns a value for it.
     */
    public boolean minimumOutputsPresent(List<FlexOutput> outputs) {
        boolean outputsPresent = false;
        switch (inputType()) {
            case NUMBER_WITH_UNITS:
                outputsPresent = numberPresent(name(), outputs) && anyOutputPresent(unitName(), outputs);
                break;
            case NUMBER:
                outputsPresent = numberPresent(name(), outputs);
                break;
            case PROMPT:
                outputsPresent = true;
                break;
            default:
                outputsPresent = anyOutputPresent(name(), outputs);
        }
        return outputsPresent;
    }

    /**
     * Returns true at the first output that has this name and a value StringUtil.isNullOrEmpty
     * rejects as empty for neither null nor empty; outputs for other fields are ignored.
     */
    private boolean anyOutputPresent(FieldId name, List<FlexOutput> outputs) {
        boolean anyPresent = false;
        for (FlexOutput output : outputs) {
            if (output.name().equals(name) && !StringUtil.isNullOrEmpty(output.value())) {
                anyPresent = true;
                break;
            }
        }
        return anyPresent;
    }

    private boolean numberPresent(FieldId name, List<FlexOutput> outputs) {
        boolean anyPresent = false;
        for (FlexOutput output : outputs) {
            if (output.name().equals(name) && StringUtil.asOptionalDouble(output.value()).isPresent()) {
                anyPresent = true;
                break;
            }
        }
        return anyPresent;
    }

    @JsonIgnore
    public Set<WrappedUri> getRemotePhotoUris(){
        Set<WrappedUri> uris = new HashSet<>();
        if(values() != null) {
            for (InputOption inputOption : values()) {
                Icon icon = inputOption.icon();
                if (isHttpProtocol(icon)) {
                    uris.add(icon.uri());
                }
            }
        }
        return uris;
    }

    private boolean isHttpProtocol(Icon icon) {
        return icon != null
                && icon.uri() != null
                && ("http".equals(icon.uri().getUri().getScheme()) || "https".equals(icon.uri().getUri().getScheme()));
    }

    /**
     * Any LARGE option icon forces VERTICAL regardless of the layout field; otherwise an explicit
     * layout wins, with radio groups defaulting to HORIZONTAL and every other type to VERTICAL.
     */
    public Orientation getOrientation() {
        Orientation orientation;

        if (containLargeIcon()) {
            orientation = Orientation.VERTICAL;
        } else {
            switch (inputType()) {
                case RADIO:
                    orientation = Optional.fromNullable(layout()).or(Orientation.HORIZONTAL);
                    break;
                default:
                    orientation = Optional.fromNullable(layout()).or(Orientation.VERTICAL);
                    break;
            }
        }
        return orientation;
    }

    private boolean containLargeIcon() {
        boolean containLargeIcon = false;
        if(values() != null) {
            for (InputOption inputOption : values()) {
                if ((inputOption.icon() != null) && (Icon.PhotoSize.LARGE.equals(inputOption.icon().size()))) {
                    containLargeIcon = true;
                }
            }
        }
        return containLargeIcon;
    }
}
