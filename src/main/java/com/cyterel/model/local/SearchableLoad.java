/*
 * Sorts a mixed collection of persisted searchables and tasks into maps and lists by their runtime
 * type. The constructor does all the work, once, using instanceof chains.
 */
package com.cyterel.model.local;

import com.cyterel.model.Category;
import com.cyterel.model.Item;
import com.cyterel.model.Place;
import com.cyterel.model.PlaceTask;
import com.cyterel.model.Polygon;
import com.cyterel.model.PolygonTask;
import com.cyterel.model.StubItemTask;
import com.cyterel.model.Uid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data for all searchable types
 */
public class SearchableLoad {
    /**
     * The origin of the data, stored exactly as it was passed in.
     */
    public final DataSource source;

    public final Map<Uid, Item> items = new HashMap<>();
    public final Map<Uid, Category> categories = new HashMap<>();
    public final Map<Uid, Place> places = new HashMap<>();
    public final Map<Uid, Polygon> polygons = new HashMap<>();

    public final List<StubItemTask> itemTasks = new ArrayList<>();
    public final List<PlaceTask> placeTasks = new ArrayList<>();
    public final List<PolygonTask> polygonTasks = new ArrayList<>();

    public SearchableLoad(DataSource source, Collection<SearchableWrapper> searchableWrappers, List<TaskWrapper> taskWrappers) {
        this.source = source;

        // A searchable that matches none of the four types is dropped without any notice. Within
        // each map a repeated key keeps the last value seen.
        for(SearchableWrapper searchableWrapper : searchableWrappers) {
            if (searchableWrapper.searchable instanceof Item) {
                this.items.put(((Item) searchableWrapper.searchable).workItemId(), (Item) searchableWrapper.searchable);
            } else if (searchableWrapper.searchable instanceof Category) {
                // Categories are keyed by description.categoryUid, while the other three types use
                // their own id accessors.
                this.categories.put(((Category) searchableWrapper.searchable).description.categoryUid, (Category) searchableWrapper.searchable);
            } else if (searchableWrapper.searchable instanceof Place) {
                this.places.put(((Place) searchableWrapper.searchable).uuid(), (Place) searchableWrapper.searchable);
            } else if (searchableWrapper.searchable instanceof Polygon) {
                this.polygons.put(((Polygon) searchableWrapper.searchable).uuid(), (Polygon) searchableWrapper.searchable);
            }
        }

        // Tasks go into lists in input order, so duplicates are kept. A task that matches none of
        // the three types is skipped.
        for(TaskWrapper taskWrapper : taskWrappers) {
            if (taskWrapper.task instanceof StubItemTask) {
                this.itemTasks.add((StubItemTask) taskWrapper.task);
            } else if (taskWrapper.task instanceof PlaceTask) {
                this.placeTasks.add((PlaceTask) taskWrapper.task);
            } else if (taskWrapper.task instanceof PolygonTask) {
                this.polygonTasks.add((PolygonTask) taskWrapper.task);
            }
        }

    }
}
