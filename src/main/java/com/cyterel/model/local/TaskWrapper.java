/*
 * Persisted JSON wrapper around a Task. The database constructor also carries link ids, capture
 * counts and points for the task.
 */
package com.cyterel.model.local;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.Task;
import com.cyterel.model.util.LocallyPersistedObject;

public class TaskWrapper extends LocallyPersistedObject {
    @JsonProperty("task")
    public final Task task;

    /**
     * All eight of these fields are null when the object comes from the JSON creator.
     */
    public final Long itemId;
    public final Long polygonId;
    public final Long placeId;
    public final Long categoryId;
    public final Integer goalCapture;
    public final Integer preferredGoalCapture;
    public final Integer actualCapture;
    public final Integer points;

    @JsonCreator
    public TaskWrapper(@JsonProperty("task") Task task) {
        // Jackson supplies only the task, and every column value below is set to null.
        this.task = task;
        itemId = null;
        polygonId = null;
        placeId = null;
        categoryId = null;
        goalCapture = null;
        preferredGoalCapture = null;
        actualCapture = null;
        points = null;
    }

    @JsonIgnore
    public TaskWrapper(Task task, Long itemId, Long polygonId, Long placeId, Long categoryId, Integer goalCapture, Integer preferredGoalCapture, Integer actualCapture, Integer points) {
        this.task = task;
        this.itemId = itemId;
        this.placeId = placeId;
        this.polygonId = polygonId;
        this.categoryId = categoryId;
        this.goalCapture = goalCapture;
        this.preferredGoalCapture = preferredGoalCapture;
        this.actualCapture = actualCapture;
        this.points = points;
    }

    @JsonIgnore
    public String getTaskType() {
        // Returns the runtime class name of the task, not that of the Task type.
        return this.task.getClass().getSimpleName();
    }
}
