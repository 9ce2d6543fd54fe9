/*
 * Drives the place, subcategory and task screens against the shared stub server, the way a
 * signed-in worker would. A place's category opens its subcategories and then the bakery task
 * list, and a worker with no work sees the empty view. A price task left for its child task is
 * offered again when the place screen reopens, and a category link in a web page opens that
 * category's tasks unless the phone is offline. Started activities are only recorded, so each test
 * builds the next screen from the recorded intent. It then lets the main thread settle before
 * reading the screen.
 */
package com.cyterel.v1.app.fragment.categories;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.analytics.PremiseEvent;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.CategoryDescription;
import com.cyterel.model.ItemTask;
import com.cyterel.model.Place;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.model.LocationMeasurement;
import com.cyterel.testing.AppHost;
import com.cyterel.v1.R;
import com.cyterel.v1.app.home.PlaceSpecificCategoryActivity;
import com.cyterel.v1.app.obsedit.CategoryWebViewActivity;
import com.cyterel.v1.app.obsedit.FlexCreateActivity;
import com.cyterel.v1.app.obsedit.flex.ChildTaskInputView;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A place's categories lead to its tasks; so do category links, and work left midway is offered again. */
@RunWith(RobolectricTestRunner.class)
public class PlaceCategoriesTest {

    /**
     * One stub server runs for the whole class, so the seed data and any state written to it are
     * shared by all four tests.
     */
    @ClassRule
    public static final AppHost.Server SERVER = new AppHost.Server();

    @Test
    public void aCategoryOfThePlaceOpensItsSubcategoriesAndTheirTask() {
        // Signs in the seed worker, puts the phone at the shop's coordinates, fetches the work and
        // returns the first place of the task load.
        Place shop = AppHost.signInAtCornerShop();
        assertEquals("Corner Shop", shop.name());

        Intent intent = new Intent(AppHost.app(), PlaceSpecificCategoryActivity.class)
                .putExtras(PlaceSpecificCategoryActivity.getExtras(shop));
        Activity place = Robolectric.buildActivity(PlaceSpecificCategoryActivity.class, intent).setup().get();
        ListView categories = settledList(place);
        List<String> placeCategories = titles(categories);
        int food = placeCategories.indexOf("Food");
        // The list itself is the failure message, so a wrong order shows every title.
        assertEquals(placeCategories.toString(), 0, food);

        // shown() throws unless the row is laid out with a size, so the click lands on a row a
        // finger could reach.
        categories.performItemClick(AppHost.shown(categories.getChildAt(food)), food, 0);
        Intent subcategoriesIntent = Shadows.shadowOf(place).getNextStartedActivity();
        assertEquals(SubCategoriesActivity.class.getName(), subcategoriesIntent.getComponent().getClassName());
        // The click only recorded the intent, so the subcategory screen is built from it here.
        Activity subcategories = Robolectric.buildActivity(SubCategoriesActivity.class, subcategoriesIntent).setup().get();
        ListView list = settledList(subcategories);
        assertEquals(java.util.Arrays.asList("Bakery", "Dairy"), titles(list));

        list.performItemClick(AppHost.shown(list.getChildAt(0)), 0, 0);
        Intent task = Shadows.shadowOf(subcategories).getNextStartedActivity();
        assertEquals(TaskActivityFromSubcategory.class.getName(), task.getComponent().getClassName());
        // The bakery's tasks at the shop; the shelf count is only a part of the bread price task.
        Activity bakery = Robolectric.buildActivity(TaskActivityFromSubcategory.class, task).setup().get();
        AppHost.settle();
        ListView tasks = (ListView) bakery.findViewById(R.id.task_list);
        assertEquals(1, tasks.getAdapter().getCount());
        assertEquals("Price of a loaf of bread", ((ItemTask) tasks.getAdapter().getItem(0)).workItem().shortPrompt());

        // A web page's link to the same category opens the same list.
        Activity fromPage = Robolectric.buildActivity(TaskActivityFromWebView.class,
                task.setClass(AppHost.app(), TaskActivityFromWebView.class)).setup().get();
        // The same intent and extras are reused with only the target class changed, so both
        // screens read the same category.
        AppHost.settle();
        assertEquals(1, ((ListView) fromPage.findViewById(R.id.task_list)).getAdapter().getCount());
    }

    @Test
    public void aPlaceWithNoWorkForTheWorkerShowsTheEmptyView() {
        // A seed account with no work near the shop, signed in instead of the known worker.
        AppHost.signInThroughFacebook("fb-waitlisted-worker");
        AppHost.setPosition(12.9716, 77.5946);
        // The location set above comes back as the last known one and is passed on, so the shop
        // still shows up as nearby even though the worker has no work there.
        LocationMeasurement here = AppHost.await(s -> AppHost.data().getLastKnownLocation(null, s, PremiseEvent.PROFEDIT_LOCATION_ACQUISITION));
        List<Place> nearby = AppHost.await(s -> AppHost.data().fetchNearbyPlaces(null, Optional.of(here), s));
        assertEquals("Corner Shop", nearby.get(0).name());

        Intent intent = new Intent(AppHost.app(), PlaceSpecificCategoryActivity.class)
                .putExtras(PlaceSpecificCategoryActivity.getExtras(nearby.get(0)));
        Activity place = Robolectric.buildActivity(PlaceSpecificCategoryActivity.class, intent).setup().get();
        ListView categories = settledList(place);
        // With no categories the list is empty and the screen shows its empty view instead.
        assertEquals(0, categories.getAdapter().getCount());
        assertEquals(View.VISIBLE, place.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void aTaskLeftForItsChildTaskIsOfferedAgain() {
        // Signed in but not checked in, unlike the checks in the flex tests.
        Place shop = AppHost.signInAtCornerShop();
        ItemTask bread = AppHost.taskAt(shop, "Price of a loaf of bread");
        Intent capture = new Intent(AppHost.app(), FlexCreateActivity.class).putExtras(FlexCreateActivity.getExtras(bread, false));
        FlexCreateActivity parent = Robolectric.buildActivity(FlexCreateActivity.class, capture).setup().get();
        AppHost.settle();
        // The child task's page follows the price page; starting it leaves the parent midway.
        AppHost.views(parent.findViewById(R.id.data_create_pager), ChildTaskInputView.class).get(0)
                .findViewById(R.id.task_container).performClick();
        AppHost.settle();
        Intent child = Shadows.shadowOf(parent).getNextStartedActivity();
        // The child task's screen receives the task under the "task" extra.
        assertEquals("Loaves on the shelf", ((ItemTask) child.getParcelableExtra("task")).workItem().shortPrompt());

        Intent intent = new Intent(AppHost.app(), PlaceSpecificCategoryActivity.class)
                .putExtras(PlaceSpecificCategoryActivity.getExtras(shop));
        Activity place = Robolectric.buildActivity(PlaceSpecificCategoryActivity.class, intent).setup().get();
        // Opening the place screen after the parent was left midway makes it show the resume offer
        // once it settles.
        settledList(place);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offer.isShowing());
        assertTrue(Shadows.shadowOf(offer).getMessage().toString().contains("Price of a loaf of bread"));
        // The positive button resumes the saved work; idle() runs what the click posts before the
        // started intent is read.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        Intent resumed = Shadows.shadowOf(place).getNextStartedActivity();
        assertEquals(FlexCreateActivity.class.getName(), resumed.getComponent().getClassName());
        assertEquals("Price of a loaf of bread",
                ((UploadWithLocalPhoto) resumed.getParcelableExtra("observation")).itemTask().workItem().shortPrompt());
    }

    @Test
    public void aCategoryLinkInItsWebViewOpensTheCategorysTasks() throws Exception {
        AppHost.signInAtCornerShop();
        // A category with a web page, built from JSON so it carries the same fields the server
        // would send.
        CategoryDescription guide = new ObjectMapper().readValue("{\"display_name\": \"Price guide\", \"uuid\": \"cat-guide\", "
                + "\"webview_url\": \"http://app.example/guides/prices\"}", CategoryDescription.class);
        Intent intent = new Intent(AppHost.app(), CategoryWebViewActivity.class).putExtras(CategoryWebViewActivity.newArgs(guide));
        Activity web = Robolectric.buildActivity(CategoryWebViewActivity.class, intent).setup().get();
        WebView page = (WebView) web.findViewById(R.id.webview);
        // Calling the page's client directly stands for a tap on a category link; true means the
        // screen handles the link itself instead of loading it.
        assertTrue(Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://app.example/category/cat-places"));

        Intent link = Shadows.shadowOf(web).getNextStartedActivity();
        // Resolving through the package manager checks that the manifest sends this link to
        // TaskActivityFromLink before that class is set on the intent.
        ResolveInfo handler = AppHost.app().getPackageManager().resolveActivity(link, 0);
        assertEquals(TaskActivityFromLink.class.getName(), handler.activityInfo.name);
        TaskActivityFromLink task = Robolectric.buildActivity(TaskActivityFromLink.class, link.setClassName(AppHost.app(), handler.activityInfo.name)).setup().get();
        AppHost.settle();
        // The title is the name of the category the link points to.
        assertEquals("New places", task.getSupportActionBar().getTitle().toString());
        ListView list = (ListView) task.findViewById(R.id.task_list);
        assertEquals(1, list.getAdapter().getCount());
        // row() scrolls to the row and lays it out first, so the click hits a reachable view.
        list.performItemClick(AppHost.row(list, 0), 0, 0);
        Intent opened = Shadows.shadowOf(task).getNextStartedActivity();
        assertEquals("Add this place", ((ItemTask) opened.getParcelableExtra("task")).workItem().shortPrompt());

        // Without a connection the page closes without loading.
        ConnectivityManager connectivity = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for no connection; the same category intent is then opened
        // again.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity offline = Robolectric.buildActivity(CategoryWebViewActivity.class, intent).setup().get();
        // The screen finishes during setup and never loads a URL.
        assertTrue(offline.isFinishing());
        assertNull(Shadows.shadowOf((WebView) offline.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /**
     * Runs thirty idle passes, then moves the main looper's clock on by 100 ms so that delayed
     * posts also run. Both the place and subcategory screens keep their list under
     * categories_list.
     */
    private static ListView settledList(Activity activity) {
        AppHost.settle();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return (ListView) activity.findViewById(R.id.categories_list);
    }

    /**
     * Builds each row from the adapter with no view to reuse, so titles of rows scrolled out of
     * sight are read too, in adapter order.
     */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.category_description))
                    .getText().toString());
        }
        return titles;
    }
}
