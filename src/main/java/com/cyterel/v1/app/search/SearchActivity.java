/*
 * Search screen that filters categories as the user types and, when the task search experiment is
 * on, also shows task suggestions loaded from a content provider through a cursor loader. onCreate
 * subscribes to the current checkin, which drives a checkin fragment and the place used for
 * suggestions. It also subscribes to searchable loads, each of which rebuilds the
 * category-with-tasks map and the result adapter. The menu's search view sends typing either to
 * the in-memory adapter filter or to a loader restarted for each query, whose cursor fills the
 * suggestion list. Clicking a category opens a web view, a subcategory list or a task screen, and
 * clicking a suggestion opens the task.
 */
package com.cyterel.v1.app.search;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.search.TaskProviderHelper;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.Category;
import com.cyterel.model.CategoryUid;
import com.cyterel.model.Checkin;
import com.cyterel.model.ObsType;
import com.cyterel.model.Place;
import com.cyterel.model.Uid;
import com.cyterel.model.UserContext;
import com.cyterel.model.local.CategoryWithTasks;
import com.cyterel.model.local.SearchableLoad;
import com.cyterel.model.local.TaskLoad;
import com.cyterel.model.local.search.SearchContext;
import com.cyterel.model.util.StringUtil;
import com.cyterel.preferences.experiment.ExperimentPreferences;
import com.cyterel.preferences.experiment.PremiseExperiments;
import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.fragment.categories.CategoryRowView;
import com.cyterel.v1.app.fragment.categories.SubCategoriesActivity;
import com.cyterel.v1.app.fragment.categories.TaskActivity;
import com.cyterel.v1.app.fragment.categories.TaskActivityFromSearch;
import com.cyterel.v1.app.fragment.checkin.CheckinFragment;
import com.cyterel.v1.app.obsedit.CategoryWebViewActivity;
import com.cyterel.v1.util.BubbleWrapSubscriber;
import com.cyterel.v1.util.KeyboardUtil;
import com.cyterel.v1.util.NextSubscriber;
import com.cyterel.v1.util.TaskOpenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import nl.qbusict.cupboard.Cupboard;

import rx.Subscription;

import timber.log.Timber;

public class SearchActivity extends PremiseAuthenticatedActivity implements LoaderManager.LoaderCallbacks<Cursor>
{
	/**
	 * Shared key for the query text in loader arguments and in the intent extra sent to
	 * TaskSearchActivity.
	 */
	private static final String KEY_QUERY = "query";
	@InjectView(R.id.search_result_list) ListView searchResultList;
    @InjectView(R.id.empty_result_text) View emptyResultText;
    @InjectView(R.id.search_suggestion_backdrop) View searchPageBackdrop;
    @InjectView(R.id.suggestions_list) ListView suggestionList;
    @InjectView(R.id.progressBarIndeterminate) View progressBar;
    @InjectView(R.id.search_page_empty_suggestions) View searchSuggestionsEmpty;

	/**
	 * Null until the first searchable load arrives, and replaced by a new adapter on each later
	 * load, so listeners have to null-check it.
	 */
	SearchResultAdapter searchResultAdapter;
	/**
	 * Flat map from every category uid, at any nesting depth, to its CategoryWithTasks. It is
	 * rebuilt on each searchable load and used to filter, draw and open categories.
	 */
	Map<CategoryUid, CategoryWithTasks> categoryWithTasksMap;
	private Subscription checkinSubscription;
	private Subscription searchableSubscription;

	@Inject DataManager data;
	@Inject KeyboardUtil keyboardUtil;
	@Inject ExperimentPreferences experimentPreferences;
    @Inject Cupboard cupboard;

	/**
	 * Set from the checkin stream and null when not checked in. It is read when a suggestion
	 * loader is created and when the suggestion adapter is first built.
	 */
	private Place checkedInPlace;

	/**
	 * Filled from the launching intent's search-context extra, and absent when that extra is
	 * missing.
	 */
	Optional<SearchContext> searchContext = Optional.absent();

	/**
	 * Used when the task search experiment is off. Typing then only filters the in-memory category
	 * list.
	 */
	private SearchView.OnQueryTextListener searchViewQueryListener = new SearchView.OnQueryTextListener()
	{
		@Override
		public boolean onQueryTextSubmit(String s)
		{
			// no op since we update the list while the user types
			return false;
		}

		@Override
		public boolean onQueryTextChange(String s)
		{
			if (searchResultAdapter != null)
			{
				// The null check covers typing before the first searchable load; the current text
				// is applied again when that load arrives.
				searchResultAdapter.updateQuery(s);
			}

			return false;
		}
	};

    /**
     * Used when the task search experiment is on. Typing drives the suggestion loader and
     * submitting opens TaskSearchActivity with the query, while the category list filter is left
     * unchanged.
     */
    private SearchView.OnQueryTextListener combinedSearchQueryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            Intent i = new Intent(SearchActivity.this, TaskSearchActivity.class);
            i.putExtra(KEY_QUERY, query);
            startActivity(i);
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // An empty box hides the suggestion layer instead of querying. For example, deleting
            // the only character of "a" leaves "", which hides rather than loads.
            if (!StringUtil.isNullOrEmpty(newText)) {
                showSuggestion(newText);
            } else {
                hideSuggestions();
            }

            // Returning true tells SearchView the change was handled here.
            return true;
        }
    };

    private SearchView.OnCloseListener combinedSearchCloseListener = new SearchView.OnCloseListener() {
        @Override
        public boolean onClose() {
            hideSuggestions();
            return true;
        }
    };

    /**
     * restartLoader drops any loader still running for an earlier query and starts one for this
     * text under the same id 0, so an older query's results are replaced by this one's.
     */
    private void showSuggestion(String query) {
        Bundle arg = new Bundle();
        arg.putString(KEY_QUERY, query);
        getSupportLoaderManager().restartLoader(0, arg, this);
    }

    /**
     * Keeps the backdrop so the user can tap it to dismiss, but swaps the list for the
     * no-suggestions view.
     */
    private void showEmptySuggestion() {
        searchPageBackdrop.setVisibility(View.VISIBLE);
        suggestionList.setVisibility(View.GONE);
        searchSuggestionsEmpty.setVisibility(View.VISIBLE);
    }

    private void hideSuggestions() {
        searchPageBackdrop.setVisibility(View.GONE);
        suggestionList.setVisibility(View.GONE);
        searchSuggestionsEmpty.setVisibility(View.GONE);
    }

	/**
	 * Stores an absent context as null under the key onCreate reads, where fromNullable turns it
	 * back into absent.
	 */
	public static Bundle newArgs(Optional<SearchContext> searchContext)
	{
		Bundle args = new Bundle();
		args.putParcelable("search-context", searchContext.orNull());
		return args;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
        // Has to run right after setContentView, because everything below uses the injected views.
        ButterKnife.inject(this);
		searchContext = Optional.fromNullable((SearchContext) getIntent().getParcelableExtra("search-context"));

		// Each checkin emission updates checkedInPlace before toggling the fragment, so suggestion
		// loaders created later use the new place.
		checkinSubscription = data.subscribeToCurrentCheckin(new NextSubscriber<Optional<Checkin>>()
		{
			@Override public void safeOnNext(Optional<Checkin> checkinOptional)
			{
				if (checkinOptional.isPresent())
				{
					checkedInPlace = checkinOptional.get().place();
					showCheckinFragment(true, checkinOptional.get().place());
				}
				else
				{
					checkedInPlace = null;
					showCheckinFragment(false, null);
				}
			}
		});

        // initLoader with null args builds a loader for an empty query, so the suggestion cursor
        // exists before any typing. Its result is not shown while the search box is empty.
        getSupportLoaderManager().initLoader(0, null, this);

        // Stays visible until the first searchable load, or its error, arrives.
        progressBar.setVisibility(View.VISIBLE);

		// Each emission pairs searchables with a task load, and the task load decides which
		// searchable categories are listed. For example, if the searchables hold A, B and C but
		// the task tree contains only A and C, the list shows A and C sorted in Category's natural
		// order.
		searchableSubscription = data.subscribeToAllSearchablesInContext(UserContext.create(
				Optional.absent(),
				Optional.absent(),
				Optional.absent(),
				searchContext
		), ObsType.VISIBLE_OBS_TYPES, new BubbleWrapSubscriber<Pair<SearchableLoad, TaskLoad>>()
		{
			@Override public void safeOnNext(Pair<SearchableLoad, TaskLoad> pair)
			{
				SearchableLoad searchableLoad = pair.first;
                TaskLoad taskLoad = pair.second;
				Timber.v("Got searchable load from source     [" + searchableLoad.source + "]");
				Timber.v("Got searchable load with items      [" + searchableLoad.items.size() + "]");
				Timber.v("Got searchable load with places     [" + searchableLoad.places.size() + "]");
				Timber.v("Got searchable load with categories [" + searchableLoad.categories.size() + "]");
                Timber.v("Got searchable load with polygons   [" + searchableLoad.polygons.size() + "]");

				// We need our categoryWithTasksMap in order to determine which items we're actually
				// assigned
				categoryWithTasksMap = new HashMap<>();
				for (CategoryWithTasks cwt : taskLoad.categories)
				{
					buildFlattenedCategoryWithTasksMap(cwt, categoryWithTasksMap);
                }
                Timber.v("Found [" + categoryWithTasksMap.size() + "] CWTs to search");


                List<Category> sortedCategoryList = new ArrayList<>();
                for (Map.Entry<Uid, Category> keyedCategory : searchableLoad.categories.entrySet())
                {
                    if (categoryWithTasksMap.containsKey(keyedCategory.getKey()))
                    {
                        sortedCategoryList.add(keyedCategory.getValue());
                    }
                    else
                    {
                        Timber.d("Skipping category which wasn't in cwts: [" + keyedCategory.getKey() + "]");
                    }
                }
                Collections.sort(sortedCategoryList);

				// Each emission starts a new, unfiltered adapter. If the menu already exists, the
				// current search text is applied again so the visible filter survives a reload.
				searchResultAdapter = new SearchResultAdapter(getLayoutInflater(), sortedCategoryList);
				searchResultList.setAdapter(searchResultAdapter);

				if (searchEditText != null)
				{
					searchResultAdapter.updateQuery(searchEditText.getText().toString());
				}

				// Also called when no query was applied, so the empty-result view matches the new
				// list.
				searchResultAdapter.notifyDataSetChanged();

                progressBar.setVisibility(View.GONE);
			}

			@Override public void safeOnError(Throwable e)
			{
                // An error only hides the progress bar; the list keeps whatever adapter it had,
                // possibly none.
                progressBar.setVisibility(View.GONE);
            }

			@Override public void safeOnCompleted()
			{
			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Restores the full list on every resume, for example after coming back from a task
		// screen; the text in the search box is not cleared here.
		if (searchResultAdapter != null)
		{
			searchResultAdapter.clearQuery();
		}
	}

	/**
	 * Depth-first walk that adds the node and then each descendant, so a root with two
	 * subcategories yields three entries. A repeated uid later in the walk overwrites the earlier
	 * entry.
	 */
	private void buildFlattenedCategoryWithTasksMap(CategoryWithTasks cwt, Map<CategoryUid, CategoryWithTasks> map)
	{
		map.put(cwt.category.categoryUid, cwt);
		for (CategoryWithTasks subCwt : cwt.subcategories)
		{
			buildFlattenedCategoryWithTasksMap(subCwt, map);
		}
	}

	/**
	 * Both subscriptions are created in onCreate and released here, so they keep updating while
	 * the activity is stopped and restarted.
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// Each field is nulled after unsubscribing, so a repeated call does nothing.
		if (checkinSubscription != null && !checkinSubscription.isUnsubscribed())
		{
			checkinSubscription.unsubscribe();
			checkinSubscription = null;
		}

		if (searchableSubscription != null && !searchableSubscription.isUnsubscribed())
		{
			searchableSubscription.unsubscribe();
			searchableSubscription = null;
		}
	}

	/**
	 * Null until onCreateOptionsMenu runs; the searchable subscriber, the scroll listener and
	 * onLoadFinished all check for that.
	 */
	private EditText searchEditText;

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.search_menu, menu);
		MenuItem searchMenuItem = menu.findItem(R.id.search);
		SearchView searchView = ((SearchView) MenuItemCompat.getActionView(searchMenuItem));

		searchView.setIconifiedByDefault(false); // Make sure the search text box is ALWAYS showing

		// The experiment flag is read each time the menu is built and picks which listeners the
		// search view gets.
		if (experimentPreferences.isEnabled(PremiseExperiments.TASK_SEARCH)) {
            searchView.setOnQueryTextListener(combinedSearchQueryListener);
        } else {
            searchView.setOnQueryTextListener(searchViewQueryListener);
            searchView.setOnCloseListener(combinedSearchCloseListener);
        }

		// Gets the SearchView's inner text field by its support library id, so the activity can
		// read the live query text.
		searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);

		// Any scroll state change, including the start of a drag, hides the keyboard.
		searchResultList.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				if (searchEditText != null)
				{
					keyboardUtil.hideKeyboard(searchEditText);
				}
			}

			@Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
				// ignore
			}
		});

		return true;
	}

	@Override
	protected Object getActivityModule()
	{
		return new SearchActivityModule();
	}

	/**
	 * Copies the whole bundle into the intent and replaces the default transition with a
	 * right-to-left slide.
	 */
	private void startClassActivity(final Bundle bundle, final Class aClass)
	{
		final Intent newIntent = new Intent(this, aClass);
		newIntent.putExtras(bundle);
		startActivity(newIntent);
		overridePendingTransition(R.anim.right_to_left_in, R.anim.right_to_left_out);
	}

	/**
	 * Protected hook naming the task screen opened from search results; a subclass can override it
	 * to open a different TaskActivity.
	 */
	protected Class<? extends TaskActivity> getTaskActivityClass()
	{
		return TaskActivityFromSearch.class;
	}

	/**
	 * Filters and orders a fixed category list by a substring query. originalCategories never
	 * changes after construction; categories is either that same list or a new filtered copy.
	 */
	private class SearchResultAdapter extends BaseAdapter
	{
		private LayoutInflater layoutInflater;
		private List<Category> originalCategories;
		private List<Category> categories;

		private SearchResultAdapter(LayoutInflater layoutInflater, List<Category> categories)
		{
			this.layoutInflater = layoutInflater;
			this.originalCategories = categories;
			this.categories = categories;
		}

		public void clearQuery()
		{
			this.categories = originalCategories;
			notifyDataSetChanged();
		}

		/**
		 * Case-insensitive substring match on the display name, ranked by where the match starts,
		 * earliest first. For example, for "cof", "Coffee" (index 0) ranks above "Iced coffee"
		 * (index 5). Equal indexes keep the original order because Collections.sort is stable. An
		 * empty query matches every name at index 0, which gives the full list in its original
		 * order.
		 */
		public synchronized void updateQuery(final String query)
		{
			List<Pair<Integer, Category>> foundCategories = new ArrayList<>();
			for (int i = 0; i < originalCategories.size(); i++)
			{
				Category categoryItem = originalCategories.get(i);
				int idx = categoryItem.description.displayName.toLowerCase().indexOf(query.toLowerCase());
				if (idx != -1)
				{
					foundCategories.add(Pair.create(idx, categoryItem));
				}
			}

			Collections.sort(foundCategories, new IntegerKeyedPairComparator<Category>());

			List<Category> result = new ArrayList<>();
			for (Pair<Integer, Category> found : foundCategories)
			{
				result.add(found.second);
			}
			categories = result;

			notifyDataSetChanged();
		}

		private class IntegerKeyedPairComparator<T> implements Comparator<Pair<Integer, T>>
		{
			@Override public int compare(Pair<Integer, T> lhs, Pair<Integer, T> rhs)
			{
				// Match indexes are never negative here, so subtraction gives ascending order
				// without overflow.
				return lhs.first - rhs.first;
			}
		}

		@Override
		public int getCount()
		{
			return categories.size();
		}

		/**
		 * Returns null for an out-of-range position instead of throwing; getItemId, getView and
		 * onItemClicked all handle null.
		 */
		@Override
		public Category getItem(int position)
		{
			Category category = null;

			try
			{
				category = categories.get(position);
			}
			catch (IndexOutOfBoundsException ignored)
			{
			}

			return category;
		}

		@Override
		public long getItemId(int position)
		{
			Category category = getItem(position);
			// Ids come from the category's hash, with 0 for a missing item, so they are not
			// guaranteed to be unique.
			return (category == null) ? 0 : category.hashCode();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Reuses the recycled row when the list passes one in; otherwise inflates a new row.
			CategoryRowView rowView = (CategoryRowView) convertView;

			if (rowView == null)
			{
				rowView = (CategoryRowView) layoutInflater.inflate(R.layout.category_row_view, parent, false);
			}

			Category category = getItem(position);

			if (category != null)
			{
				// Looks up the row's task tree by the category's description uid and passes it to
				// the row together with the server's cashout info.
				CategoryWithTasks cwt = categoryWithTasksMap.get(category.description.categoryUid);

				rowView.setupView(
						cwt,
						data.getServerConfig().cashoutInfo
				);
			}

			return rowView;
		}

		/**
		 * Every data change also toggles the empty-results text: visible at zero rows, hidden
		 * otherwise.
		 */
		@Override
		public void notifyDataSetChanged()
		{
			super.notifyDataSetChanged();

			View v = emptyResultText;

			if (v != null)
			{
				if (getCount() == 0)
				{
					v.setVisibility(View.VISIBLE);
				}
				else
				{
					v.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Routes a clicked category by its task tree. A web view URL takes priority. Exactly one
	 * subcategory opens that subcategory's tasks directly. Several subcategories open the
	 * subcategory list, which needs a non-null uid and otherwise throws. No subcategories opens
	 * the category's own tasks. A category with no tree entry does nothing, and no place is passed
	 * in any branch.
	 */
	@OnItemClick(R.id.search_result_list)
	void onItemClicked(int position)
	{
		Category category = searchResultAdapter.getItem(position);
		if (category != null)
		{
            if (category instanceof Category) {
                CategoryWithTasks cwt = categoryWithTasksMap.get(((Category)category).description.categoryUid);
                if (cwt != null) {
                    Optional<Place> nopePlace = Optional.absent();
                    if (cwt.category.webviewUrl != null) {
                        Bundle bundle = CategoryWebViewActivity.newArgs(cwt.category);
                        startClassActivity(bundle, CategoryWebViewActivity.class);
                    } else if (!cwt.subcategories.isEmpty()) {
                        if (cwt.subcategories.size() == 1) {
                            Bundle bundle = TaskActivity.newArgs(cwt.subcategories.get(0).category, nopePlace);
                            startClassActivity(bundle, getTaskActivityClass());
                        } else {
                            if (cwt.category.categoryUid != null) {
                                Bundle bundle = SubCategoriesActivity.newArgs(cwt.category, nopePlace);
                                startClassActivity(bundle, SubCategoriesActivity.class);
                            } else {
                                throw new RuntimeException("null category UUID clicked - what's up with that?");
                            }
                        }
                    } else {
                        Bundle bundle = TaskActivity.newArgs(cwt.category, nopePlace);
                        startClassActivity(bundle, getTaskActivityClass());
                    }
                }
            } else {
                if ((Object) category instanceof Place) {
                    Timber.v("There's a place in our search results. We don't know how to handle that yet. [" + category + "]");
                } else {
                    Timber.v("What item is this? [" + category + "]");
                }
            }
        }
		else
		{
			Timber.v("Got null item on search result click. What gives?");
		}
	}

    @OnClick(R.id.search_suggestion_backdrop)
    public void onBackdropClick() {
        hideSuggestions();
    }

    @OnItemClick(R.id.suggestions_list)
    public void onSuggestionClick(int position) {
        // The suggestion adapter returns its cursor moved to the clicked row, and SearchItem reads
        // the ids from it.
        ListAdapter adapter = suggestionList.getAdapter();

        Cursor cursor = (Cursor) adapter.getItem(position);
        SearchItem item = new SearchItem(cursor);
        new TaskOpenUtil(this, cupboard).openTask(item.itemId, item.placeId, item.polygonId);

        // Hidden after the open request, so the overlay is gone when the user comes back.
        hideSuggestions();
    }

    /**
     * Null args, as passed by initLoader, become an empty query. The checked-in place's uuid, if
     * there is one, goes to the URI helper along with the query.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String query = null;
        if (args != null) {
            query = args.getString(KEY_QUERY);
        }

        Uri uri = TaskProviderHelper.getUriForSuggestion(query != null ? query : "",
                checkedInPlace != null ? checkedInPlace.uuid().string() : null);
        return new CursorLoader(this, uri, TaskProviderHelper.SEARCH_SUGGESTION_PROJECTION, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        // Suggestions are shown only when a cursor exists, the experiment is on and the box holds
        // text. Otherwise the layer is hidden, which covers the empty-query cursor started in
        // onCreate.
        if (data != null && searchEditText != null
                && experimentPreferences.isEnabled(PremiseExperiments.TASK_SEARCH)
                && !StringUtil.isNullOrEmpty(searchEditText.getText().toString())) {
            SearchSuggestionAdapter adapter = (SearchSuggestionAdapter) suggestionList.getAdapter();

            int size = data.getCount();
            if (size == 0) {
                showEmptySuggestion();
            } else {
                // The adapter is built once, from the first non-empty cursor, and later cursors
                // are swapped in, so the place it holds is the one from when it was created.
                if (adapter == null) {
                    adapter = new SearchSuggestionAdapter(this, data, true, checkedInPlace);
                    suggestionList.setAdapter(adapter);
                } else {
                    adapter.swapCursor(data);
                    adapter.notifyDataSetChanged();
                }

                suggestionList.setVisibility(View.VISIBLE);
                searchPageBackdrop.setVisibility(View.VISIBLE);
                searchSuggestionsEmpty.setVisibility(View.GONE);
            }
        } else {
            hideSuggestions();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // clearing the view
        if (suggestionList != null) {
            // Detaches the cursor from the adapter when the loader resets, so the list stops
            // reading from it.
            SearchSuggestionAdapter adapter = (SearchSuggestionAdapter) suggestionList.getAdapter();

            if (adapter != null) {
                adapter.changeCursor(null);
            }
        }
    }

    /**
     * Adds the fragment only when the container is empty and removes it only when present, so
     * repeated emissions in the same state do nothing. A new place while a fragment is shown keeps
     * the existing fragment. commitAllowingStateLoss avoids the exception a plain commit throws
     * after state is saved, since checkin updates can arrive then.
     */
    private void showCheckinFragment(boolean show, Place place) {
        Fragment checkinFrag = getSupportFragmentManager().findFragmentById(R.id.checkin_container);

        if (show) {
            if (checkinFrag == null) {
                checkinFrag = CheckinFragment.newInstance(place);
                getSupportFragmentManager().beginTransaction().replace(R.id.checkin_container, checkinFrag).commitAllowingStateLoss();
            }
        } else {
            if (checkinFrag != null) {
                getSupportFragmentManager().beginTransaction().remove(checkinFrag).commitAllowingStateLoss();
            }
        }
    }
}
