/*
 * Looks up the summary and money text views of a place history row by id in a source and assigns
 * them to the row's fields; reset clears both fields again.
 */
package com.cyterel.v1.app.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class PlaceHistoryRowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyterel.v1.app.profile.PlaceHistoryRowView target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is missing, so both fields
    // are non-null after inject returns.
    view = finder.findRequiredView(source, R.id.abbreviated_observation_summary, "field 'summary'");
    target.summary = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = (android.widget.TextView) view;
  }

  public static void reset(com.cyterel.v1.app.profile.PlaceHistoryRowView target) {
    target.summary = null;
    target.money = null;
  }
}
