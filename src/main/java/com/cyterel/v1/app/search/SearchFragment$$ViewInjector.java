/*
 * Binds the search fragment's views by resource id and connects its click handlers. The inject
 * method finds each required view in the source, casts it to its field type, and stores it on the
 * target. It attaches item-click listeners to the suggestions list and the results list, and a
 * click listener to the backdrop. The string passed with each lookup names the field and method
 * that view feeds. The reset method clears those same five fields and leaves the listeners on the
 * views as they are.
 */
package com.cyterel.v1.app.search;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyterel.v1.R;

public class SearchFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.suggestions_list, "field 'suggestionsList' and method 'onSuggestionClicked'");
    target.suggestionsList = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the clicked position goes to the fragment; the fragment reads the row from the
          // list's adapter itself.
          target.onSuggestionClicked(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.empty_result_text, "field 'emptyResultText'");
    target.emptyResultText = (TextView) view;
    view = finder.findRequiredView(source, R.id.search_result_list, "field 'searchResults' and method 'onItemClicked'");
    target.searchResults = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClicked(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.search_fragment_backdrop, "field 'backdrop' and method 'onBackdropClicked'");
    target.backdrop = view;
    // ButterKnife's debouncing listener runs doClick and drops clicks that follow too closely on a
    // previous one.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackdropClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.search_page_empty_suggestions, "field 'emptySuggestionsContainer'");
    target.emptySuggestionsContainer = view;
  }

  /**
   * Only the field references are cleared here; the listeners set in inject stay on the views.
   */
  public static void reset(SearchFragment target) {
    target.suggestionsList = null;
    target.emptyResultText = null;
    target.searchResults = null;
    target.backdrop = null;
    target.emptySuggestionsContainer = null;
  }
}
