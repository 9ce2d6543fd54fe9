/*
 * Holds the content of a tip: optional text plus maps of label/value pairs and of images, read
 * from JSON or built from criteria. The creator replaces null maps with empty ones, so the list
 * getters and getTipsImageUris can iterate without null checks. The Builder routes through the
 * same creator.
 */
package com.cyterel.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.util.WrappedUri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class WorkItemTipBody implements Parcelable {

    @JsonProperty("text")
    public abstract String text();

    @JsonProperty("pairs")
    public abstract Map<String, WorkItemTipPair> pairs();

    @JsonProperty("images")
    public abstract Map<String, WorkItemTipImage> images();

    @JsonCreator
    public static WorkItemTipBody create(
            @JsonProperty("text") String text,
            @JsonProperty("pairs") Map<String, WorkItemTipPair> pairs,
            @JsonProperty("images") Map<String, WorkItemTipImage> images) {

        if (pairs == null) pairs = new HashMap<>();
        if (images == null) images = new HashMap<>();

        return new AutoParcel_WorkItemTipBody(text, pairs, images);
    }

    /**
     * Each criterion becomes a pair keyed by its label, so when two criteria share a label only
     * the later one in the list is kept; criterion visibility is not consulted here.
     */
    public static WorkItemTipBody create(List<WorkItemCriterion> criterionList) {
        Map<String, WorkItemTipPair> pairs = new HashMap<>();
        for (WorkItemCriterion c : criterionList) {
            WorkItemTipPair pair = WorkItemTipPair.create(c.label(), c.value(), c.order());
            pairs.put(pair.label(), pair);
        }

        // Leaving images null is fine here because build calls create, which replaces it with an
        // empty map.
        return new WorkItemTipBody.Builder()
                .setText(null)
                .setPairs(pairs)
                .setImage(null)
                .build();
    }

    @JsonIgnore
    public List<WorkItemTipPair> getWorkItemPairs() {
        // Copies the map values into a new list; the sequence follows HashMap iteration, not the
        // order field, so it has no defined order.
        List<WorkItemTipPair> list = new ArrayList<>();
        for (WorkItemTipPair pair : pairs().values()){
            list.add(pair);
        }

        return list;
    }

    @JsonIgnore
    public List<WorkItemTipImage> getWorkItemImages() {
        List<WorkItemTipImage> list = new ArrayList<>();
        for (WorkItemTipImage image : images().values()) {
            list.add(image);
        }

        return list;
    }

    /**
     * Gathers the non-null image URLs into a set, so an image with no URL is skipped and equal
     * URLs appear once, as judged by WrappedUri equality.
     */
    @JsonIgnore
    public Set<WrappedUri> getTipsImageUris() {
        Set<WrappedUri> tipsImageUris = new HashSet<>();
        List<WorkItemTipImage> workItemTipImages = getWorkItemImages();
        for (WorkItemTipImage workItemTipImage : workItemTipImages) {
            if (null != workItemTipImage.url()) {
                tipsImageUris.add(workItemTipImage.url());
            }
        }
        return tipsImageUris;
    }

    public static class Builder {

        private String text;
        private Map<String, WorkItemTipPair> pairs;
        private Map<String, WorkItemTipImage> images;

        public Builder setText(String text) {
            this.text = text; return this;
        }

        public Builder setPairs(Map<String, WorkItemTipPair> pairs) {
            this.pairs = pairs; return this;
        }

        public Builder setImage(Map<String, WorkItemTipImage> images) {
            this.images = images; return this;
        }

        public WorkItemTipBody build() {
            return WorkItemTipBody.create(text, pairs, images);
        }
    }
}
