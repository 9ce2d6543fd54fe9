/*
 * Immutable, parcelable task record mapped to and from JSON, tying one work item to its
 * restrictions, checksums, metadata and any child work items keyed by id. Instances come from the
 * JSON creator, and every other path funnels into it: a factory that joins a stub with its item
 * and resolves child ids against a map of all items, plus the copies made by childTask and
 * copyWithTemplate. The capture and time-window checks read from restrictions(), and ordering,
 * both as Comparable and as Comparator, uses metadata relevance.
 */
package com.cyterel.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.flex.FlexForm;
import com.cyterel.model.flex.TemplateChecksum;

import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class ItemTask extends Task implements Parcelable, Comparable<ItemTask>, Comparator<ItemTask> {

    /**
     * Left null by the stub-based factory; child tasks take the parent's value.
     */
    @JsonProperty("point_values")
    @Nullable
    public abstract PointValues pointValues();

    @JsonProperty("checksum")
    public abstract String checksum();

    @JsonProperty("campaign_id")
    public abstract String campaignId();

    @JsonProperty("entity_uuid")
    public abstract ItemUid workItemId();

    @JsonProperty("item_nk")
    public abstract String itemNk();

    @JsonProperty("category_uuid")
    public abstract CategoryUid categoryUUID();

    @JsonProperty("work_item")
    public abstract WorkItem workItem();

    /**
     * The ids here are the only ones childTask can resolve; create swaps a null map for an empty
     * one.
     */
    @JsonProperty("child_items")
    public abstract Map<ItemUid, WorkItem> childItems();

    /**
     * Keyed by the same ids as childItems; a missing key gives a child task a null template
     * checksum.
     */
    @JsonProperty("child_checksums")
    public abstract Map<ItemUid, TemplateChecksum> childChecksums();

    @JsonProperty("template_checksum")
    public abstract TemplateChecksum templateChecksum();

    /**
     * Source of the place id, both capture goals, the synced capture count, the unlimited flag and
     * the time windows used below.
     */
    @JsonProperty("restrictions")
    public abstract TaskRestrictions restrictions();

    @JsonProperty("metadata")
    @Nullable
    public abstract TaskMetadata metadata();

    @JsonProperty("generation")
    public abstract String generation();

    public @JsonIgnore TaskId getTaskId() {
        TaskRestrictions restrictions = restrictions();
        // A null restrictions gives a TaskId with a null place instead of failing.
        PlaceUuid placeUuid = restrictions == null ? null : restrictions.placeUuid();
        return TaskId.create(workItemId(), placeUuid);
    }

    /**
     * @param forPlace the Place we are capturing in, if known, absent otherwise.
     * @return the number of captures required to meet this task's goal
     */
    public @JsonIgnore int goalCaptures(final Optional<Place> forPlace) {
        // Only a present place that is preferred switches to the preferred-place goal; an absent
        // or non-preferred place uses the normal goal.
        if (forPlace.isPresent() && forPlace.get().preferred()) {
            return restrictions().preferredPlaceGoalCaptures();
        } else {
            return restrictions().goalCaptures();
        }
    }

    public @JsonIgnore ItemTask childTask(final ItemUid childId) {
        // An id not in childItems returns null rather than throwing.
        WorkItem child = childItems().get(childId);
        final ItemTask result;
        if (child != null) {
            // The child copies generation, campaign, restrictions, point values, category and
            // metadata from this task, but gets a null item key and checksum, and empty child
            // maps, so its own childTask always returns null.
            result = ItemTask.create(
                    null,
                    generation(),
                    null,
                    campaignId(),
                    childId,
                    child,
                    childChecksums().get(childId),
                    restrictions(),
                    pointValues(),
                    categoryUUID(),
                    metadata(),
                    new HashMap<ItemUid, WorkItem>(),
                    new HashMap<ItemUid, TemplateChecksum>());
        } else {
            result = null;
        }
        return result;
    }

    /**
     * @param inPlace the current place, or {@link com.cyterel.guava_lite.Optional#absent()} if we're not in one
     * @param localCapturesSatisfyingGoal the local captures since the last sync, that break 'ties' for captures
     *                                    that they would 'otherwise' satisfy. (i.e. if 5 goal, and 4 captures,
     *                                    but 1 'local' pending capture, this value is 1.)
     * @return whether enough captures satisfy the goal, and none remaining to be made
     */
    public @JsonIgnore boolean overcaptured(final Optional<Place> inPlace, final int localCapturesSatisfyingGoal) {
        // Unlimited tasks are never overcaptured. Otherwise, with goal 5, 4 synced captures and 1
        // local capture, 5 <= 4 + 1 gives true; with no local capture, 5 <= 4 gives false.
        return !restrictions().unlimitedCaptures() &&
                goalCaptures((inPlace)) <=
                        restrictions().actualCaptures() + localCapturesSatisfyingGoal;
    }

    public @JsonIgnore boolean availableNow(Date date) {
        // An empty window list means no time restriction, so the task is available at any date.
        return restrictions().timeWindows().isEmpty() ||
                anyCurrentTimeWindow(date);
    }

    private @JsonIgnore boolean anyCurrentTimeWindow(Date date) {
        boolean result = false;
        // Stops at the first window that is current for the date; window order does not change the
        // result.
        for (TimeWindow window : restrictions().timeWindows()) {
            if (window.isCurrent(date)) {
                result = true;
                break;
            }
        }
        return result;
    }

    public @JsonIgnore static ItemTask create(Item item, StubItemTask stub, Map<ItemUid, Item> allItems) {
        Map<ItemUid, WorkItem> myChildren = new HashMap<>();
        Map<ItemUid, TemplateChecksum> myChildrenCks = new HashMap<>();
        // Child ids absent from allItems are skipped, so the child maps can hold fewer entries
        // than the stub lists.
        for (ItemUid childId : stub.childTaskIds()) {
            Item child = allItems.get(childId);
            if (child != null) {
                myChildren.put(childId, child.workItem());
                myChildrenCks.put(childId, child.templateChecksum());
            }
        }
        // The item key, id, work item, template checksum and category come from the item;
        // generation, checksum, campaign, restrictions and metadata come from the stub.
        return create(
                item.itemNk(),
                stub.generation(),
                stub.checksum(),
                stub.campaignId(),
                item.workItemId(),
                item.workItem(),
                item.templateChecksum(),
                stub.restrictions(),
                null,
                item.categoryUid(),
                stub.metadata(),
                myChildren,
                myChildrenCks);
    }

    public static @JsonCreator ItemTask create(@JsonProperty("item_nk") String itemNk,
                                               @JsonProperty("generation") String generation,
                                               @JsonProperty("checksum") String checksum,
                                               @JsonProperty("campaign_id") String campaignId,
                                               @JsonProperty("entity_uuid") ItemUid workItemId,
                                               @JsonProperty("work_item") WorkItem workItem,
                                               @JsonProperty("template_checksum") TemplateChecksum templateChecksum,
                                               @JsonProperty("restrictions") TaskRestrictions taskRestrictions,
                                               @Nullable @JsonProperty("point_values") PointValues pointValues,
                                               @JsonProperty("category_uuid") CategoryUid categoryUuid,
                                               @Nullable @JsonProperty("metadata") TaskMetadata taskMetadata,
                                               @JsonProperty("child_items") Map<ItemUid, WorkItem> childItems,
                                               @JsonProperty("child_checksums") Map<ItemUid, TemplateChecksum> childChecksums) {
        // Null child maps, as when the JSON omits those keys, become empty maps, so childTask can
        // call get on them directly.
        return new AutoParcel_ItemTask(
                itemNk,
                generation,
                checksum,
                campaignId,
                workItemId,
                workItem,
                templateChecksum,
                taskRestrictions,
                pointValues,
                categoryUuid,
                taskMetadata,
                childItems == null ? new HashMap<ItemUid, WorkItem>() : childItems,
                childChecksums == null ? new HashMap<ItemUid, TemplateChecksum>() : childChecksums);
    }

    /**
     * Relevances are compared as doubles, so any difference orders tasks. Null metadata throws here.
     */
    public int compare(ItemTask t1, ItemTask t2){
        int result = 0;
        // Ignores this instance and compares only the two arguments; Double.compare puts lower
        // relevance first and ranks NaN above every other value.
        result = Double.compare(t1.metadata().relevance(), t2.metadata().relevance());
        return result;
    }

    @Override
    public int compareTo(ItemTask another) {
        int result = 0;
        // Same ordering as compare: any relevance difference orders tasks, and null
        // metadata on either side throws.
        result = Double.compare(metadata().relevance(), another.metadata().relevance());
        return result;
    }

    /**
     * The template version will not line up with the checksum
     * what was fetched. Therefore, create a process specific
     * copy.
     *
     * @param newVersion an overridden version of our template's form
     * @return a modified version of this task whose items matches what we're getting
     */
    public @JsonIgnore ItemTask copyWithTemplate(FlexForm newVersion) {
        // Every field of the current work item is carried over except the form, which is replaced
        // by newVersion.
        WorkItem workItemUpdated = WorkItem.create(
                this.workItem().obsType(),
                this.workItem().shortPrompt(),
                this.workItem().packaging(),
                this.workItem().helpUrl(),
                this.workItem().commentPlaceholder(),
                newVersion,
                this.workItem().hint(),
                this.workItem().criteria(),
                this.workItem().excludes(),
                this.workItem().instructions(),
                this.workItem().timeAvailability(),
                this.workItem().tips());

        // All other task fields, including the same child maps and the unchanged template
        // checksum, are passed through, so only the work item differs.
        return create(this.itemNk(),
                this.generation(),
                this.checksum(),
                this.campaignId(),
                this.workItemId(),
                workItemUpdated,
                this.templateChecksum(),
                this.restrictions(),
                this.pointValues(),
                this.categoryUUID(),
                this.metadata(),
                this.childItems(),
                this.childChecksums());

    }
}
