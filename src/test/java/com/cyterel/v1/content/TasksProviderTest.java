/*
 * Queries the task search content provider through the app's ContentResolver, over tasks that the
 * stub server served and the app stored locally. Before each test a known worker signs in, and the
 * assignments and nearby places are fetched and awaited, so the provider has rows to answer from.
 * The tests cover listing with and without a place, searching by name and by category, prefix
 * suggestions, the raw searchables and tasks tables, and tag deletion and insertion. They also
 * cover how an unknown URI is refused.
 */
package com.cyterel.v1.content;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.cyterel.app.data.search.TaskProviderHelper;
import com.cyterel.testing.AppHost;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The task search provider, through a ContentResolver, over the stub server's tasks stored
 * locally.
 */
@RunWith(RobolectricTestRunner.class)
public class TasksProviderTest {

    @ClassRule
    public static final AppHost.Server SERVER = new AppHost.Server();

    private ContentResolver resolver;

    @Before
    public void storeTasks() {
        // Signing in has to come first, because the fetch below is made for the signed-in worker.
        AppHost.signInKnownWorker();
        AppHost.<Boolean>await(s -> AppHost.data().fetchAssignmentsAndNearbyPlaces(null, null, s));
        resolver = AppHost.app().getContentResolver();
    }

    /**
     * Collects the "display" column of every row in cursor order. getColumnIndexOrThrow throws if
     * the column is absent, and the query has to return a cursor.
     */
    private List<String> displays(Uri uri) {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(cursor.getColumnIndexOrThrow("display")));
            }
        }
        return rows;
    }

    @Test
    public void answersTaskQueriesOverTheStoredTasks() {
        // Without a place: the tasks that can be done anywhere, under their groups.
        List<String> all = displays(TaskProviderHelper.getUriForAllTasks());
        assertTrue(all.toString(), all.contains("Add this place") && all.contains("Getting started"));
        assertTrue(all.toString(), !all.contains("Price of a litre of milk"));

        // The milk price task is tied to the corner shop, so it shows up only when that place is
        // given.
        List<String> atShop = displays(TaskProviderHelper.getUriForAllTasksAtPlace("place-corner-shop"));
        assertTrue(atShop.toString(), atShop.contains("Price of a litre of milk"));

        List<String> first = displays(TaskProviderHelper.getUriForTaskSearch("first", null));
        // The search "first" matches the getting-started task but not the add-place task.
        assertTrue(first.toString(), first.contains("Your first observation") && !first.contains("Add this place"));
        List<String> milk = displays(TaskProviderHelper.getUriForTaskSearch("milk", "place-corner-shop"));
        assertTrue(milk.toString(), milk.contains("Price of a litre of milk"));
        // With the pharmacy as the place, the same milk search leaves the milk task out, so the
        // place scopes the results.
        assertTrue(displays(TaskProviderHelper.getUriForTaskSearch("milk", "place-pharmacy")).toString(),
                !displays(TaskProviderHelper.getUriForTaskSearch("milk", "place-pharmacy")).contains("Price of a litre of milk"));

        // "dairy" is not in the task's title, so this match comes through the task's category.
        List<String> byCategory = displays(TaskProviderHelper.getUriForTaskSearch("dairy", "place-corner-shop"));
        assertTrue(byCategory.toString(), byCategory.contains("Price of a litre of milk"));

        // Suggestions match by prefix: "you" finds "Your first observation", and "pri" finds the
        // price task at the shop.
        List<String> suggested = displays(TaskProviderHelper.getUriForSuggestion("you", null));
        assertTrue(suggested.toString(), suggested.contains("Your first observation"));
        List<String> suggestedAtShop = displays(TaskProviderHelper.getUriForSuggestion("pri", "place-corner-shop"));
        assertTrue(suggestedAtShop.toString(), suggestedAtShop.contains("Price of a litre of milk"));
    }

    @Test
    public void answersTheTablesAndKeepsTags() {
        try (Cursor searchables = resolver.query(TaskProviderHelper.getUriForSearchables(), null, null, null, null)) {
            // 2 polygons, 6 items, 4 places and 4 top-level categories.
            assertEquals(16, searchables.getCount());
        }
        try (Cursor tasks = resolver.query(TaskProviderHelper.getUriForTasksTable(), null, "type = ?",
                new String[]{"AutoParcel_PlaceTask"}, null)) {
            // The type column holds the stored task class's name, and two stored tasks are place
            // tasks.
            assertEquals(2, tasks.getCount());
        }

        assertTrue(resolver.delete(TaskProviderHelper.URI_ALL_TAGS, null, null) > 0);
        // Once every tag is deleted, "first" finds nothing, so this search depends on the tags
        // table.
        assertTrue(displays(TaskProviderHelper.getUriForTaskSearch("first", null)).isEmpty());
        ContentValues tag = new ContentValues();
        tag.put(TaskProviderHelper.COLUMN_TAG, "lactose");
        tag.put(TaskProviderHelper.COLUMN_ITEM_ID, 1L);
        // The insert returns null rather than a row URI, yet the tag is stored: the delete that
        // follows removes exactly 1.
        assertNull(resolver.insert(TaskProviderHelper.URI_SINGLE_TAGS, tag));
        assertEquals(1, resolver.delete(TaskProviderHelper.URI_ALL_TAGS, null, null));
    }

    @Test
    public void refusesAnUnknownUri() {
        Uri unknown = Uri.parse("content://" + TaskProviderHelper.AUTHORITY + "/nothing/here");
        // An unknown path makes the provider's query return null, while the insert below throws a
        // RuntimeException.
        assertNull(resolver.query(unknown, null, null, null, null));
        try {
            resolver.insert(unknown, new ContentValues());
            fail("an unknown URI took an insert");
        } catch (RuntimeException expected) {
        }
        // A blank prefix suggests nothing.
        assertNull(resolver.query(TaskProviderHelper.getUriForSuggestion("", null), null, null, null, null));
    }
}
