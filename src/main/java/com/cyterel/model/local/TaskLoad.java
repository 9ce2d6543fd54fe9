/*
 * Holds everything a single task load returns: places, categories and polygons with their tasks,
 * plus items and stub item tasks in lookup maps. It also merges the three lists into one list of
 * TaskListItem rows. Its fields keep the collections that were passed in.
 */
package com.cyterel.model.local;

import com.cyterel.model.Item;
import com.cyterel.model.ItemUid;
import com.cyterel.model.StubItemTask;
import com.cyterel.model.TaskId;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaskLoad {
    public final DataSource source;
    public final List<PlaceWithTasks> places;
    public final List<CategoryWithTasks> categories;
    public final List<PolygonWithTasks> polygons;
    public final Map<ItemUid, Item> items;
    public final Map<TaskId, StubItemTask> stubItemTasks;

    public TaskLoad(
            DataSource source,
            List<PlaceWithTasks> places,
            List<CategoryWithTasks> categories,
            List<PolygonWithTasks> polygons,
            Map<ItemUid, Item> items,
            Map<TaskId, StubItemTask> stubItemTasks
    ) {
        this.source = source;
        this.places = places;
        this.categories = categories;
        this.polygons = polygons;
        this.items = items;
        this.stubItemTasks = stubItemTasks;
    }

    public List<TaskListItem> taskListItems() {
        List<TaskListItem> taskListItems = new ArrayList<>();
        // The order is fixed as polygons first, then categories, then places. The new list shares
        // its elements with the source lists.
        taskListItems.addAll(polygons);
        taskListItems.addAll(categories);
        taskListItems.addAll(places);
        return taskListItems;
    }
}
