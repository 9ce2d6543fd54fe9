/*
 * Adapts a search cursor to a list in which each row is either a group header or a suggestion,
 * building a SearchItem from the cursor's current row each time. newView inflates the row and
 * stores a ViewHolder as its tag; bindView reuses that holder, and updateView toggles visibility
 * by row type. The checked-in place is shared state: it decides both whether a suggestion row is
 * clickable in isEnabled and whether the row shows its text or the not-available label. Changing
 * it through setCheckedInPlace re-binds the list.
 */
package com.cyterel.v1.app.search;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyterel.model.Place;
import com.cyterel.v1.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SearchSuggestionAdapter extends CursorAdapter {
    private Place checkedInPlace;

    @Override
    public boolean isEnabled(int position) {
        // getItem moves the adapter's cursor to position before returning it, so the SearchItem
        // reads that row; header rows are never clickable.
        SearchItem item = new SearchItem((Cursor) this.getItem(position));
        if (item.rowType == SearchItem.RowType.GROUP) {
            return false;
        } else {
            return item.isAvailableInPlace(checkedInPlace);
        }
    }

    public SearchSuggestionAdapter(Context context, Cursor c, boolean autoRequery, Place checkedInPlace) {
        super(context, c, autoRequery);
        this.checkedInPlace = checkedInPlace;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View newView = inflater.inflate(R.layout.search_suggestion_row, parent, false);
        newView.setTag(getViewHolder(newView));
        return newView;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder;
        // newView always sets the tag, so this fallback only covers views handed in without one,
        // and the holder built here is not stored on the view.
        if (view.getTag() != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            holder = getViewHolder(view);
        }
        updateView(cursor, holder);
    }

    public void setCheckedInPlace(Place checkedInPlace) {
        this.checkedInPlace = checkedInPlace;
        // Forces rows to re-bind so that availability, enabled state and the not-available label
        // reflect the new place.
        notifyDataSetChanged();
    }

    private ViewHolder getViewHolder(View parent) {
        return new ViewHolder(parent);
    }

    private void updateView(Cursor cursor, ViewHolder holder) {
        SearchItem searchItem = new SearchItem(cursor);
        String displayAs = searchItem.displayAs;

        if (searchItem.rowType == SearchItem.RowType.GROUP) {
            holder.header.setVisibility(View.VISIBLE);
            // viewAll is hidden on both branches and icon is never changed here, so the icon keeps
            // whatever the layout gives it.
            holder.container.setVisibility(View.GONE);
            holder.viewAll.setVisibility(View.GONE);
            holder.header.setText(displayAs);
        } else {
            holder.header.setVisibility(View.GONE);
            holder.container.setVisibility(View.VISIBLE);
            holder.viewAll.setVisibility(View.GONE);
            holder.suggestionText.setText(displayAs);
            // Unavailable suggestions hide their text entirely and show the notAvailable label
            // instead, which matches isEnabled returning false for the same row.
            if (searchItem.isAvailableInPlace(checkedInPlace)) {
                holder.suggestionText.setEnabled(true);
                holder.suggestionText.setVisibility(View.VISIBLE);
                holder.notAvailable.setVisibility(View.GONE);
            } else {
                holder.suggestionText.setEnabled(false);
                holder.suggestionText.setVisibility(View.GONE);
                holder.notAvailable.setVisibility(View.VISIBLE);
            }
        }
    }

    public class ViewHolder {

        @InjectView(R.id.suggestion_header)
        public TextView header;

        @InjectView(R.id.suggestion_container)
        public LinearLayout container;

        @InjectView(R.id.suggestion_icon)
        public ImageView icon;

        @InjectView(R.id.suggestion_text)
        public TextView suggestionText;

        @InjectView(R.id.not_available)
        public TextView notAvailable;

        @InjectView(R.id.suggestion_view_all)
        public TextView viewAll;

        ViewHolder(View parent) {
            ButterKnife.inject(this, parent);
        }
    }
}
