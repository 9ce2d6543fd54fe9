package com.cyterel.v1.app.fragment.categories;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.model.Place;
import com.cyterel.testing.AppHost;
import com.cyterel.v1.R;
import com.cyterel.v1.app.home.PlaceSpecificCategoryActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** A place's categories lead through their subcategories to a task. */
@RunWith(RobolectricTestRunner.class)
public class PlaceCategoriesTest {

    @ClassRule
    public static final AppHost.Server SERVER = new AppHost.Server();

    @Test
    public void aCategoryOfThePlaceOpensItsSubcategoriesAndTheirTask() {
        Place shop = AppHost.signInAtCornerShop();
        assertEquals("Corner Shop", shop.name());

        Intent intent = new Intent(AppHost.app(), PlaceSpecificCategoryActivity.class)
                .putExtras(PlaceSpecificCategoryActivity.getExtras(shop));
        Activity place = Robolectric.buildActivity(PlaceSpecificCategoryActivity.class, intent).setup().get();
        ListView categories = settledList(place);
        List<String> placeCategories = titles(categories);
        int food = placeCategories.indexOf("Food");
        assertEquals(placeCategories.toString(), 0, food);

        categories.performItemClick(categories.getChildAt(food), food, 0);
        Intent subcategoriesIntent = Shadows.shadowOf(place).getNextStartedActivity();
        assertEquals(SubCategoriesActivity.class.getName(), subcategoriesIntent.getComponent().getClassName());
        Activity subcategories = Robolectric.buildActivity(SubCategoriesActivity.class, subcategoriesIntent).setup().get();
        ListView list = settledList(subcategories);
        assertEquals(java.util.Arrays.asList("Bakery", "Dairy"), titles(list));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent task = Shadows.shadowOf(subcategories).getNextStartedActivity();
        assertEquals(TaskActivityFromSubcategory.class.getName(), task.getComponent().getClassName());
    }

    private static ListView settledList(Activity activity) {
        AppHost.settle();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return (ListView) activity.findViewById(R.id.categories_list);
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.category_description))
                    .getText().toString());
        }
        return titles;
    }
}
