/*
 * Holds one tasks reply: a generation string; lists of place, item and polygon tasks, with the
 * items, categories, places and polygons they refer to; two item uids; and form templates keyed by
 * checksum. Jackson fills it through the no-arg constructor and the annotated field names, while
 * code builds one with fromJson, which forwards to the private constructor. The lists and map are
 * stored without copying, so they stay shared with the caller.
 */
package com.cyterel.model.requestreply;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.Category;
import com.cyterel.model.Item;
import com.cyterel.model.ItemUid;
import com.cyterel.model.Place;
import com.cyterel.model.PlaceTask;
import com.cyterel.model.Polygon;
import com.cyterel.model.PolygonTask;
import com.cyterel.model.StubItemTask;
import com.cyterel.model.flex.FlexForm;
import com.cyterel.model.flex.TemplateChecksum;

import java.util.List;
import java.util.Map;

/**
 * An object to hold the response from the tasks call.
 */

public class TasksResponse {

    @JsonProperty("generation")
    public final String generation;

    @JsonProperty("place_tasks")
    public final List<PlaceTask> placeTasks;

    /**
     * The Java name stubItemTasks maps to item_tasks in JSON.
     */
    @JsonProperty("item_tasks")
    public final List<StubItemTask> stubItemTasks;

    @JsonProperty("items")
    public final List<Item> items;

    @JsonProperty("categories")
    public final List<Category> categories;

    @JsonProperty("places")
    public final List<Place> places;

    @JsonProperty("polygons")
    public final List<Polygon> polygons;

    @JsonProperty("polygon_tasks")
    public final List<PolygonTask> polygonTasks;

    @JsonProperty("place_create_item_uid")
    public final ItemUid placeCreateItemUid;

    @JsonProperty("place_select_item_uid")
    public final ItemUid placeSelectItemUid;

    @JsonProperty("templates")
    public final Map<TemplateChecksum, FlexForm> templates;

    /**
     * Despite its name this parses nothing; it hands its arguments, in the same order, to the
     * private constructor.
     */
    @JsonIgnore
    public static TasksResponse fromJson(
            String generation,
            List<StubItemTask> stubTasks,
            List<Item> items,
            List<PlaceTask> placeTasks,
            List<Place> places,
            List<Category> categories,
            List<Polygon> polygons,
            List<PolygonTask> polygonTasks,
            ItemUid placeCreateItemUid,
            ItemUid placeSelectItemUid,
            Map<TemplateChecksum, FlexForm> templates) {
        // placeCreateItemUid and placeSelectItemUid share the type ItemUid, so swapping them
        // compiles unnoticed; the lists differ in element type, so a swapped list does not
        // compile.
        return new TasksResponse(generation, stubTasks, items, placeTasks, places, categories, polygons, polygonTasks, placeCreateItemUid, placeSelectItemUid, templates);
    }

    /**
     * Dummy constructor for Jackson.
     */
    TasksResponse() {
        // Every field starts null, so a property missing from the JSON leaves its field null
        // rather than empty.
        this.generation = null;
        this.placeTasks = null;
        this.stubItemTasks = null;
        this.items = null;
        this.categories = null;
        this.places = null;
        this.polygons = null;
        this.polygonTasks = null;
        this.placeCreateItemUid = null;
        this.placeSelectItemUid = null;
        this.templates = null;
    }

    /**
     * Main constructor.
     */
    private TasksResponse(
            String generation,
            List<StubItemTask> stubItemTasks,
            List<Item> items,
            List<PlaceTask> placeTasks,
            List<Place> places,
            List<Category> categories,
            List<Polygon> polygons,
            List<PolygonTask> polygonTasks,
            ItemUid placeCreateItemUid,
            ItemUid placeSelectItemUid,
            Map<TemplateChecksum, FlexForm> templates
    ) {
        // Each reference is kept as passed, so a null list given to fromJson stays null here.
        this.generation = generation;
        this.placeTasks = placeTasks;
        this.stubItemTasks = stubItemTasks;
        this.items = items;
        this.categories = categories;
        this.places = places;
        this.polygons = polygons;
        this.polygonTasks = polygonTasks;
        this.placeCreateItemUid = placeCreateItemUid;
        this.placeSelectItemUid = placeSelectItemUid;
        this.templates = templates;
    }
}
