/*
 * Binds HomeMapFragment's views after its layout is inflated. inject looks up six views by id in
 * source, stores four of them in the fragment's fields and gives five a click listener that calls
 * the matching fragment handler. reset clears the stored fields when the views go away.
 */
package com.cyterel.v1.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyterel.v1.R;
import com.cyterel.v1.app.view.GenericErrorView;

public class HomeMapFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeMapFragment target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field or method when the id is absent
    // from the layout, so every one of these ids must exist.
    view = finder.findRequiredView(source, R.id.recommended_bar, "field 'recommendedBar' and method 'onClickRecommendedBar'");
    target.recommendedBar = view;
    // The debouncing listener drops a click that comes too soon after another one, so a double tap
    // runs the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickRecommendedBar();
        }
      });
    target.genericErrorView = (GenericErrorView) finder.findRequiredView(source, R.id.generic_error_view, "field 'genericErrorView'");
    view = finder.findRequiredView(source, R.id.place_list_bar, "field 'placeListBar' and method 'onClickPlaceListBar'");
    target.placeListBar = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickPlaceListBar();
        }
      });
    view = finder.findRequiredView(source, R.id.progressBarIndeterminate, "field 'progressBar'");
    target.progressBar = view;
    // The search bar and both floating buttons are never stored on the fragment; only their
    // listeners are set.
    view = finder.findRequiredView(source, R.id.search_bar, "method 'onClickSearchBar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickSearchBar();
        }
      });
    view = finder.findRequiredView(source, R.id.btnFloatCurrentLocation, "method 'onClickCurrentLocation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickCurrentLocation();
        }
      });
    view = finder.findRequiredView(source, R.id.btnFloatNewPlace, "method 'onClickAddPlace'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickAddPlace();
        }
      });
  }

  /**
   * Only the four stored fields are nulled; the click listeners stay on the views.
   */
  public static void reset(HomeMapFragment target) {
    target.recommendedBar = null;
    target.genericErrorView = null;
    target.placeListBar = null;
    target.progressBar = null;
  }
}
