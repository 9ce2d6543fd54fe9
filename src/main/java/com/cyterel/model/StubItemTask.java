/*
 * A task stub as the server describes it: identifiers, restrictions, metadata and the ids of child
 * items, persisted through Task's LocallyPersistedObject base and parcelled between components.
 * Jackson builds it through create. The helper methods all read the nested TaskRestrictions to
 * answer three questions: whether the task is bound to a place or polygon, how many captures a
 * place calls for, and what TaskId key identifies it.
 */
package com.cyterel.model;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.guava_lite.Optional;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a work item to be locally persisted and serialized to json
 */
@AutoParcel
public abstract class StubItemTask extends Task implements Parcelable {

  @JsonProperty("generation")
  public abstract String generation();

  @JsonProperty("checksum")
  public abstract String checksum();

  @JsonProperty("campaign_id")
  public abstract String campaignId();

  @JsonProperty("entity_uuid")
  public abstract ItemUid workItemId();

  @JsonProperty("restrictions")
  public abstract TaskRestrictions restrictions();

  @JsonProperty("metadata")
  public abstract TaskMetadata metadata();

  @JsonProperty("child_items")
  public abstract List<ItemUid> childTaskIds();

  @JsonCreator
  public static StubItemTask create(@JsonProperty("generation") String generation,
                                    @JsonProperty("checksum") String checksum,
                                    @JsonProperty("campaign_id") String campaignId,
                                    @JsonProperty("entity_uuid") ItemUid workItemId,
                                    @JsonProperty("restrictions") TaskRestrictions restrictions,
                                    @JsonProperty("metadata") TaskMetadata metadata,
                                    @JsonProperty("child_items") List<ItemUid> childTaskIds) {

    // An absent child_items key becomes an empty list, so a stub built through create never holds
    // a null child list.
    childTaskIds = (childTaskIds == null) ? new ArrayList<ItemUid>() : childTaskIds;

    return new AutoParcel_StubItemTask(generation, checksum, campaignId, workItemId, restrictions, metadata, childTaskIds);
  }

  /**
   * Is this stub complete-able anywhere, or is it restricted to a polygon or place?
   */
  public boolean completeAnywhere() {
    // True only when there is no place uuid and no polygon requirement. Either restriction on its
    // own makes it false.
    return restrictions().placeUuid() == null && ! restrictions().requirePolygon();
  }

  @JsonIgnore
  public int goalCaptures(Optional<Place> containingPlace) {
    // Example: with goal 10 and preferred goal 5, a present place whose preferred() is true
    // returns 5. An absent or non-preferred place returns 10.
    return containingPlace.isPresent() && containingPlace.get().preferred()
            ? restrictions().preferredPlaceGoalCaptures()
            : restrictions().goalCaptures();
  }

  @JsonIgnore
  public TaskId getTaskId() {
    // Keyed by work item and place only. The polygon part of the resulting TaskId stays null.
    return TaskId.create(workItemId(), restrictions().placeUuid());
  }
}
