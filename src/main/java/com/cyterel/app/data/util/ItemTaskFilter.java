package com.cyterel.app.data.util;

import com.cyterel.model.Item;
import com.cyterel.model.ItemTask;
import com.cyterel.model.ItemUid;
import com.cyterel.model.StubItemTask;
import com.cyterel.model.local.PlaceWithTasks;
import com.cyterel.model.local.PolygonWithTasks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Builds the item tasks that can be done in a place or a polygon from a load's items and stub
 * tasks; a stub whose item is missing is skipped.
 */
public class ItemTaskFilter {

    /**
     * The whole map is also handed to ItemTask.create for each task.
     */
    private final Map<ItemUid, Item> items;
    private final Collection<StubItemTask> stubItemTasks;

    public ItemTaskFilter(Map<ItemUid, Item> items, Collection<StubItemTask> stubItemTasks) {
        this.items = items;
        this.stubItemTasks = stubItemTasks;
    }

    /**
     * The stub tasks restricted to this place, and those that can be done anywhere.
     */
    public List<ItemTask> tasksMatchingPlace(PlaceWithTasks placeWithTasks) {
        List<ItemTask> tasks = new ArrayList<>();
        for (StubItemTask stub : stubItemTasks) {
            // A stub with no place restriction matches only when it can be completed anywhere.
            boolean atThisPlace = stub.restrictions().placeUuid() != null
                    && stub.restrictions().placeUuid().equals(placeWithTasks.place.uuid());
            // A stub both at this place and completable anywhere is added once.
            if (atThisPlace || stub.completeAnywhere()) {
                add(tasks, stub);
            }
        }
        return tasks;
    }

    /**
     * The stub tasks that are children of the polygon's task.
     */
    public List<ItemTask> tasksMatchingPolygon(PolygonWithTasks polygonWithTasks) {
        List<ItemTask> tasks = new ArrayList<>();
        // The result follows the order of stubItemTasks, not of childIds; a child id with no stub
        // adds nothing.
        List<ItemUid> childIds = polygonWithTasks.polygonTask.childTaskIds();
        for (StubItemTask stub : stubItemTasks) {
            if (childIds.contains(stub.workItemId())) {
                add(tasks, stub);
            }
        }
        return tasks;
    }

    private void add(List<ItemTask> tasks, StubItemTask stub) {
        Item item = items.get(stub.workItemId());
        // A stub whose item is not in the load is dropped without notice.
        if (item != null) {
            tasks.add(ItemTask.create(item, stub, items));
        }
    }
}
