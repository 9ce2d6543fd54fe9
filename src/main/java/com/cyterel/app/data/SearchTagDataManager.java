/*
 * Walks each category tree depth-first, passing the list of ancestor names down. For every task
 * item that has a local row id, it inserts the item's own display name and every ancestor name as
 * separate tag rows. Each row is stamped with the id of its top-level category. Rows are inserted
 * one at a time through the ContentResolver. addTags does not clear old rows, so call clearTags
 * first or tags will be duplicated.
 */
package com.cyterel.app.data;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;

import com.cyterel.app.data.search.TaskProviderHelper;
import com.cyterel.model.ItemUid;
import com.cyterel.model.Uid;
import com.cyterel.model.local.CategoryWithTasks;
import com.cyterel.model.local.SearchableWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the full-text search tags of the stored tasks, through the task search provider: each
 * item is found by its own name and by the names of the categories it is filed under, grouped by
 * its top-level category.
 */
@Singleton
public class SearchTagDataManager {

    private final ContentResolver contentResolver;

    @Inject
    public SearchTagDataManager(Application application) {
        this.contentResolver = application.getContentResolver();
    }

    public void addTags(List<CategoryWithTasks> categories, Map<Uid, Long> uidMap, Map<Uid, SearchableWrapper> searchables) {
        for (CategoryWithTasks category : categories) {
            // Looked up once per root and reused for the whole subtree. If the root has no mapped
            // id, it is null and the group column is stored as null.
            Long groupId = uidMap.get(category.category.categoryUid);
            addTags(category, groupId, new ArrayList<String>(), uidMap, searchables);
        }
    }

    private void addTags(CategoryWithTasks category, Long groupId, List<String> parentNames,
                         Map<Uid, Long> uidMap, Map<Uid, SearchableWrapper> searchables) {
        // Copies the list so sibling subtrees don't see each other's names. For example, under
        // "Food" with subcategories "Fruit" and "Drinks", items in Drinks get the tags Food and
        // Drinks but not Fruit.
        List<String> names = new ArrayList<>(parentNames);
        names.add(category.category.displayName);
        for (ItemUid itemUid : category.childTaskIds) {
            Long itemId = uidMap.get(itemUid);
            // An item with no local id is skipped entirely, including its own name, since a tag
            // row needs an item id.
            if (itemId == null) {
                continue;
            }
            // An item with no searchable entry still gets its category-name tags.
            SearchableWrapper item = searchables.get(itemUid);
            if (item != null) {
                insertTag(item.displayAs, itemId, groupId);
            }
            for (String name : names) {
                insertTag(name, itemId, groupId);
            }
        }
        for (CategoryWithTasks subcategory : category.subcategories) {
            addTags(subcategory, groupId, names, uidMap, searchables);
        }
    }

    private void insertTag(String tag, long itemId, Long groupId) {
        // Null or whitespace-only names are dropped. There is no deduplication, so an item listed
        // under two categories gets tags once per listing.
        if (tag == null || tag.trim().isEmpty()) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(TaskProviderHelper.COLUMN_TAG, tag);
        values.put(TaskProviderHelper.COLUMN_ITEM_ID, itemId);
        values.put(TaskProviderHelper.COLUMN_GROUP_ID, groupId);
        contentResolver.insert(TaskProviderHelper.URI_SINGLE_TAGS, values);
    }

    /**
     * Removes every tag row.
     */
    public void clearTags() {
        contentResolver.delete(TaskProviderHelper.URI_ALL_TAGS, null, null);
    }
}
