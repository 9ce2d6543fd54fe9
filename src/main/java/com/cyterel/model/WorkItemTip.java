/*
 * Describes a tip shown for a work item: icon, color style, title, optional body and order. The
 * JSON creator fills in a default icon and style, and the three convenience factories turn
 * instructions, a criterion list or an exclusion into a tip through the Builder. The Builder's
 * build calls that same creator, so the defaults apply on every path.
 */
package com.cyterel.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.guava_lite.Optional;

import java.util.List;

public abstract class WorkItemTip implements Parcelable {

    @JsonProperty("icon")
    public abstract WorkItemTipIcon icon();

    @JsonProperty("style")
    public abstract WorkItemTipStyle style();

    @JsonProperty("title")
    public abstract String title();

    @JsonProperty("body")
    public abstract WorkItemTipBody body();

    @JsonProperty("order")
    public abstract String order();

    @JsonCreator
    public static WorkItemTip create(
            @JsonProperty("icon") WorkItemTipIcon icon,
            @JsonProperty("style") WorkItemTipStyle style,
            @JsonProperty("title") String title,
            @JsonProperty("body") WorkItemTipBody body,
            @JsonProperty("order") String order) {
        // Missing style or icon falls back to defaults.
        if (style == null) style = WorkItemTipStyle.BLUE;
        // Unknown icon names already map to NONE in WorkItemTipIcon; this line covers a null icon,
        // such as when the field is absent.
        if (icon == null) icon = WorkItemTipIcon.NONE;

        return new AutoParcel_WorkItemTip(icon, style, title, body, order);
    }

    /**
     * Turns instructions into a blue question tip whose title is the instruction text, which is
     * null when the instructions were empty; the tip has no body or order.
     */
    public static WorkItemTip create(WorkItemInstructions instructions) {
        return new WorkItemTip.Builder()
                .setIcon(WorkItemTipIcon.ASK)
                .setStyle(WorkItemTipStyle.BLUE)
                .setTitle(instructions.value())
                .setBody(null)
                .setOrder(null)
                .build();
    }

    /**
     * Builds a single criteria tip for the whole list, with a fixed title and a body whose pairs
     * come from the criteria, keyed by label.
     */
    public static WorkItemTip create(List<WorkItemCriterion> criterionList) {
        return new WorkItemTip.Builder()
                .setIcon(WorkItemTipIcon.CRITERIA)
                .setStyle(WorkItemTipStyle.BLUE)
                // Built-in title for the criteria tip.
                .setTitle("Your submission must meet the following criteria.")
                .setBody(WorkItemTipBody.create(criterionList))
                .setOrder(null)
                .build();
    }

    /**
     * Makes a red exclusion tip titled with the exclusion value and carrying its order; the
     * exclusion's label is not used.
     */
    public static WorkItemTip create(WorkItemExclude exclude) {
        return new WorkItemTip.Builder()
                .setIcon(WorkItemTipIcon.EXCLUDE)
                .setStyle(WorkItemTipStyle.RED)
                .setTitle(exclude.value())
                .setBody(null)
                .setOrder(exclude.order())
                .build();
    }

    @JsonIgnore
    public Optional<String> getTitle() {
        return Optional.fromNullable(title());
    }

    @JsonProperty
    public Optional<WorkItemTipBody> getBody() {
        return Optional.fromNullable(body());
    }

    public static class Builder {

        private WorkItemTipIcon icon;
        private WorkItemTipStyle style;
        private String title;
        private WorkItemTipBody body;
        private String order;

        public WorkItemTip.Builder setIcon(WorkItemTipIcon icon) {
            this.icon = icon; return this;
        }

        public WorkItemTip.Builder setStyle(WorkItemTipStyle style) {
            this.style = style; return this;
        }

        public WorkItemTip.Builder setTitle(String title) {
            this.title = title; return this;
        }

        public WorkItemTip.Builder setBody(WorkItemTipBody body) {
            this.body = body; return this;
        }

        public WorkItemTip.Builder setOrder(String order) {
            this.order = order; return this;
        }

        /**
         * Passes through create, so an icon or style left unset becomes NONE or BLUE.
         */
        public WorkItemTip build() {
            return WorkItemTip.create(icon, style, title, body, order);
        }
    }
}
