package com.cyterel.model.local;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.CategoryDescription;
import com.cyterel.model.CategoryUid;
import com.cyterel.model.ItemUid;
import com.cyterel.model.util.LocallyPersistedObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A category of the server's tree with the ids of the items filed directly in it, its
 * subcategories, and the UI flag and bonus points rolled up from its available tasks.
 */
public class CategoryWithTasks extends LocallyPersistedObject implements TaskListItem {
    @JsonProperty("category")
    public final CategoryDescription category;
    @JsonProperty("child_task_ids")
    public final List<ItemUid> childTaskIds;
    @JsonProperty("subcategories")
    public final List<CategoryWithTasks> subcategories;
    @JsonProperty("ui_flag")
    private final boolean uiFlag;
    @JsonProperty("bonus_points")
    private final int bonusPoints;

    /**
     * Gives a null category and empty mutable lists. Methods that read category.categoryUid need
     * the category set first.
     */
    CategoryWithTasks() {
        this(null, new ArrayList<ItemUid>(), new ArrayList<CategoryWithTasks>(), false, 0);
    }

    private CategoryWithTasks(CategoryDescription category, List<ItemUid> childTaskIds,
                              List<CategoryWithTasks> subcategories, boolean uiFlag, int bonusPoints) {
        this.category = category;
        this.childTaskIds = childTaskIds;
        this.subcategories = subcategories;
        this.uiFlag = uiFlag;
        this.bonusPoints = bonusPoints;
    }

    /**
     * An empty category: no items and no subcategories yet.
     */
    public static CategoryWithTasks create(CategoryDescription category) {
        // Fresh ArrayLists, so addChildItemId and addSubcategories can add to them.
        return new CategoryWithTasks(category, new ArrayList<ItemUid>(), new ArrayList<CategoryWithTasks>(), false, 0);
    }

    /**
     * Rebuilds the tree below the category of the given uid from the map's entries, so each node
     * is the map's version of it. Null when the map lacks that uid.
     */
    public static CategoryWithTasks updateSubcategoriesRecursive(CategoryUid uid, Map<CategoryUid, CategoryWithTasks> uidToCategory) {
        CategoryWithTasks current = uidToCategory.get(uid);
        if (current == null) {
            return null;
        }
        List<CategoryWithTasks> updatedSubcategories = new ArrayList<>();
        for (CategoryWithTasks subcategory : current.subcategories) {
            // Recurses into each subcategory. A subcategory missing from the map keeps its
            // existing node, with that node's subtree unchanged.
            CategoryWithTasks updated = updateSubcategoriesRecursive(subcategory.category.categoryUid, uidToCategory);
            updatedSubcategories.add(updated == null ? subcategory : updated);
        }
        // Returns a copy of the map's node and leaves the map itself unchanged.
        return current.withSubcategories(updatedSubcategories);
    }

    public void addChildItemId(ItemUid itemUid) {
        // Changes the list in place. Copies made by withSubcategories or withUiFlagAndBonusRollup
        // share this list, so the added id shows in them too.
        childTaskIds.add(itemUid);
    }

    public void addSubcategories(CategoryWithTasks subcategory) {
        subcategories.add(subcategory);
    }

    public CategoryWithTasks withSubcategories(List<CategoryWithTasks> newSubcategories) {
        // The copy shares childTaskIds with this node. It keeps the persisted _id so it still
        // refers to the same stored row.
        CategoryWithTasks copy = new CategoryWithTasks(category, childTaskIds, newSubcategories, uiFlag, bonusPoints);
        copy._id = _id;
        return copy;
    }

    public CategoryWithTasks withUiFlagAndBonusRollup(boolean uiFlag, int bonusPoints) {
        // The copy shares both lists with this node. Only the flag and the bonus change.
        CategoryWithTasks copy = new CategoryWithTasks(category, childTaskIds, subcategories, uiFlag, bonusPoints);
        copy._id = _id;
        return copy;
    }

    /**
     * The item ids of this category and of every category below it.
     */
    @JsonIgnore
    public Set<ItemUid> flattenedItemIds() {
        // LinkedHashSet keeps first-seen order, depth-first, and drops repeats. Ids [a, b] with a
        // subcategory holding [b, c] give [a, b, c].
        Set<ItemUid> ids = new LinkedHashSet<>(childTaskIds);
        for (CategoryWithTasks subcategory : subcategories) {
            ids.addAll(subcategory.flattenedItemIds());
        }
        return ids;
    }

    /**
     * This category or the one below it with the given uid; null when there is none.
     */
    @JsonIgnore
    public CategoryWithTasks getCategoryByUid(CategoryUid uid) {
        // A null categoryUid never matches. The search is depth-first and the first match wins.
        if (category.categoryUid != null && category.categoryUid.equals(uid)) {
            return this;
        }
        for (CategoryWithTasks subcategory : subcategories) {
            CategoryWithTasks found = subcategory.getCategoryByUid(uid);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * True when neither this category nor any below it holds an item.
     */
    @JsonIgnore
    public boolean isEmpty() {
        // Walks the whole subtree on every call.
        return flattenedItemIds().isEmpty();
    }

    @JsonIgnore
    public boolean shouldShowUiFlag() {
        // True when this node or any node below it has the flag set.
        if (uiFlag) {
            return true;
        }
        for (CategoryWithTasks subcategory : subcategories) {
            if (subcategory.shouldShowUiFlag()) {
                return true;
            }
        }
        return false;
    }

    @JsonIgnore
    public int bonusPointsIncludingSubcategories() {
        // Adds this node's bonus to the bonus of every node below it. A bonus of 5 with children
        // of 3 and 2 gives 10.
        int total = bonusPoints;
        for (CategoryWithTasks subcategory : subcategories) {
            total += subcategory.bonusPointsIncludingSubcategories();
        }
        return total;
    }

    @Override @JsonIgnore
    public long getHashcode() {
        // Falls back to the display name's hash when the category has no uid.
        return category.categoryUid == null ? category.displayName.hashCode() : category.categoryUid.hashCode();
    }

    @Override @JsonIgnore
    public String getTitle() {
        return category.displayName;
    }

    @Override @JsonIgnore
    public Optional<String> getDescription() {
        return Optional.absent();
    }
}
