/*
 * Immutable value describing a work item: observation type, prompts, packaging, help text, a flex
 * form, instructions, and maps of criteria, excludes and tips keyed by string. The constructor
 * rejects null for obsType, flexForm, criteria and tips and accepts null for the other eight
 * fields. equals and hashCode depend on that split. Data leaves through writeToParcel and comes
 * back through CREATOR, whose private Parcel constructor hands off to the main constructor, so
 * unparcelled data gets the same null checks. Jackson names on the accessors map JSON keys such as
 * type, flex and exclude onto the Java members.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.flex.FlexForm;

import java.util.Map;

// Generated code from Auto Parcel. Do not modify!
final class AutoParcel_WorkItem extends WorkItem {

    /**
     * The four fields checked in the constructor (obsType, flexForm, criteria, tips) are
     * dereferenced without guards in equals and hashCode; the other eight are null-guarded there.
     */
    private final ObsType obsType;
    private final String shortPrompt;
    private final Packaging packaging;
    private final String helpUrl;
    private final String commentPlaceholder;
    private final FlexForm flexForm;
    private final String hint;
    /**
     * Maps are kept as the references passed in; this class never modifies them itself.
     */
    private final Map<String, WorkItemCriterion> criteria;
    private final Map<String, WorkItemExclude> excludes;
    private final WorkItemInstructions instructions;
    private final String timeAvailability;
    private final Map<String, WorkItemTip> tips;

    AutoParcel_WorkItem(
            ObsType obsType,
            String shortPrompt,
            Packaging packaging,
            String helpUrl,
            String commentPlaceholder,
            FlexForm flexForm,
            String hint,
            Map<String, WorkItemCriterion> criteria,
            Map<String, WorkItemExclude> excludes,
            WorkItemInstructions instructions,
            String timeAvailability,
            Map<String, WorkItemTip> tips) {
        // Checks run in field order, so with several required arguments null the message names the
        // first one hit. For example, a null flexForm and a null tips give "Null flexForm". No
        // half-built object escapes a throw.
        if (obsType == null) {
            throw new NullPointerException("Null obsType");
        }
        this.obsType = obsType;
        this.shortPrompt = shortPrompt;
        this.packaging = packaging;
        this.helpUrl = helpUrl;
        this.commentPlaceholder = commentPlaceholder;
        if (flexForm == null) {
            throw new NullPointerException("Null flexForm");
        }
        this.flexForm = flexForm;
        this.hint = hint;
        if (criteria == null) {
            throw new NullPointerException("Null criteria");
        }
        this.criteria = criteria;
        this.excludes = excludes;
        this.instructions = instructions;
        this.timeAvailability = timeAvailability;
        if (tips == null) {
            throw new NullPointerException("Null tips");
        }
        this.tips = tips;
    }

    /**
     * The JSON key is type, not obsType.
     */
    @JsonProperty(value = "type")
    @Override
    public ObsType obsType() {
        return obsType;
    }

    @JsonProperty(value = "short_prompt")
    @Override
    public String shortPrompt() {
        return shortPrompt;
    }

    @JsonProperty(value = "packaging")
    @Override
    public Packaging packaging() {
        return packaging;
    }

    @JsonProperty(value = "help_url")
    @Override
    public String helpUrl() {
        return helpUrl;
    }

    @JsonProperty(value = "comment_placeholder")
    @Override
    public String commentPlaceholder() {
        return commentPlaceholder;
    }

    /**
     * Exposed to Jackson under the key flex.
     */
    @JsonProperty(value = "flex")
    @Override
    public FlexForm flexForm() {
        return flexForm;
    }

    @JsonProperty(value = "hint")
    @Override
    public String hint() {
        return hint;
    }

    @JsonProperty(value = "criteria")
    @Override
    public Map<String, WorkItemCriterion> criteria() {
        return criteria;
    }

    /**
     * The JSON key is singular exclude while the accessor is excludes.
     */
    @JsonProperty(value = "exclude")
    @Override
    public Map<String, WorkItemExclude> excludes() {
        return excludes;
    }

    @JsonProperty(value = "instructions")
    @Override
    public WorkItemInstructions instructions() {
        return instructions;
    }

    @JsonProperty(value = "time_availability")
    @Override
    public String timeAvailability() {
        return timeAvailability;
    }

    @JsonProperty(value = "tips")
    @Override
    public Map<String, WorkItemTip> tips() {
        return tips;
    }

    @Override
    public String toString() {
        return "WorkItem{"
             + "obsType=" + obsType + ", "
             + "shortPrompt=" + shortPrompt + ", "
             + "packaging=" + packaging + ", "
             + "helpUrl=" + helpUrl + ", "
             + "commentPlaceholder=" + commentPlaceholder + ", "
             + "flexForm=" + flexForm + ", "
             + "hint=" + hint + ", "
             + "criteria=" + criteria + ", "
             + "excludes=" + excludes + ", "
             + "instructions=" + instructions + ", "
             + "timeAvailability=" + timeAvailability + ", "
             + "tips=" + tips
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof WorkItem) {
            WorkItem that = (WorkItem) o;
            // Required fields are compared with equals directly. Each nullable field on this side
            // matches only a null on the other side when it is null. Values are read through the
            // other object's accessors, so any WorkItem with matching values is equal.
            return (this.obsType.equals(that.obsType()))
                 && ((this.shortPrompt == null) ? (that.shortPrompt() == null) : this.shortPrompt.equals(that.shortPrompt()))
                 && ((this.packaging == null) ? (that.packaging() == null) : this.packaging.equals(that.packaging()))
                 && ((this.helpUrl == null) ? (that.helpUrl() == null) : this.helpUrl.equals(that.helpUrl()))
                 && ((this.commentPlaceholder == null) ? (that.commentPlaceholder() == null) : this.commentPlaceholder.equals(that.commentPlaceholder()))
                 && (this.flexForm.equals(that.flexForm()))
                 && ((this.hint == null) ? (that.hint() == null) : this.hint.equals(that.hint()))
                 && (this.criteria.equals(that.criteria()))
                 && ((this.excludes == null) ? (that.excludes() == null) : this.excludes.equals(that.excludes()))
                 && ((this.instructions == null) ? (that.instructions() == null) : this.instructions.equals(that.instructions()))
                 && ((this.timeAvailability == null) ? (that.timeAvailability() == null) : this.timeAvailability.equals(that.timeAvailability()))
                 && (this.tips.equals(that.tips()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same 1000003 multiply-then-XOR chain over all twelve fields in declaration order.
        // Required fields add their hashCode unguarded and null optional fields add 0, which keeps
        // hashing consistent with equals.
        int h = 1;
        h *= 1000003;
        h ^= this.obsType.hashCode();
        h *= 1000003;
        h ^= (shortPrompt == null) ? 0 : this.shortPrompt.hashCode();
        h *= 1000003;
        h ^= (packaging == null) ? 0 : this.packaging.hashCode();
        h *= 1000003;
        h ^= (helpUrl == null) ? 0 : this.helpUrl.hashCode();
        h *= 1000003;
        h ^= (commentPlaceholder == null) ? 0 : this.commentPlaceholder.hashCode();
        h *= 1000003;
        h ^= this.flexForm.hashCode();
        h *= 1000003;
        h ^= (hint == null) ? 0 : this.hint.hashCode();
        h *= 1000003;
        h ^= this.criteria.hashCode();
        h *= 1000003;
        h ^= (excludes == null) ? 0 : this.excludes.hashCode();
        h *= 1000003;
        h ^= (instructions == null) ? 0 : this.instructions.hashCode();
        h *= 1000003;
        h ^= (timeAvailability == null) ? 0 : this.timeAvailability.hashCode();
        h *= 1000003;
        h ^= this.tips.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcel_WorkItem> CREATOR
            = new Parcelable.Creator<AutoParcel_WorkItem>() {
        @Override
        public AutoParcel_WorkItem createFromParcel(Parcel in) {
            // Builds a fresh instance per call. The constructor this reaches throws
            // NullPointerException if a required field was read back as null.
            return new AutoParcel_WorkItem(in);
        }

        @Override
        public AutoParcel_WorkItem[] newArray(int size) {
            return new AutoParcel_WorkItem[size];
        }
    };

    /**
     * Loader passed to every readValue call so nested values in the parcel can have their classes
     * resolved.
     */
    private static final ClassLoader CL = AutoParcel_WorkItem.class.getClassLoader();

    private AutoParcel_WorkItem(Parcel in) {
        // The twelve reads follow the exact order of the writeValue calls in writeToParcel:
        // obsType, shortPrompt, packaging, helpUrl, commentPlaceholder, flexForm, hint, criteria,
        // excludes, instructions, timeAvailability, tips. Each read value is cast to its field's
        // type, and the map reads are cast to the declared map types.
        this(
            (ObsType) in.readValue(CL),
            (String) in.readValue(CL),
            (Packaging) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (FlexForm) in.readValue(CL),
            (String) in.readValue(CL),
            (Map<String, WorkItemCriterion>) in.readValue(CL),
            (Map<String, WorkItemExclude>) in.readValue(CL),
            (WorkItemInstructions) in.readValue(CL),
            (String) in.readValue(CL),
            (Map<String, WorkItemTip>) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag along with each value, null included, which is what lets
        // readValue rebuild it on the other side.
        dest.writeValue(obsType);
        dest.writeValue(shortPrompt);
        dest.writeValue(packaging);
        dest.writeValue(helpUrl);
        dest.writeValue(commentPlaceholder);
        dest.writeValue(flexForm);
        dest.writeValue(hint);
        dest.writeValue(criteria);
        dest.writeValue(excludes);
        dest.writeValue(instructions);
        dest.writeValue(timeAvailability);
        dest.writeValue(tips);
    }

    @Override
    public int describeContents() {
        // The contents hold no file descriptors.
        return 0;
    }

}
