/*
 * Binds FaqCategoryQuestionListActivity's five views by id once its layout is set, and reset
 * clears the same five fields. findRequiredView throws with the given field description if the
 * layout lacks an id, so every id here must exist in the layout.
 */
package com.cyterel.v1.app.faq;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyterel.v1.R;
import com.cyterel.v1.app.view.GenericErrorView;

public class FaqCategoryQuestionListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, FaqCategoryQuestionListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.generic_error_view, "field 'genericErrorView'");
    target.genericErrorView = (GenericErrorView) view;
    view = finder.findRequiredView(source, R.id.question_list_container, "field 'questionList'");
    target.questionList = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.category_icon, "field 'categoryIcon'");
    target.categoryIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.category_name, "field 'categoryName'");
    target.categoryName = (TextView) view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    // The field is a plain View, so no cast is needed.
    target.progressBar = view;
  }

  public static void reset(FaqCategoryQuestionListActivity target) {
    // Clears every bound field so the activity no longer holds the views.
    target.genericErrorView = null;
    target.questionList = null;
    target.categoryIcon = null;
    target.categoryName = null;
    target.progressBar = null;
  }
}
