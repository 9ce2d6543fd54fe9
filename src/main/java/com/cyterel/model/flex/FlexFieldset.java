/*
 * Models a named group of form inputs with a legend, read from JSON, with helpers that scan its
 * inputs. They find the first photo or place input, keep the outputs whose name matches an input,
 * and test whether any input takes typed entry. Others collect remote photo URIs and find the
 * first input whose requirement the given outputs leave unmet. create passes inputs through
 * CrudeCache.dedupeInputs before storing them, and every method here that builds a fieldset goes
 * through create, so copies get the same step.
 */
package com.cyterel.model.flex;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.FieldId;
import com.cyterel.model.ItemUid;
import com.cyterel.model.Necessity;
import com.cyterel.model.WorkItem;
import com.cyterel.model.util.CrudeCache;
import com.cyterel.model.util.WrappedUri;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class FlexFieldset implements Parcelable {

    @JsonProperty("name")
    public abstract String name();
    @JsonProperty("legend")
    public abstract String legend();
    @JsonProperty("inputs")
    public abstract List<FlexInput> inputs();

    @JsonCreator
    public static FlexFieldset create(@JsonProperty("name") String name,
                                      @JsonProperty("legend") String legend,
                                      @JsonProperty("inputs") List<FlexInput> inputs) {
        return new AutoParcel_FlexFieldset(name, legend, CrudeCache.dedupeInputs(inputs));
    }

    /**
     * An empty map yields absent, so no empty child-task group is built; otherwise the fieldset is
     * named child_tasks_set and its inputs come from FlexInput.createChildInputs.
     */
    @JsonIgnore
    public static Optional<FlexFieldset> createForChildTasks(String legend, Map<ItemUid, WorkItem> childTasks) {
        if (childTasks.isEmpty()) {
            return Optional.absent();
        }
        return Optional.of(create("child_tasks_set", legend, FlexInput.createChildInputs(childTasks)));
    }

    /**
     * Returns the first PHOTO input in list order; any later PHOTO inputs are ignored.
     */
    public Optional<FlexInput> photoInput() {
        for (FlexInput input : inputs()) {
            if (input.inputType() == FlexInput.InputType.PHOTO) {
                return Optional.of(input);
            }
        }
        return Optional.absent();
    }

    /**
     * Same first-match scan as photoInput, for PLACE inputs.
     */
    public Optional<FlexInput> placeInput() {
        for (FlexInput input : inputs()) {
            if (input.inputType() == FlexInput.InputType.PLACE) {
                return Optional.of(input);
            }
        }
        return Optional.absent();
    }

    /**
     * Rebuilds only PLACE inputs, copying every field but passing Necessity.OPTIONAL and false in
     * the two slots after defaultPreference. Other inputs are reused as the same objects, and the
     * receiver is left unchanged.
     */
    public FlexFieldset shallowCopyWithPlaceInputNotVisible() {
        List<FlexInput> newInputs = new ArrayList<>();
        for (FlexInput input : inputs()) {
            if (input.inputType() == FlexInput.InputType.PLACE) {
                newInputs.add(FlexInput.create(input.name(), input.label(), input.hint(),
                        input.inputType(), input.values(), input.layout(),
                        input.defaultValue(), input.defaultPreference(),
                        Necessity.OPTIONAL, false, input.unitName(), input.unitDefault(),
                        input.dependencies(), input.format(), input.binding()));
            } else {
                newInputs.add(input);
            }
        }
        return FlexFieldset.create(name(), legend(), newInputs);
    }

    /**
     * Keeps the outputs' order and any duplicates, and each output costs a linear contains over
     * the names. Example: inputs a, b and outputs b, c, b give b, b.
     */
    public List<FlexOutput> relevantOutputs(List<FlexOutput> outputs) {
        List<FlexOutput> result = new ArrayList<>();
        List<FieldId> names = inputNames();
        for (FlexOutput output : outputs) {
            if (names.contains(output.name())) {
                result.add(output);
            }
        }
        return result;
    }

    private List<FieldId> inputNames() {
        List<FieldId> result = new ArrayList<>();
        for (FlexInput input : inputs()) {
            result.add(input.name());
        }
        return result;
    }

    /**
     * NUMBER, NUMBER_WITH_UNITS and TEXT count as focusable and return at the first match;
     * continue moves to the next input, not out of the switch.
     */
    public boolean hasFocusableInput() {
        for (FlexInput input : inputs()) {
            switch (input.inputType()) {
                case NUMBER:
                case NUMBER_WITH_UNITS:
                case TEXT:
                    return true;
                default:
                    continue;
            }
        }
        return false;
    }

    /**
     * Merges each input's URIs into a HashSet, so a URI shared by several inputs appears once;
     * JsonIgnore keeps this get-prefixed method out of the JSON.
     */
    @JsonIgnore
    public Set<WrappedUri> getRemotePhotoUris() {
        Set<WrappedUri> remotePhotoUris = new HashSet<>();
        for (FlexInput flexInput : inputs()) {
            remotePhotoUris.addAll(flexInput.getRemotePhotoUris());
        }
        return remotePhotoUris;
    }

    /**
     * True when no input is unmet; a fieldset with no inputs is always satisfied.
     */
    public boolean requirementsSatisfied(List<FlexOutput> outputs) {
        return !getFirstUnsatisfiedInput(outputs).isPresent();
    }

    /**
     * Checks inputs in list order and returns the first whose requirementSatisfied is false for
     * these outputs.
     */
    public Optional<FlexInput> getFirstUnsatisfiedInput(List<FlexOutput> outputs) {
        for (FlexInput input : inputs()) {
            if (!input.requirementSatisfied(outputs)) {
                return Optional.of(input);
            }
        }
        return Optional.absent();
    }

}
