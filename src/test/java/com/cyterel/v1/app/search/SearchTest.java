/*
 * Drives the search screen under Robolectric against one stub server shared by the whole class. It
 * checks that a typed query narrows the category list. It also checks that, once the server's
 * experiment_bucket config holds TASK_SEARCH, typing fills a suggestion list and submitting opens
 * a task search screen. Each test builds the next activity from the intent the previous screen
 * started, because Robolectric records started intents instead of launching them. Asynchronous
 * work is waited for by bounded loops of AppHost.idle, and the after-test hook empties the
 * experiment bucket so the tests do not depend on their run order.
 */
package com.cyterel.v1.app.search;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.SearchView;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.model.ItemTask;
import com.cyterel.model.WorkerProfile;
import com.cyterel.testing.AppHost;
import com.cyterel.v1.R;
import com.cyterel.v1.app.fragment.categories.TaskActivityFromSearch;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Searching tasks: typing narrows the categories, or, with the server's task_search experiment, suggests tasks to open and lists those matching a submitted query. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Class-level rule, so one stub server and its config persist across every test; experimentOff
     * clears what the experiment tests set.
     */
    @ClassRule
    public static final AppHost.Server SERVER = new AppHost.Server();

    @Test
    public void typingNarrowsTheCategoriesWithTasksOffAPlaceAndAPickedOneOpensItsTasks() {
        AppHost.signInAtCornerShop();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        AppHost.settle();
        ListView results = (ListView) search.findViewById(R.id.search_result_list);
        // The search opens categories without a place: Food's tasks are at a shop, and Getting started holds only the onboarding task.
        for (String query : new String[]{"foo", "getting"}) {
            searchView(search).setQuery(query, false);
            AppHost.settle();
            // The query is the failure message, so a failing case names which of the two queries
            // still matched.
            assertEquals(query, 0, results.getAdapter().getCount());
        }
        searchView(search).setQuery("pla", false);
        AppHost.settle();
        // Three letters leave exactly one row, whose description must read Places.
        assertEquals(1, results.getAdapter().getCount());
        TextView title = (TextView) AppHost.row(results, 0).findViewById(R.id.category_description);
        assertEquals("Places", title.getText().toString());

        results.performItemClick(AppHost.row(results, 0), 0, 0);
        // The click only records an intent on the shadow; the next line checks its target and the
        // one after builds that activity from it.
        Intent task = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(TaskActivityFromSearch.class.getName(), task.getComponent().getClassName());
        Activity tasks = Robolectric.buildActivity(TaskActivityFromSearch.class, task).setup().get();
        AppHost.settle();
        ListView list = (ListView) tasks.findViewById(R.id.task_list);
        assertEquals(1, list.getAdapter().getCount());
        // The single task listed must be the place-adding one.
        assertEquals("Add this place", ((ItemTask) list.getAdapter().getItem(0)).workItem().shortPrompt());
    }

    @Test
    public void withTheTaskSearchExperimentTypingSuggestsTheTasksOfThePlaceCheckedIn() throws Exception {
        SearchActivity search = searchWithTheExperimentCheckedInAtTheShop();
        searchView(search).setQuery("pri", false);
        ListView suggestions = (ListView) search.findViewById(R.id.suggestions_list);
        // Polls up to 2000 idle passes until the suggestion adapter exists and has rows; the bound
        // keeps a missing response from hanging the run, and the assertion below then prints the
        // empty list.
        for (int i = 0; i < 2000 && (suggestions.getAdapter() == null || suggestions.getAdapter().getCount() == 0); i++) {
            AppHost.idle();
        }
        List<String> suggested = displays(suggestions);
        assertTrue(suggested.toString(), suggested.contains("Price of a litre of milk") && suggested.contains("Price of a loaf of bread"));

        // The position in displays is reused as the list position, which holds because displays
        // reads adapter items in order.
        int milk = suggested.indexOf("Price of a litre of milk");
        View row = AppHost.row(suggestions, milk);
        assertEquals("Price of a litre of milk", AppHost.shown((TextView) row.findViewById(R.id.suggestion_text)).getText().toString());
        suggestions.performItemClick(row, milk, 0);
        // started polls for the intent, whose task extra must be the clicked milk task.
        assertEquals("Price of a litre of milk", ((ItemTask) started(search).getParcelableExtra("task")).workItem().shortPrompt());
    }

    @Test
    public void withTheTaskSearchExperimentASubmittedQueryListsTheMatchingTasks() throws Exception {
        SearchActivity search = searchWithTheExperimentCheckedInAtTheShop();
        // Passing true submits the query, so the screen starts the results activity instead of
        // only filtering.
        searchView(search).setQuery("bread", true);
        Intent results = started(search);
        TaskSearchActivity found = Robolectric.buildActivity(TaskSearchActivity.class, results).setup().get();
        AppHost.settle();
        // The worker presses search in the screen's own box, which holds the query.
        EditText box = (EditText) found.getSupportActionBar().getCustomView().findViewById(R.id.search_edit_text);
        assertEquals("bread", AppHost.shown(box).getText().toString());
        // The handler is called directly with a null key event, as the keyboard's search key would
        // trigger it.
        found.onEditorAction(box, EditorInfo.IME_ACTION_SEARCH, null);
        ListView list = (ListView) found.findViewById(R.id.search_result_list);
        // Waits for the bread row itself, up to 2000 idle passes, and checks for a null adapter
        // first because displays needs one.
        for (int i = 0; i < 2000 && (list.getAdapter() == null || !displays(list).contains("Price of a loaf of bread")); i++) {
            AppHost.idle();
        }
        assertTrue(displays(list).toString(), displays(list).contains("Price of a loaf of bread"));
        // Milk must be absent, so the list holds only matches rather than every task of the place.
        assertFalse(displays(list).toString(), displays(list).contains("Price of a litre of milk"));

        // A query that matches nothing says so.
        box.setText("zebra");
        found.onEditorAction(box, EditorInfo.IME_ACTION_SEARCH, null);
        TextView none = (TextView) found.findViewById(R.id.empty_result_text);
        // Waits until the empty-result text becomes visible, up to 2000 idle passes.
        for (int i = 0; i < 2000 && !none.isShown(); i++) {
            AppHost.idle();
        }
        assertEquals(found.getString(R.string.label_no_results), AppHost.shown(none).getText().toString());
    }

    @After
    public void experimentOff() throws Exception {
        // Runs after every test, including ones that never set the experiment; an empty JSON array
        // leaves no bucket enabled.
        SERVER.stub().setConfig("experiment_bucket", new ObjectMapper().readTree("[]"));
    }

    private static SearchActivity searchWithTheExperimentCheckedInAtTheShop() throws Exception {
        // The bucket is set before checking in and fetching the profile, so the fetch runs with
        // the experiment already on the server.
        SERVER.stub().setConfig("experiment_bucket", new ObjectMapper().readTree("[\"TASK_SEARCH\"]"));
        AppHost.checkInAtCornerShop();
        // Blocks until the fetch calls back, so the activity is built only after it finishes.
        AppHost.<WorkerProfile>await(s -> AppHost.data().fetchUpdatedWorkerProfileAndPointsAndPlaces(null, true, s));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        AppHost.settle();
        return search;
    }

    /**
     * Each adapter item is a Cursor row whose display column is read; getColumnIndexOrThrow throws
     * if a row lacks it, and a null adapter also throws.
     */
    private static List<String> displays(ListView list) {
        List<String> displays = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Cursor row = (Cursor) list.getAdapter().getItem(i);
            displays.add(row.getString(row.getColumnIndexOrThrow("display")));
        }
        return displays;
    }

    private static Intent started(SearchActivity search) {
        Intent next = null;
        // Up to 200 idle passes; returns null if no activity was started by then.
        for (int i = 0; i < 200 && next == null; i++) {
            AppHost.idle();
            next = Shadows.shadowOf(search).getNextStartedActivity();
        }
        return next;
    }

    private static SearchView searchView(SearchActivity search) {
        // Takes the first SearchView found under the window's decor view; if none is found, get(0)
        // throws.
        return AppHost.views(search.getWindow().getDecorView(), SearchView.class).get(0);
    }
}
