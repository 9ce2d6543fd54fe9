/*
 * Builds the content URIs and column lists that callers use to reach the task search provider
 * under one authority, and wraps the two writes to the search_tags table. Every URI helper starts
 * from the content scheme plus AUTHORITY and appends fixed path segments, so these path shapes
 * must match what the provider matches against. The static methods hold no state, and the database
 * helpers act on whatever SQLiteDatabase the caller passes in.
 */
package com.cyterel.app.data.search;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.cyterel.model.util.BuildUtil;

public class TaskProviderHelper {
    public static final String AUTHORITY = BuildUtil.APPLICATION_ID + ".TaskSearch";

    public static final String TABLE_TAGS = "search_tags";

    public static final String COLUMN_TAG = "tag";
    public static final String COLUMN_ITEM_ID = "item_id";
    public static final String COLUMN_GROUP_ID = "group_id";

    public static final Uri URI_ALL_TAGS = Uri.parse("content://" + AUTHORITY + "/tasks/tags/all");
    public static final Uri URI_SINGLE_TAGS = Uri.parse("content://" + AUTHORITY + "/tasks/tag/");

    /**
     * Both projections share ten columns, but suggestions add rule_type and swap points and
     * group_id, so code that reads columns by index must use the array that produced the cursor.
     */
    public static final String[] SEARCH_RESULT_PROJECTION = new String[]{"_id", "item_id", "place_id", "polygon_id", "display", "row_type", "available", "pref_available", "points", "group_id"};
    public static final String[] SEARCH_SUGGESTION_PROJECTION = new String[]{"_id", "item_id", "place_id", "polygon_id", "display", "row_type", "available", "pref_available", "group_id", "points", "rule_type"};

    /**
     * A null where clause deletes every row, and the return value is the number of rows removed.
     */
    public static int deleteAllTags(SQLiteDatabase db) {
        return db.delete(TABLE_TAGS, null, null);
    }

    /**
     * Returns the new row id, or -1 if the insert failed.
     */
    public static long insertTag(SQLiteDatabase db, ContentValues contentValues) {
        return db.insert(TABLE_TAGS, null, contentValues);
    }

    public static final Uri getUriForTaskSearch(String query, String placeId) {
        Uri.Builder builder = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(AUTHORITY)
                .appendPath("tasks")
                .appendPath("tasks")
                .appendPath(query);
        if (placeId != null) {
            builder.appendPath("place").appendPath(placeId);
        }
        return builder.build();
    }

    public static final Uri getUriForAllTasks() {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(AUTHORITY)
                .appendPath("tasks")
                .appendPath("all")
                .build();
    }

    /**
     * The place id is appended directly as the third segment, without the "place" marker segment
     * that the search URIs use.
     */
    public static final Uri getUriForAllTasksAtPlace(String placeUUid) {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(AUTHORITY)
                .appendPath("tasks")
                .appendPath("all")
                .appendPath(placeUUid)
                .build();
    }

    /**
     * Has the same shape as the task search URI, with suggestions as the second segment.
     */
    public static final Uri getUriForSuggestion(String query, String placeUuid) {
        Uri.Builder builder = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(AUTHORITY)
                .appendPath("tasks")
                .appendPath("suggestions")
                .appendPath(query);
        if (placeUuid != null) {
            builder.appendPath("place").appendPath(placeUuid);
        }
        return builder.build();
    }

    public static final Uri getUriForSearchables() {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(AUTHORITY)
                .appendPath("table")
                .appendPath("searchables")
                .build();
    }

    public static final Uri getUriForTasksTable() {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(AUTHORITY)
                .appendPath("table")
                .appendPath("tasks")
                .build();
    }
}
