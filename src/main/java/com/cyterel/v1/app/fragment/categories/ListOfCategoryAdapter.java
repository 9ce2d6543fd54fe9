/*
 * Feeds a list view with CategoryRowView rows built from a private copy of the categories.
 * setCategories replaces the copy and notifies the list; getView reuses recycled rows and fills
 * them through setupView with the shared cashout info.
 */
package com.cyterel.v1.app.fragment.categories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyterel.model.CashoutInfo;
import com.cyterel.model.local.CategoryWithTasks;
import com.cyterel.v1.R;

import java.util.ArrayList;
import java.util.List;

public class ListOfCategoryAdapter extends BaseAdapter {
    private final LayoutInflater layoutInflater;
    private final List<CategoryWithTasks> categories = new ArrayList<>();
    private final CashoutInfo cashoutInfo;

    public ListOfCategoryAdapter(Context context, CashoutInfo cashoutInfo) {
        layoutInflater = LayoutInflater.from(context);
        this.cashoutInfo = cashoutInfo;
    }

    public void setCategories(final List<CategoryWithTasks> newCategories) {
        // The list is copied, not kept, so later changes to the caller's list only reach the
        // adapter when setCategories runs again.
        categories.clear();
        categories.addAll(newCategories);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CategoryWithTasks getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the hash code of the category uid, so equal uids give equal ids.
        return getItem(position).category.categoryUid.hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are cast directly, which assumes every row this list hands back is a
        // CategoryRowView.
        CategoryRowView categoryRowView = (CategoryRowView) convertView;
        if (categoryRowView == null) {
            categoryRowView = CategoryRowView.class.cast(layoutInflater.inflate(R.layout.category_row_view, parent, false));
        }
        categoryRowView.setupView(getItem(position), cashoutInfo);

        return categoryRowView;
    }

    @Override
    public boolean isEnabled(int position) {
        CategoryWithTasks categoryWithTasks = getItem(position);
        // A row is clickable when its category has child tasks or subcategories; otherwise it is
        // disabled.
        return !categoryWithTasks.childTaskIds.isEmpty() || !categoryWithTasks.subcategories.isEmpty();
    }
}
