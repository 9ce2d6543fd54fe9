/*
 * A TaskLoad with a UserContext attached, built either from raw parts or from an existing load.
 */
package com.cyterel.model.local;

import com.cyterel.model.Item;
import com.cyterel.model.ItemUid;
import com.cyterel.model.StubItemTask;
import com.cyterel.model.TaskId;
import com.cyterel.model.UserContext;

import java.util.List;
import java.util.Map;

public class TaskLoadInContext extends TaskLoad {
    public final UserContext context;

    public TaskLoadInContext(DataSource source, List<PlaceWithTasks> places, List<CategoryWithTasks> categories, List<PolygonWithTasks> polygons, Map<ItemUid, Item> items, Map<TaskId, StubItemTask> stubItemTasks, UserContext userContext) {
        super(source, places, categories, polygons, items, stubItemTasks);
        this.context = userContext;
    }

    public TaskLoadInContext(TaskLoad taskLoad, UserContext context) {
        // Reuses the given load's list and map references, so a change through either object shows
        // in both.
        super(taskLoad.source, taskLoad.places, taskLoad.categories, taskLoad.polygons, taskLoad.items, taskLoad.stubItemTasks);
        this.context = context;
    }
}
