/*
 * Describes one unit of work as read from JSON: its observation type, prompts, flex form, keyed
 * maps of criteria, excludes and tips, and optional instructions. create fills in an empty flex
 * form and empty maps for missing keys. The derived getters filter entries by visibility and sort
 * them by their order value, placing entries without one last, and hasInterstitialContent combines
 * those getters to tell whether any of this extra material exists.
 */
package com.cyterel.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.flex.FlexForm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import auto.parcel.AutoParcel;

@AutoParcel
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class WorkItem implements Parcelable {

    @JsonCreator
    public static WorkItem create(
        @JsonProperty("type") ObsType obsType,
        @JsonProperty("short_prompt") String shortPrompt,
        @JsonProperty("packaging") Packaging packaging,
        @JsonProperty("help_url") String helpUrl,
        @JsonProperty("comment_placeholder") String commentPlaceholder,
        @JsonProperty("flex") FlexForm flexForm,
        @JsonProperty("hint") String hint,
        @JsonProperty("criteria") Map<String, WorkItemCriterion> workItemCriteria,
        @JsonProperty("exclude") Map<String, WorkItemExclude> workItemExclude,
        @JsonProperty("instructions") WorkItemInstructions workItemInstructions,
        @JsonProperty("time_availability") String timeAvailability,
        @JsonProperty("tips") Map<String, WorkItemTip> workItemTips) {

        // Missing form and maps become empty values so the getters below can iterate without null
        // checks; instructions is not defaulted and may stay null.
        flexForm = flexForm == null ? FlexForm.create() : flexForm;
        workItemCriteria = workItemCriteria == null ? new HashMap<>() : workItemCriteria;
        workItemExclude = workItemExclude == null ? new HashMap<>() : workItemExclude;
        workItemTips = workItemTips == null ? new HashMap<>() : workItemTips;

        return new AutoParcel_WorkItem(obsType, shortPrompt, packaging, helpUrl, commentPlaceholder,
            flexForm, hint, workItemCriteria, workItemExclude, workItemInstructions,
            timeAvailability, workItemTips);

    }

    @JsonProperty("type")
    public abstract ObsType obsType();

    @JsonProperty("short_prompt")
    public abstract String shortPrompt();

    @JsonProperty("packaging")
    public abstract Packaging packaging();

    @JsonProperty("help_url")
    public abstract String helpUrl();

    @JsonProperty("comment_placeholder")
    public abstract String commentPlaceholder();

    @JsonProperty("flex")
    public abstract FlexForm flexForm();

    @JsonProperty("hint")
    public abstract String hint();

    @JsonProperty("criteria")
    public abstract Map<String, WorkItemCriterion> criteria();

    @JsonProperty("exclude")
    public abstract Map<String, WorkItemExclude> excludes();

    @JsonProperty("instructions")
    public abstract WorkItemInstructions instructions();

    @JsonProperty("time_availability")
    public abstract String timeAvailability();

    @JsonProperty("tips")
    public abstract Map<String, WorkItemTip> tips();

    /**
     * Copies the visible criteria into a new list in the map's iteration order;
     * sortedVisibleCriteria sorts that copy.
     */
    @JsonIgnore
    public List<WorkItemCriterion> visibleCriteria() {
        final List<WorkItemCriterion> result = new ArrayList<>();
        for (final WorkItemCriterion workItemCriterion : criteria().values()) {
            if (workItemCriterion.visible()) {
                result.add(workItemCriterion);
            }
        }
        return result;
    }

    @JsonIgnore
    public List<WorkItemExclude> visibleExcludes() {
        // Unlike visibleCriteria, this also tolerates a null map and null entries.
        final List<WorkItemExclude> result = new ArrayList<>();
        if (excludes() != null) {
            for (final WorkItemExclude workItemExclude : excludes().values()) {
                if (workItemExclude != null && workItemExclude.visible()) {
                    result.add(workItemExclude);
                }
            }
        }
        return result;
    }

    @JsonIgnore
    public Optional<WorkItemInstructions> visibleInstructions() {
        // Absent when instructions are missing or not visible.
        return instructions() != null && instructions().isVisible() ? Optional.of(instructions())
            : Optional.absent();
    }

    @JsonIgnore
    public boolean hasInterstitialContent() {
        // Tips count whether or not they are visible, because getWorkItemTips does not filter. The
        // checks short-circuit, so later lists are built only when the earlier ones are empty.
        return !visibleCriteria().isEmpty() || !visibleExcludes().isEmpty() || visibleInstructions()
            .isPresent() || !getWorkItemTips().isEmpty();
    }

    @JsonIgnore
    public List<WorkItemCriterion> sortedVisibleCriteria() {
        // Sorting changes only the fresh list returned by visibleCriteria, never the underlying
        // map.
        List<WorkItemCriterion> result = visibleCriteria();
        Collections.sort(result, new WorkItemCriterionOrdering());
        return result;
    }

    @JsonIgnore
    public List<WorkItemExclude> sortedVisibleExcludes() {
        List<WorkItemExclude> result = visibleExcludes();
        Collections.sort(result, new WorkItemExcludeOrdering());
        return result;
    }

    /**
     * Returns every tip, visible or not, ordered by order with unordered tips last.
     */
    @JsonIgnore
    public List<WorkItemTip> getWorkItemTips() {
        List<WorkItemTip> result = new ArrayList<>();
        result.addAll(tips().values());
        Collections.sort(result, new WorkItemTipOrdering());
        return result;
    }

    /**
     * Example: orders 2, null and 1 sort to 1, 2, null. Collections.sort is stable, so two entries
     * without an order keep their relative order.
     */
    class WorkItemCriterionOrdering implements Comparator<WorkItemCriterion> {

        // Entries without an order sort last
        @Override
        public int compare(final WorkItemCriterion lhs, final WorkItemCriterion rhs) {
            return lhs.order() == null && rhs.order() == null ? 0
                : lhs.order() == null ? 1
                : rhs.order() == null ? -1
                : lhs.order().compareTo(rhs.order());
        }
    }

    /**
     * Same rule as the criterion ordering: ascending by order, with entries lacking one placed
     * last.
     */
    class WorkItemExcludeOrdering implements Comparator<WorkItemExclude> {

        @Override
        public int compare(final WorkItemExclude lhs, final WorkItemExclude rhs) {
            return lhs.order() == null && rhs.order() == null ? 0
                : lhs.order() == null ? 1
                : rhs.order() == null ? -1
                : lhs.order().compareTo(rhs.order());
        }
    }

    /**
     * Same rule for tips: ascending by order, with tips lacking one placed last.
     */
    class WorkItemTipOrdering implements Comparator<WorkItemTip> {

        @Override
        public int compare(final WorkItemTip lhs, final WorkItemTip rhs) {
            return lhs.order() == null && rhs.order() == null ? 0
                : lhs.order() == null ? 1
                : rhs.order() == null ? -1
                : lhs.order().compareTo(rhs.order());
        }
    }
}
