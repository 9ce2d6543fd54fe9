/*
 * A CursorAdapter that draws search result rows from SearchItem values. GROUP rows show only
 * header text. ITEM rows show a name plus an earning, or a not-available marker when the item
 * isn't available at the checked-in place. Each row caches its ViewHolder in the view tag.
 * isEnabled makes headers and unavailable items unselectable, and setCheckedInPlace redraws rows
 * when the place changes.
 */
package com.cyterel.v1.app.search;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyterel.app.data.DataManager;
import com.cyterel.model.CashoutInfo;
import com.cyterel.model.Place;
import com.cyterel.model.points.Money;
import com.cyterel.v1.R;

/**
 * Adapter for the task search result
 * 
 */
public class SearchResultCursorAdapter extends CursorAdapter {

	/**
	 * Can change after construction; the setter redraws every row so availability and isEnabled
	 * follow the new value.
	 */
	private Place checkedInPlace;
	/**
	 * Read once in the constructor from the DataManager's server config and used to turn each
	 * row's points into Money.
	 */
	private final CashoutInfo cashoutInfo;

	public class ViewHolder {

		@InjectView(R.id.result_partition)
		TextView partitionHeader;
		@InjectView(R.id.search_result_item)
		View resultItemContainer;
		@InjectView(R.id.search_result_name)
		TextView nameTextView;
		@InjectView(R.id.search_result_earning)
		TextView earningTextView;
		@InjectView(R.id.not_available)
		View notAvailableText;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	public SearchResultCursorAdapter(Context context, Cursor c, boolean autoRequery, DataManager dataManager,
			Place checkedInPlace) {
		super(context, c, autoRequery);
		this.cashoutInfo = dataManager.getServerConfig().cashoutInfo;
		this.checkedInPlace = checkedInPlace;
	}

	public void setCheckedInPlace(Place checkedInPlace) {
		this.checkedInPlace = checkedInPlace;
		notifyDataSetChanged();
	}

	@Override
	public boolean isEnabled(int position) {
		Cursor cursor = (Cursor) getItem(position);
		SearchItem result = new SearchItem(cursor);
		// GROUP rows, and rows whose type has no RowType (null), are never enabled. ITEM rows are
		// enabled only when isAvailableInPlace returns true.
		return result.rowType == SearchItem.RowType.ITEM ? result.isAvailableInPlace(checkedInPlace) : false;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View row = inflater.inflate(R.layout.search_result_row, parent, false);
		// The holder is stored in the tag so bindView can reuse it without looking the views up
		// again.
		ViewHolder viewHolder = createViewHolder(row);
		row.setTag(viewHolder);
		updateRow(viewHolder, cursor);
		return row;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ViewHolder viewHolder = (ViewHolder) view.getTag();
		// This covers views that reach bindView without a cached holder.
		if (viewHolder == null) {
			viewHolder = createViewHolder(view);
			view.setTag(viewHolder);
		}
		updateRow(viewHolder, cursor);
	}

	private ViewHolder createViewHolder(View row) {
		ViewHolder holder = new ViewHolder(row);
		return holder;
	}

	private void updateRow(ViewHolder holder, Cursor cursor) {
		SearchItem result = new SearchItem(cursor);
		// Each branch sets the visibility of both the header and the item container, so a recycled
		// row never shows both.
		if (result.rowType == SearchItem.RowType.GROUP) {
			holder.resultItemContainer.setVisibility(View.GONE);
			holder.partitionHeader.setVisibility(View.VISIBLE);
			holder.partitionHeader.setText(result.displayAs);
		}
		else {
			holder.resultItemContainer.setVisibility(View.VISIBLE);
			holder.partitionHeader.setVisibility(View.GONE);
			holder.nameTextView.setText(result.displayAs);

			int points = result.points;
			// The money is computed for every ITEM row, but it is shown only when the item is
			// available.
			Money money = Money.fromPoints(cashoutInfo, points);
			// For example, with a preferred place and pref_available=0, the name is disabled, the
			// earning is hidden and the not-available marker is shown.
			if (result.isAvailableInPlace(checkedInPlace)) {
				holder.nameTextView.setEnabled(true);
				holder.earningTextView.setText(money.showForDefaultLocale());
				holder.earningTextView.setVisibility(View.VISIBLE);
				holder.notAvailableText.setVisibility(View.GONE);
			}
			else {
				holder.nameTextView.setEnabled(false);
				holder.earningTextView.setVisibility(View.GONE);
				holder.notAvailableText.setVisibility(View.VISIBLE);
			}
		}
	}
}
