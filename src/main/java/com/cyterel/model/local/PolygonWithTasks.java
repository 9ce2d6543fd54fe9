/*
 * Pairs one Polygon with a single PolygonTask as a task list entry. Its hash comes from the
 * polygon's uuid and its title from the polygon's name. It never has a description.
 */
package com.cyterel.model.local;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.Polygon;
import com.cyterel.model.PolygonTask;
import com.cyterel.model.util.LocallyPersistedObject;

public class PolygonWithTasks extends LocallyPersistedObject implements TaskListItem {
    @JsonProperty("polygon") public final Polygon polygon;
    @JsonProperty("polygon_task") public final PolygonTask polygonTask;

    public PolygonWithTasks(Polygon polygon, PolygonTask task) {
        this.polygon = polygon;
        this.polygonTask = task;
    }

    /**
     * Package-private constructor that leaves both the polygon and the task null, so the
     * TaskListItem methods that read the polygon need it to be set.
     */
    PolygonWithTasks() {
        polygon = null;
        polygonTask = null;
    }

    @Override @JsonIgnore
    public long getHashcode() {
        return this.polygon.uuid().hashCode();
    }

    @Override @JsonIgnore
    public String getTitle() {
        return this.polygon.name();
    }

    @Override @JsonIgnore
    public Optional<String> getDescription() {
        // Polygons never supply a description line.
        return Optional.absent();
    }
}
