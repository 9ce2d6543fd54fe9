/*
 * Fills a search-result row's ViewHolder by finding five required views by id in the source. It
 * casts the header, name and earning views to TextView and keeps the item container and
 * not-available marker as plain Views. The reset method sets the same five holder fields back to
 * null.
 */
package com.cyterel.v1.app.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class SearchResultCursorAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SearchResultCursorAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.result_partition, "field 'partitionHeader'");
    target.partitionHeader = (TextView) view;
    view = finder.findRequiredView(source, R.id.search_result_item, "field 'resultItemContainer'");
    target.resultItemContainer = view;
    view = finder.findRequiredView(source, R.id.search_result_name, "field 'nameTextView'");
    target.nameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.search_result_earning, "field 'earningTextView'");
    target.earningTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.not_available, "field 'notAvailableText'");
    target.notAvailableText = view;
  }

  public static void reset(SearchResultCursorAdapter.ViewHolder target) {
    target.partitionHeader = null;
    target.resultItemContainer = null;
    target.nameTextView = null;
    target.earningTextView = null;
    target.notAvailableText = null;
  }
}
