/*
 * Binds the six views of a search suggestion row to the matching public fields of a ViewHolder,
 * and clears them again. inject looks up each id in the source view and casts it to the field's
 * widget type. reset sets every field back to null so the holder drops its view references.
 */
package com.cyterel.v1.app.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class SearchSuggestionAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchSuggestionAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails, quoting the field name, when the id is absent from the row layout,
    // so a layout missing any of these ids breaks binding.
    view = finder.findRequiredView(source, R.id.suggestion_header, "field 'header'");
    target.header = (TextView) view;
    view = finder.findRequiredView(source, R.id.suggestion_container, "field 'container'");
    target.container = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.suggestion_icon, "field 'icon'");
    target.icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.suggestion_text, "field 'suggestionText'");
    target.suggestionText = (TextView) view;
    view = finder.findRequiredView(source, R.id.not_available, "field 'notAvailable'");
    target.notAvailable = (TextView) view;
    view = finder.findRequiredView(source, R.id.suggestion_view_all, "field 'viewAll'");
    target.viewAll = (TextView) view;
  }

  public static void reset(SearchSuggestionAdapter.ViewHolder target) {
    target.header = null;
    target.container = null;
    target.icon = null;
    target.suggestionText = null;
    target.notAvailable = null;
    target.viewAll = null;
  }
}
