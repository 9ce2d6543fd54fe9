/*
 * Parcelable item record read from JSON, holding its nk string, its entity uuid, its work item,
 * its category uuid and its template checksum. getRemotePhotoUris walks the work item's flex form
 * fieldsets and its tips to gather every remote photo URI they reference.
 */
package com.cyterel.model;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.flex.FlexFieldset;
import com.cyterel.model.flex.TemplateChecksum;
import com.cyterel.model.util.WrappedUri;

import java.util.HashSet;
import java.util.Set;

@AutoParcel public abstract class Item extends Searchable implements Parcelable {
    @JsonCreator
    public static Item create(@JsonProperty("item_nk") String itemNk,
                              @JsonProperty("entity_uuid") ItemUid itemId,
                              @JsonProperty("work_item") WorkItem workItem,
                              @JsonProperty("category_uuid") CategoryUid categoryUid,
                              @JsonProperty("template_checksum") TemplateChecksum templateChecksum) {
        return new AutoParcel_Item(itemNk, itemId, workItem, categoryUid, templateChecksum);
    }

    // ID of the item.
    @JsonProperty("entity_uuid") public abstract ItemUid workItemId();

    @JsonProperty("item_nk") public abstract String itemNk();

    @JsonProperty("work_item") public abstract WorkItem workItem();

    @JsonProperty("category_uuid") public abstract CategoryUid categoryUid();

    @JsonProperty("template_checksum") public abstract TemplateChecksum templateChecksum();

    // Collects the remote photo URIs of all fieldsets and of all tip bodies.
    @JsonIgnore
    public Set<WrappedUri> getRemotePhotoUris() {
        // The HashSet drops duplicates, so a URI used by several fieldsets or tips appears only
        // once. Iteration order is not preserved.
        Set<WrappedUri> photoUris = new HashSet<>();

        for (FlexFieldset field : workItem().flexForm().fieldsets()) {
            photoUris.addAll(field.getRemotePhotoUris());
        }

        for (WorkItemTip tip : workItem().getWorkItemTips()) {
            // getBody returns an Optional, so tips without a body are skipped before get is
            // called, which would otherwise fail on an absent value.
            if (tip.getBody().isPresent()) {
                photoUris.addAll(tip.getBody().get().getTipsImageUris());
            }
        }

        return photoUris;
    }

}
