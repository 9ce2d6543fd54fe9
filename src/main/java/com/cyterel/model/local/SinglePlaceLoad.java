/*
 * Immutable pairing of a data source with a list of places and their tasks.
 */
package com.cyterel.model.local;

import java.util.List;

public class SinglePlaceLoad {
    public final DataSource source;
    public final List<PlaceWithTasks> placeWithTasks;

    public SinglePlaceLoad(DataSource source, List<PlaceWithTasks> placeWithTasks) {
        this.source = source;
        this.placeWithTasks = placeWithTasks;
    }
}
