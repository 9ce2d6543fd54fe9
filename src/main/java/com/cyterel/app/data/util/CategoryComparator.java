/*
 * Orders categories by display name with String.compareTo, which is case-sensitive, so uppercase
 * names sort before lowercase ones.
 */
package com.cyterel.app.data.util;

import com.cyterel.model.local.CategoryWithTasks;

import java.util.Comparator;

public class CategoryComparator implements Comparator<CategoryWithTasks> {
    @Override
    public int compare(CategoryWithTasks lhs, CategoryWithTasks rhs) {
        return lhs.category.displayName.compareTo(rhs.category.displayName);
    }
}
