/*
 * Stores a TaskWrapper as one row of the task table: the whole wrapper goes into serialized as
 * JSON, and its task type, foreign keys and capture and points numbers go into their own columns.
 * toValues writes those columns. fromCursor uses the type column to choose which concrete Task
 * class the JSON's task node is bound to. It then rebuilds the wrapper from that task and the
 * separate columns, not from the JSON copy of those fields.
 */
package com.cyterel.app.data.persistence;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.cyterel.model.ItemTask;
import com.cyterel.model.PlaceTask;
import com.cyterel.model.PolygonTask;
import com.cyterel.model.StubItemTask;
import com.cyterel.model.Task;
import com.cyterel.model.local.TaskWrapper;
import com.cyterel.model.util.HasId;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import nl.qbusict.cupboard.convert.EntityConverter;

public class TaskJacksonEntityConverter<Type> extends JacksonEntityConverter<Type> {

    public static final String TABLE_NAME = "task";

    private static final String TYPE_COLUMN = "type";
    private static final String ITEM_FK_COLUMN = "item_id";
    private static final String PLACE_FK_COLUMN = "place_id";
    private static final String POLYGON_FK_COLUMN = "polygon_id";
    private static final String CATEGORY_FK_COLUMN = "category_id";
    private static final String GOAL_CAPTURE_COLUMN = "goal_capture";
    private static final String PREFERRED_GOAL_CAPTURE_COLUMN = "pref_goal_capture";
    private static final String ACTUAL_CAPTURE_COLUMN = "actual_capture";
    private static final String POINTS_COLUMN = "points";

    public TaskJacksonEntityConverter(ObjectMapper objectMapper, Class<Type> type) {
        super(objectMapper, type);
    }

    /**
     * Only the "task" child of the stored JSON is used. The ids and counts come from their
     * columns, so if a column and the JSON disagree, the column wins.
     */
    @Override public Type fromCursor(Cursor cursor) {
        try {
            String blob = cursor.getString(columnIndex("serialized"));
            String taskType = cursor.getString(columnIndex(TYPE_COLUMN));
            JsonNode root = objectMapper.readTree(blob);
            JsonNode node = root.get("task");

            final Task task;
            // The type column must equal one of these four strings exactly. Anything else,
            // including NULL, throws IllegalArgumentException, which is not an IOException and so
            // escapes the catch below unwrapped.
            if ("AutoParcel_StubItemTask".equals(taskType)) {
                task = objectMapper.treeToValue(node, StubItemTask.class);
            } else if ("AutoParcel_PlaceTask".equals(taskType)) {
                task = objectMapper.treeToValue(node, PlaceTask.class);
            } else if ("AutoParcel_PolygonTask".equals(taskType)) {
                task = objectMapper.treeToValue(node, PolygonTask.class);
            } else if ("AutoParcel_ItemTask".equals(taskType)) {
                task = objectMapper.treeToValue(node, ItemTask.class);
            } else {
                throw new IllegalArgumentException("Task type could not be recognized: " + taskType);
            }

            // These helpers keep SQL NULL as null, so a task with no place, for example, gets a
            // null placeId rather than 0.
            Long placeId = readLongOrNull(cursor, PLACE_FK_COLUMN);
            Long itemId = readLongOrNull(cursor, ITEM_FK_COLUMN);
            Long polygonId = readLongOrNull(cursor, POLYGON_FK_COLUMN);
            Long categoryId = readLongOrNull(cursor, CATEGORY_FK_COLUMN);

            Integer goalCapture = readIntOrNull(cursor, GOAL_CAPTURE_COLUMN);
            Integer preferredCoalCapture = readIntOrNull(cursor, PREFERRED_GOAL_CAPTURE_COLUMN);
            Integer actualCapture = readIntOrNull(cursor, ACTUAL_CAPTURE_COLUMN);
            Integer points = readIntOrNull(cursor, POINTS_COLUMN);

            // Only TaskWrapper can be built from the nullable columns
            final Type t;
            // This is true when clazz is TaskWrapper or one of its supertypes. For a subclass of
            // TaskWrapper it is false, and the method throws.
            if(clazz.isAssignableFrom(TaskWrapper.class)) {
                t = (Type)
                        new TaskWrapper(task, itemId, polygonId, placeId, categoryId, goalCapture, preferredCoalCapture, actualCapture, points);
                ((HasId) t).setId(cursor.getLong(columnIndex("_id")));
            } else {
                throw new RuntimeException("Unknown type: " + clazz);
            }

            return t;
        } catch (IOException e) {
            throw new RuntimeException("Unable to parse TaskWrapper", e);
        }
    }

    @Override public String getTable() {
        return TABLE_NAME;
    }

    /**
     * All foreign keys and counts are INTEGER columns, which are read back through readLongOrNull
     * and readIntOrNull in fromCursor.
     */
    @Override public List<EntityConverter.Column> getColumns() {
        return Arrays.asList(_id, serialized,
                new Column(TYPE_COLUMN, ColumnType.TEXT),
                new Column(ITEM_FK_COLUMN, ColumnType.INTEGER),
                new Column(PLACE_FK_COLUMN, ColumnType.INTEGER),
                new Column(POLYGON_FK_COLUMN, ColumnType.INTEGER),
                new Column(CATEGORY_FK_COLUMN, ColumnType.INTEGER),
                new Column(GOAL_CAPTURE_COLUMN, ColumnType.INTEGER),
                new Column(PREFERRED_GOAL_CAPTURE_COLUMN, ColumnType.INTEGER),
                new Column(ACTUAL_CAPTURE_COLUMN, ColumnType.INTEGER),
                new Column(POINTS_COLUMN, ColumnType.INTEGER));
    }

    /**
     * Catching Throwable means a failed HasId cast, a JSON error or a non-TaskWrapper entity all
     * surface as one RuntimeException naming the converted class.
     */
    @Override public void toValues(Type e, ContentValues values) {
        try {
            String serialized = objectMapper.writeValueAsString(e);
            values.put("_id", ((HasId) e).getId());
            values.put("serialized", serialized);

            // Update what fields we can support
            if(e instanceof TaskWrapper) {
                final TaskWrapper wrapper = (TaskWrapper) e;
                // fromCursor accepts only its four type names, so the value stored here must be
                // one of them for the row to be read back.
                values.put(TYPE_COLUMN, wrapper.getTaskType());
                // Any null field here is stored as SQL NULL, which the read helpers turn back into
                // null.
                values.put(ITEM_FK_COLUMN, wrapper.itemId);
                values.put(PLACE_FK_COLUMN, wrapper.placeId);
                values.put(POLYGON_FK_COLUMN, wrapper.polygonId);
                values.put(CATEGORY_FK_COLUMN, wrapper.categoryId);
                values.put(GOAL_CAPTURE_COLUMN, wrapper.goalCapture);
                values.put(PREFERRED_GOAL_CAPTURE_COLUMN, wrapper.preferredGoalCapture);
                values.put(ACTUAL_CAPTURE_COLUMN, wrapper.actualCapture);
                values.put(POINTS_COLUMN, wrapper.points);
            } else {
                throw new RuntimeException("Why are you trying to persist a " + e.getClass() + " as a TaskWrapper?");
            }
        } catch (Throwable t) {
            throw new RuntimeException("Unable to create content values for " + clazz.getSimpleName(), t);
        }
    }

    /**
     * Checks isNull before getInt, so a NULL column returns null rather than a number.
     */
    private Integer readIntOrNull(Cursor cursor, String column) {
        int idx = columnIndex(column);
        if(cursor.isNull(idx)) {
            return null;
        } else {
            return cursor.getInt(idx);
        }
    }

    private Long readLongOrNull(Cursor cursor, String column) {
        int idx = columnIndex(column);
        if(cursor.isNull(idx)) {
            return null;
        } else {
            return cursor.getLong(idx);
        }
    }
}
