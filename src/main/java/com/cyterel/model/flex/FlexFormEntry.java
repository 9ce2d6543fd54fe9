/*
 * Groups a form's answers by field: single-valued answers in one map and lists of answers in
 * another, both keyed by FieldId and read or written as the JSON keys single_outputs and
 * multi_outputs. The list-based create walks the FlexInput definitions and uses each input's type
 * to pick matching FlexOutput objects from a flat list into the right map. flattened goes the
 * other way, back to one list, and Parcelable support is generated by AutoParcel.
 */
package com.cyterel.model.flex;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.FieldId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@AutoParcel
public abstract class FlexFormEntry implements Parcelable {

    @JsonCreator
    static FlexFormEntry create(@JsonProperty("single_outputs") Map<FieldId, FlexOutput> singleValueOutputs,
                                @JsonProperty("multi_outputs") Map<FieldId, List<FlexOutput>> multiValueOutputs) {
        return new AutoParcel_FlexFormEntry(singleValueOutputs, multiValueOutputs);
    }

    /**
     * Fills a fresh entry from a flat output list. Inputs that share a name overwrite each other's
     * entry, and the later input wins.
     */
    static public FlexFormEntry create(List<FlexInput> inputs, List<FlexOutput> outputs) {
        FlexFormEntry entry = create();
        for (FlexInput input : inputs) {
            switch (input.inputType()) {
                // A number with units yields two entries, the number under name and the unit under
                // unitName; either one is skipped when no output carries that name.
                case NUMBER_WITH_UNITS:
                    Optional<FlexOutput> numberOutput = firstWithName(outputs, input.name());
                    if (numberOutput.isPresent()) {
                        entry.singleValueOutputs().put(input.name(), numberOutput.get());
                    }
                    Optional<FlexOutput> unitOutput = firstWithName(outputs, input.unitName());
                    if (unitOutput.isPresent()) {
                        entry.singleValueOutputs().put(input.unitName(), unitOutput.get());
                    }
                    break;
                case CHECKBOX:
                    // A checkbox always gets an entry, an empty list when nothing was checked, so
                    // each checkbox input handled here appears in multiValueOutputs.
                    entry.multiValueOutputs().put(input.name(), allWithName(outputs, input.name()));
                    break;
                default:
                    //Otherwise it's a single value item
                    Optional<FlexOutput> output = firstWithName(outputs, input.name());
                    if (output.isPresent()) {
                        entry.singleValueOutputs().put(input.name(), output.get());
                    }
                    break;
            }
        }
        return entry;
    }

    static public FlexFormEntry create() {
        return create(new HashMap<FieldId, FlexOutput>(), new HashMap<FieldId, List<FlexOutput>>());
    }


    /**
     * Linear scan that returns the first output whose name matches, so when names repeat the later
     * outputs are ignored.
     */
    private static Optional<FlexOutput> firstWithName(List<FlexOutput> outputs, FieldId name) {
        Optional<FlexOutput> result;
        for (FlexOutput output : outputs) {
            if (name.equals(output.name())) {
                result = Optional.of(output);
                return result;
            }
        }
        result = Optional.absent();
        return result;
    }


    private static List<FlexOutput> allWithName(List<FlexOutput> outputs, FieldId name) {
        List<FlexOutput> outputsWithName = new ArrayList<>();
        for (FlexOutput output : outputs) {
            if (name.equals(output.name())) {
                outputsWithName.add(output);
            }
        }
        return outputsWithName;
    }

    @JsonProperty("single_outputs")
    abstract public Map<FieldId, FlexOutput> singleValueOutputs();

    @JsonProperty("multi_outputs")
    abstract public Map<FieldId, List<FlexOutput>> multiValueOutputs();

    /**
     * Single values come first, then each multi-value list in turn; order within each group is the
     * maps' iteration order.
     */
    public ArrayList<FlexOutput> flattened() {
        ArrayList<FlexOutput> flattenedOutputs = new ArrayList<>(singleValueOutputs().values());
        for (List<FlexOutput> output : multiValueOutputs().values()) {
            flattenedOutputs.addAll(output);
        }
        return flattenedOutputs;
    }

}
