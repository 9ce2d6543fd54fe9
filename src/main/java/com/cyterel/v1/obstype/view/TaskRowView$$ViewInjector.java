/*
 * Binds the row's child views to TaskRowView's fields and clears them again. inject looks each
 * view up by id in the source, fails if one is missing, and casts it to the field's type; reset
 * sets every field back to null.
 */
package com.cyterel.v1.obstype.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

/**
 * Injector for {@link com.cyterel.v1.obstype.view.TaskRowView}.
 */
public class TaskRowView$$ViewInjector {
  /**
   * The last argument of each lookup is the description used in the error when that id is absent;
   * a view of another class than the field expects throws a ClassCastException at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.cyterel.v1.obstype.view.TaskRowView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.description_text, "field 'descriptionText'");
    target.descriptionText = (TextView) view;

    view = finder.findRequiredView(source, R.id.packaging_text, "field 'packagingText'");
    target.packagingText = (TextView) view;

    view = finder.findRequiredView(source, R.id.time_restriction, "field 'timeRestrictionText'");
    target.timeRestrictionText = (TextView) view;

    view = finder.findRequiredView(source, R.id.right_base_money, "field 'rightBaseMoneyView'");
    target.rightBaseMoneyView = (TextView) view;

    view = finder.findRequiredView(source, R.id.right_bonus_money, "field 'rightBonusMoneyView'");
    target.rightBonusMoneyView = (TextView) view;

    view = finder.findRequiredView(source, R.id.right_ui_flag, "field 'rightUiFlag'");
    // rightUiFlag, contentContainer and noLongerAvailable are plain View fields, so any view type
    // with those ids is accepted.
    target.rightUiFlag = view;

    view = finder.findRequiredView(source, R.id.work_item_content_container, "field 'contentContainer'");
    target.contentContainer = view;

    view = finder.findRequiredView(source, R.id.no_longer_available, "field 'noLongerAvailable'");
    target.noLongerAvailable = view;

    view = finder.findRequiredView(source, R.id.work_item_capture_count, "field 'captureCountView'");
    target.captureCountView = (TextView) view;

    view = finder.findRequiredView(source, R.id.hint, "field 'hintText'");
    target.hintText = (TextView) view;
  }

  /**
   * After reset, setupView or a measure pass on the target would dereference null fields until
   * inject runs again.
   */
  public static void reset(com.cyterel.v1.obstype.view.TaskRowView target) {
    target.descriptionText = null;
    target.packagingText = null;
    target.timeRestrictionText = null;
    target.rightBaseMoneyView = null;
    target.rightBonusMoneyView = null;
    target.rightUiFlag = null;
    target.contentContainer = null;
    target.noLongerAvailable = null;
    target.captureCountView = null;
    target.hintText = null;
  }
}
