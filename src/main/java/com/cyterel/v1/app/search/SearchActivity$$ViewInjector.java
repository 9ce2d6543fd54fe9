/*
 * Connects SearchActivity's layout to its fields and handlers. inject looks up six views by id in
 * source through finder, which fails with the given description if a view is missing, and stores
 * each view in its field. It also attaches listeners. Item clicks on the result list and the
 * suggestion list pass the clicked position to onItemClicked and onSuggestionClick. Clicks on the
 * backdrop reach onBackdropClick through a listener that filters rapid repeated clicks. reset
 * clears the same six fields so the views are no longer held.
 */
package com.cyterel.v1.app.search;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyterel.v1.R;

public class SearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyterel.v1.app.search.SearchActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_result_list, "field 'searchResultList' and method 'onItemClicked'");
    target.searchResultList = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          // Only the position is passed on. The row view and id are dropped, so the handler has to
          // find the item through its own adapter.
          target.onItemClicked(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.empty_result_text, "field 'emptyResultText'");
    target.emptyResultText = view;
    view = finder.findRequiredView(source, R.id.search_suggestion_backdrop, "field 'searchPageBackdrop' and method 'onBackdropClick'");
    target.searchPageBackdrop = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBackdropClick();
        }
      });
    view = finder.findRequiredView(source, R.id.suggestions_list, "field 'suggestionList' and method 'onSuggestionClick'");
    target.suggestionList = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          target.onSuggestionClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.progressBarIndeterminate, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.search_page_empty_suggestions, "field 'searchSuggestionsEmpty'");
    target.searchSuggestionsEmpty = view;
  }

  public static void reset(com.cyterel.v1.app.search.SearchActivity target) {
    target.searchResultList = null;
    target.emptyResultText = null;
    target.searchPageBackdrop = null;
    target.suggestionList = null;
    target.progressBar = null;
    target.searchSuggestionsEmpty = null;
  }
}
