package com.cyterel.v1.app.search;

import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.SearchView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.app.data.CheckinResult;
import com.cyterel.model.ItemTask;
import com.cyterel.model.Place;
import com.cyterel.model.WorkerProfile;
import com.cyterel.testing.AppHost;
import com.cyterel.v1.R;
import com.cyterel.v1.app.fragment.categories.SubCategoriesActivity;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Searching tasks: typing narrows the categories, or, with the server's task_search experiment, suggests tasks to open. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @ClassRule
    public static final AppHost.Server SERVER = new AppHost.Server();

    @Test
    public void typingNarrowsTheCategoriesAndAPickedOneOpensItsSubcategories() {
        AppHost.signInAtCornerShop();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        AppHost.settle();
        searchView(search).setQuery("foo", false);
        AppHost.settle();
        ListView results = (ListView) search.findViewById(R.id.search_result_list);
        assertEquals(1, results.getAdapter().getCount());
        TextView title = (TextView) results.getAdapter().getView(0, null, results).findViewById(R.id.category_description);
        assertEquals("Food", title.getText().toString());

        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        Intent task = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(SubCategoriesActivity.class.getName(), task.getComponent().getClassName());
    }

    @Test
    public void withTheTaskSearchExperimentTypingSuggestsTheTasksOfThePlaceCheckedIn() throws Exception {
        SERVER.stub().setConfig("experiment_bucket", new ObjectMapper().readTree("[\"TASK_SEARCH\"]"));
        try {
            Place shop = AppHost.signInAtCornerShop();
            AppHost.<WorkerProfile>await(s -> AppHost.data().fetchUpdatedWorkerProfileAndPointsAndPlaces(null, true, s));
            AppHost.<CheckinResult>await(s -> AppHost.data().subscribeToNewCheckin(shop, s));
            SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
            AppHost.settle();
            searchView(search).setQuery("pri", false);
            ListView suggestions = (ListView) search.findViewById(R.id.suggestions_list);
            for (int i = 0; i < 200 && suggestions.getAdapter() == null; i++) {
                AppHost.idle();
            }
            List<String> suggested = new ArrayList<>();
            for (int i = 0; i < suggestions.getAdapter().getCount(); i++) {
                Cursor row = (Cursor) suggestions.getAdapter().getItem(i);
                suggested.add(row.getString(row.getColumnIndexOrThrow("display")));
            }
            assertTrue(suggested.toString(), suggested.contains("Price of a litre of milk") && suggested.contains("Price of a loaf of bread"));

            int milk = suggested.indexOf("Price of a litre of milk");
            suggestions.performItemClick(suggestions.getAdapter().getView(milk, null, suggestions), milk, 0);
            Intent task = null;
            for (int i = 0; i < 200 && task == null; i++) {
                AppHost.idle();
                task = Shadows.shadowOf(search).getNextStartedActivity();
            }
            assertEquals("Price of a litre of milk", ((ItemTask) task.getParcelableExtra("task")).workItem().shortPrompt());
        } finally {
            SERVER.stub().setConfig("experiment_bucket", new ObjectMapper().readTree("[]"));
        }
    }

    private static SearchView searchView(SearchActivity search) {
        return AppHost.views(search.getWindow().getDecorView(), SearchView.class).get(0);
    }
}
