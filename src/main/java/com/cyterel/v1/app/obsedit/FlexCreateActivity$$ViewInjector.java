/*
 * Binds the views of a FlexCreateActivity layout to its fields and wires its click handlers.
 * inject looks up each view by id from the source, casts it to the field's type and assigns it to
 * the target. The criteria view's click and any criteria list item click both call
 * onClickCriteria, while the next and previous buttons pass the clicked view to onClickNext and
 * onClickPrevious. reset sets all ten bound fields back to null.
 */
package com.cyterel.v1.app.obsedit;

import android.view.View;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class FlexCreateActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyterel.v1.app.obsedit.FlexCreateActivity target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source; the quoted text names the
    // field, and method where there is one, for that error message.
    view = finder.findRequiredView(source, R.id.progressBarIndeterminate, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.data_create_pager, "field 'viewPager'");
    target.viewPager = (com.cyterel.v1.app.obsedit.LockedViewPager) view;
    view = finder.findRequiredView(source, R.id.observation_criteria, "field 'oldCriteria' and method 'onClickCriteria'");
    target.oldCriteria = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being handled, so a fast double tap runs the handler once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickCriteria();
        }
      });
    view = finder.findRequiredView(source, R.id.criteria_container, "field 'criteriaList' and method 'onClickCriteria'");
    target.criteriaList = (android.widget.ListView) view;
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          target.onClickCriteria();
        }
      });
    view = finder.findRequiredView(source, R.id.view_all, "field 'viewAll'");
    target.viewAll = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.instructions, "field 'instructions'");
    target.instructions = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.next_button_text, "field 'nextButtonText'");
    target.nextButtonText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onClickNext'");
    target.nextButton = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickNext(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.prev_button, "field 'prevButton' and method 'onClickPrevious'");
    target.prevButton = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickPrevious(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.page_indicator_text, "field 'pageIndicatorText'");
    target.pageIndicatorText = (android.widget.TextView) view;
  }

  /**
   * Clears only the field references; the listeners set in inject stay on the views.
   */
  public static void reset(com.cyterel.v1.app.obsedit.FlexCreateActivity target) {
    target.progressBar = null;
    target.viewPager = null;
    target.oldCriteria = null;
    target.criteriaList = null;
    target.viewAll = null;
    target.instructions = null;
    target.nextButtonText = null;
    target.nextButton = null;
    target.prevButton = null;
    target.pageIndicatorText = null;
  }
}
