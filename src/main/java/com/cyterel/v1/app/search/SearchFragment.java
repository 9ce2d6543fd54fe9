/*
 * A fragment that shows a list of search suggestions and a list of search results, each filled by
 * its own CursorLoader. In onAttach it takes a SearchActivityDelegate from the host
 * TaskSearchActivity and registers itself. In onCreateView it inflates and binds the views. In
 * onActivityCreated it sets empty adapters, starts both loaders and tells the delegate. The
 * delegate builds the loaders' URIs and supplies the checked-in place. Reload calls restart a
 * loader with a Bundle, and onLoadFinished sends the new cursor to updateResults or
 * showSuggestions. Clicks on ITEM rows go back to the delegate with the row's ids.
 */
package com.cyterel.v1.app.search;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.search.TaskProviderHelper;
import com.cyterel.model.Place;
import com.cyterel.v1.InjectingFragment;
import com.cyterel.v1.R;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SearchFragment extends InjectingFragment implements LoaderManager.LoaderCallbacks<Cursor> {
	/**
	 * These loader ids pick the branch in onCreateLoader, onLoadFinished and onLoaderReset; any
	 * other id is only logged.
	 */
	private static final int CURSOR_RESULTS = 1;
	private static final int CURSOR_SUGGESTION = 2;

	/**
	 * The results adapters use this to read the server config for converting points to money.
	 */
	@Inject
	DataManager dataManager;

	@InjectView(R.id.suggestions_list)
	ListView suggestionsList;
	@InjectView(R.id.empty_result_text)
	TextView emptyResultText;
	@InjectView(R.id.search_result_list)
	ListView searchResults;
	@InjectView(R.id.search_fragment_backdrop)
	View backdrop;
	@InjectView(R.id.search_page_empty_suggestions)
	View emptySuggestionsContainer;

	/**
	 * Assigned only in onAttach when the host is a TaskSearchActivity; the lifecycle, loader and
	 * click methods all call it without a null check.
	 */
	private SearchActivityDelegate delegate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Both adapters start with no cursor so the lists have adapters before any loader delivers
		// data. With a null place, availability falls back to the plain available flag.
		SearchResultCursorAdapter resultAdapter = new SearchResultCursorAdapter(getActivity(), null, true, dataManager,
				null);
		searchResults.setAdapter(resultAdapter);

		SearchSuggestionAdapter suggestionsAdapter = new SearchSuggestionAdapter(getActivity(), null, true, null);
		suggestionsList.setAdapter(suggestionsAdapter);

		// A null Bundle reaches onCreateLoader as a null query and a null place, which the
		// delegate turns into the first URIs.
		getLoaderManager().initLoader(CURSOR_RESULTS, null, this);
		getLoaderManager().initLoader(CURSOR_SUGGESTION, null, this);
		// Called only after both loaders are registered, so the delegate can start reloading right
		// away.
		delegate.onFragmentActivityCreated();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.search_fragment, container, false);
		// Must run before onActivityCreated, which uses searchResults and suggestionsList.
		ButterKnife.inject(this, v);
		return v;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// The host is read with getActivity() rather than from the context argument; any other
		// host type leaves the delegate unset.
		Activity activity = getActivity();
		if (activity != null && activity instanceof TaskSearchActivity) {
			delegate = ((TaskSearchActivity) activity).getSearchDelegate();
			delegate.attachSearchFragment(this);
		}
	}

	@Override
	public void onDetach() {
		delegate.detachSearchFragment(this);
		super.onDetach();
	}

	/**
	 * A null cursor or one with zero rows shows the empty-result text and hides the list.
	 * Otherwise the list is shown and gets the cursor.
	 */
	public void updateResults(Cursor resultCursor, Place checkedInPlace) {
		if (resultCursor == null || resultCursor.getCount() == 0) {
			emptyResultText.setVisibility(View.VISIBLE);
			searchResults.setVisibility(View.GONE);
		}
		else {
			emptyResultText.setVisibility(View.GONE);
			searchResults.setVisibility(View.VISIBLE);

			SearchResultCursorAdapter adapter = (SearchResultCursorAdapter) searchResults.getAdapter();
			// The existing adapter is only reused on API 11 and up; otherwise a new one is set
			if (adapter == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				// The checked-in place is applied only here; on the reuse branch the adapter keeps
				// the place it already had.
				adapter = new SearchResultCursorAdapter(getContext(), resultCursor, true, dataManager, checkedInPlace);
				searchResults.setAdapter(adapter);
			}
			else {
				// changeCursor closes the cursor it replaces, unlike swapCursor.
				adapter.changeCursor(resultCursor);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@SuppressWarnings("unused")
	@OnItemClick(R.id.search_result_list)
	public void onItemClicked(int position) {
		// getItem returns the adapter's cursor moved to the clicked row. The row is parsed into a
		// SearchItem, so GROUP headers and unknown row types (rowType null) are not forwarded.
		SearchResultCursorAdapter adapter = (SearchResultCursorAdapter) searchResults.getAdapter();
		Cursor cursor = (Cursor) adapter.getItem(position);
		SearchItem result = new SearchItem(cursor);
		if (result.rowType == SearchItem.RowType.ITEM) {
			delegate.searchResultClicked(result.itemId, result.placeId, result.polygonId);
		}
	}

	@SuppressWarnings("unused")
	@OnItemClick(R.id.suggestions_list)
	public void onSuggestionClicked(int position) {
		SearchSuggestionAdapter adapter = (SearchSuggestionAdapter) suggestionsList.getAdapter();
		Cursor cursor = (Cursor) adapter.getItem(position);
		SearchItem result = new SearchItem(cursor);
		if (result.rowType == SearchItem.RowType.ITEM) {
			delegate.suggestionClicked(result.itemId, result.placeId, result.polygonId);
		}
	}

	public void showBackdrop(boolean value) {
		if (value) {
			backdrop.setVisibility(View.VISIBLE);
		}
		else {
			backdrop.setVisibility(View.GONE);
		}
	}

	@SuppressWarnings("unused")
	@OnClick(R.id.search_fragment_backdrop)
	public void onBackdropClicked() {
		delegate.onBackdropClicked();
	}

	/**
	 * There are three cases. A cursor with rows shows the list and the backdrop. A cursor with 0
	 * rows shows the empty-suggestions container with the backdrop. A null cursor hides all three
	 * views.
	 */
	public void showSuggestions(Cursor suggestionCursor, Place checkedInPlace) {
		if (suggestionCursor != null && suggestionCursor.getCount() > 0) {
			suggestionsList.setVisibility(View.VISIBLE);
			emptySuggestionsContainer.setVisibility(View.GONE);
			backdrop.setVisibility(View.VISIBLE);

			SearchSuggestionAdapter suggestionAdapter = (SearchSuggestionAdapter) suggestionsList.getAdapter();
			if (suggestionAdapter == null) {
				suggestionAdapter = new SearchSuggestionAdapter(getContext(), suggestionCursor, true, checkedInPlace);
				suggestionsList.setAdapter(suggestionAdapter);
			}
			else {
				// swapCursor replaces the cursor without closing the old one. The checkedInPlace
				// argument is used only when a new adapter is created.
				suggestionAdapter.swapCursor(suggestionCursor);
			}
			// Runs on both branches, so a newly made adapter is also told to refresh.
			suggestionAdapter.notifyDataSetChanged();
		}
		else if (suggestionCursor != null) {
			suggestionsList.setVisibility(View.GONE);
			emptySuggestionsContainer.setVisibility(View.VISIBLE);
			showBackdrop(true);
		}
		else {
			suggestionsList.setVisibility(View.GONE);
			emptySuggestionsContainer.setVisibility(View.GONE);
			showBackdrop(false);
		}
	}

	public void hideSuggestions() {
		suggestionsList.setVisibility(View.GONE);
		emptySuggestionsContainer.setVisibility(View.GONE);
		backdrop.setVisibility(View.GONE);
	}

	/**
	 * Each adapter's setter calls notifyDataSetChanged, so visible rows are drawn again with the
	 * new availability.
	 */
	public void setCheckedInLocation(Place checkedInPlace) {
		SearchResultCursorAdapter searchResultAdapter = (SearchResultCursorAdapter) searchResults.getAdapter();
		if (searchResultAdapter != null) {
			searchResultAdapter.setCheckedInPlace(checkedInPlace);
		}

		SearchSuggestionAdapter suggestionAdapter = (SearchSuggestionAdapter) suggestionsList.getAdapter();
		if (suggestionAdapter != null) {
			suggestionAdapter.setCheckedInPlace(checkedInPlace);
		}

	}

	/**
	 * restartLoader drops the current loader with this id and calls onCreateLoader with the
	 * Bundle. It reads "query" as a String and "place" as a Parcelable Place.
	 */
	public void reloadResults(Bundle data) {
		getLoaderManager().restartLoader(CURSOR_RESULTS, data, this);
	}

	public void reloadSuggestions(Bundle data) {
		getLoaderManager().restartLoader(CURSOR_SUGGESTION, data, this);
	}

	/**
	 * Scroll the search results to the top
	 */
	public void scrollToTop() {
		// Selecting the first row after any headers moves the list to its start.
		searchResults.setSelectionAfterHeaderView();
	}

	@Override
	protected List<Object> getModules() {
		// This module adds to the HomeActivityModule graph, which supplies the DataManager
		// injected above.
		return Arrays.<Object> asList(new SearchFragmentModule());
	}

	@Override
	public Loader<Cursor> onCreateLoader(int loaderId, Bundle data) {
		// With no Bundle, both values stay null and are passed as is to the delegate's URI
		// builders.
		String query = null;
		Place checkedInPlace = null;
		if (data != null) {
			query = data.getString("query");
			checkedInPlace = data.getParcelable("place");
		}

		switch (loaderId) {
			case CURSOR_RESULTS:
				Uri resultUri = delegate.getSearchResultsUri(query, checkedInPlace);
				return new CursorLoader(getActivity(), resultUri, TaskProviderHelper.SEARCH_RESULT_PROJECTION, null,
						null, null);
			case CURSOR_SUGGESTION:
				Uri suggestionUri = delegate.getSearchSuggestionUri(query, checkedInPlace);
				return new CursorLoader(getActivity(), suggestionUri, TaskProviderHelper.SEARCH_SUGGESTION_PROJECTION,
						null, null, null);
			default:
				// For an unknown id, the method logs and then returns null below.
				Timber.e(new IllegalStateException(), "Unknown cursor type: %d", loaderId);
		}
		return null;

	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		switch (loader.getId()) {
			case CURSOR_RESULTS:
				// The place comes from the delegate when the data arrives, not from the Bundle
				// that started the load.
				updateResults(data, delegate.getCheckedInPlace());
				break;
			case CURSOR_SUGGESTION:
				showSuggestions(data, delegate.getCheckedInPlace());
				break;
			default:
				Timber.e(new IllegalStateException(), "Unknown cursor type: %d", loader.getId());
		}

	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// When the loader resets, its cursor is taken out of the matching adapter, if there is
		// one, so the list no longer reads from it. The views stay as they are.
		switch (loader.getId()) {
			case CURSOR_RESULTS: {
				SearchResultCursorAdapter adapter = (SearchResultCursorAdapter) searchResults.getAdapter();
				if (adapter != null) {
					adapter.swapCursor(null);
				}
				break;
			}
			case CURSOR_SUGGESTION: {
				SearchSuggestionAdapter adapter = (SearchSuggestionAdapter) suggestionsList.getAdapter();
				if (adapter != null) {
					adapter.swapCursor(null);
				}
				break;
			}
			default:
				Timber.e(new IllegalStateException(), "Unknown cursor type: %d", loader.getId());
		}

	}
}
