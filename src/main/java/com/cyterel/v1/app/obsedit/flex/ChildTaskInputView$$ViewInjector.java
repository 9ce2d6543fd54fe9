/*
 * Binds the inherited label and hint of a ChildTaskInputView, then its complete and incomplete
 * text views. Clicks on the task container go to onClickTask through a debouncing click listener.
 * The container is not stored on the target, so reset clears only the inherited references and the
 * two text views.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyterel.v1.R;

// Generated code from Butter Knife. Do not modify!
public class ChildTaskInputView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChildTaskInputView target, Object source) {
    BaseInputView$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.incomplete_text, "field 'incompleteText'");
    target.incompleteText = view;
    view = finder.findRequiredView(source, R.id.complete_text, "field 'completeText'");
    target.completeText = view;
    finder.findRequiredView(source, R.id.task_container, "method 'onClickTask'").setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickTask();
        }
      });
  }

  public static void reset(ChildTaskInputView target) {
    BaseInputView$$ViewInjector.reset(target);
    target.incompleteText = null;
    target.completeText = null;
  }
}
