/*
 * Groups one Place with the PlaceTask list attached to it and exposes it as a task list entry,
 * with its hash, title and description all taken from the place. The place's point totals, its
 * merged stub item tasks and its check-in distance limit are all derived from the task list.
 * Callers fill the availableCaptures map with setAvailableCaptures before asking
 * capturesAvailable, which compares it with observation counts.
 */
package com.cyterel.model.local;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.ItemUid;
import com.cyterel.model.Place;
import com.cyterel.model.PlaceTask;
import com.cyterel.model.StubItemTask;
import com.cyterel.model.TaskId;
import com.cyterel.model.util.LocallyPersistedObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaceWithTasks extends LocallyPersistedObject implements TaskListItem {
    @JsonProperty("place")
    public final Place place;
    @JsonProperty("place_tasks")
    public final List<PlaceTask> placeTasks;

    @JsonIgnore
    private Map<TaskId, Integer> availableCaptures = new HashMap<>();

    /**
     * Package-private no-arg constructor with a null place and an empty, mutable task list.
     */
    PlaceWithTasks() {
        place = null;
        placeTasks = new ArrayList<>();
    }

    public PlaceWithTasks(Place place) {
        this.place = place;
        placeTasks = new ArrayList<>();
    }

    @Override @JsonIgnore
    public long getHashcode() {
        // The uuid's 32-bit hashCode is widened to long, so the result stays in int range.
        return place.uuid().hashCode();
    }

    @Override @JsonIgnore
    public String getTitle() {
        return place.getDisplayName();
    }

    @Override @JsonIgnore
    public Optional<String> getDescription() {
        // A null address1 becomes an absent Optional.
        return Optional.fromNullable(place.address1());
    }

    @JsonIgnore
    public Map<ItemUid, StubItemTask> getStubChildTasks() {
        Map<ItemUid, StubItemTask> stubItemTasks = new HashMap<>();

        for (PlaceTask placeTask : placeTasks) {
            // Later tasks overwrite earlier entries that share an ItemUid.
            stubItemTasks.putAll(placeTask.stubChildTasks());
        }

        return stubItemTasks;
    }

    public PlaceWithTasks addTask(PlaceTask taskToAdd) {
        this.placeTasks.add(taskToAdd);
        return this;
    }

    public WorkSummary summary() {
        int totalPoint = 0;
        int bonusPoint = 0;
        for (PlaceTask placeTask : placeTasks) {
            // Each task's summary() is called twice, once for each of the two sums.
            totalPoint += placeTask.summary().totalPoints();
            bonusPoint += placeTask.summary().bonusPoints();
        }
        // Two tasks with total 10 and bonus 3, and total 5 and bonus 0, give total 15, bonus 3 and
        // base 12.
        int basePoint = totalPoint - bonusPoint;
        return WorkSummary.create(totalPoint, bonusPoint,basePoint);
    }

    @JsonIgnore
    private Optional<Integer> getMaxCheckinRadius() {
        Optional<Integer> maxCheckinDistance = Optional.absent();
        for(PlaceTask task : placeTasks) {
            Integer taskDistance = task.maxCheckinDistance();

            // Tasks with a null distance are skipped, and the smallest non-null value is kept;
            // 100, null and 50 give 50, and no values give absent.
            if(taskDistance != null && (!maxCheckinDistance.isPresent() || taskDistance < maxCheckinDistance.get())) {
                maxCheckinDistance = Optional.of(taskDistance);
            }
        }
        return maxCheckinDistance;
    }

    @JsonIgnore
    public Place getPlaceWithRestrictions() {
        // Builds a Place from this.place and sets its check-in distance to the smallest task
        // limit, which stays absent when no task sets one.
        Place placeWithRestrictions = Place.create(this.place);
        placeWithRestrictions.setMaxCheckinDistance(this.getMaxCheckinRadius());
        return placeWithRestrictions;
    }

    public void setAvailableCaptures(Map<TaskId, Integer> availableCaptures) {
        // Merges into the current map rather than replacing it, so keys from earlier calls stay
        // unless overwritten.
        this.availableCaptures.putAll(availableCaptures);
    }

    /**
     * A place has captures available to a user if it has a non-strict child task
     * or if any child task still has captures left.
     */
    public boolean capturesAvailable(Map<TaskId, Integer> observationsPerTask) {
        for (PlaceTask task : placeTasks) {
            // Any non-strict task returns true at once, whatever the counts are.
            if (!task.strict()) {
                return true;
            }
        }
        //Place is available if any child task is available
        for (Map.Entry<TaskId, Integer> goalCaptures : availableCaptures.entrySet()) {
            Integer capturesSeenInContext = 0;
            // A task that has no observation entry counts as zero seen.
            if (observationsPerTask.containsKey(goalCaptures.getKey())) {
                capturesSeenInContext = observationsPerTask.get(goalCaptures.getKey());
            }
            // A goal of 5 with 3 seen leaves 2 and returns true, while 5 with 5 seen does not.
            // With no tasks and no goals, the method returns false.
            if (goalCaptures.getValue() - capturesSeenInContext > 0) {
                return true;
            }
        }
        return false;
    }
}
