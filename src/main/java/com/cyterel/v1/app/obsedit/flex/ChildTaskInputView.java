/*
 * Shows a child task entry as complete or incomplete, and passes clicks on its container, with
 * this view as the argument, to an outside click listener. The starting entry is wrapped in a
 * one-item list and checked against the input's requirement to set the initial state. setCompleted
 * lets callers change that state later.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.content.Context;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.cyterel.model.flex.FlexInput;
import com.cyterel.model.flex.FlexOutput;
import com.cyterel.v1.R;
import com.cyterel.v1.app.obsedit.FlexOutputListener;
import com.cyterel.v1.app.obsedit.ViewDependencyListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Input view for a flex child task. Shows whether the child task is complete and forwards clicks
 * to the given listener.
 */
public class ChildTaskInputView extends BaseInputView {
  @InjectView(R.id.complete_text) View completeText;
  @InjectView(R.id.incomplete_text) View incompleteText;

  private final View.OnClickListener onClickListener;

  public ChildTaskInputView(Context context, FlexOutputListener listener, FlexInput flexInput, FlexOutput startingEntry,
      View.OnClickListener onClickListener, ViewDependencyListener viewDependencyListener) {
    super(context, listener, flexInput, startingEntry, viewDependencyListener);
    this.onClickListener = onClickListener;

    List<FlexOutput> outputs = new ArrayList<>();
    outputs.add(startingEntry);
    // Runs after the base constructor has bound the views, so setCompleted can safely touch the
    // text views.
    setCompleted(flexInput.requirementSatisfied(outputs));
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.flex_child_task_input_layout;
  }

  @OnClick(R.id.task_container)
  public void onClickTask() {
    onClickListener.onClick(this);
  }

  /**
   * Keeps exactly one of the two texts visible at any time.
   */
  public void setCompleted(boolean completed) {
    incompleteText.setVisibility(completed ? View.GONE : View.VISIBLE);
    completeText.setVisibility(completed ? View.VISIBLE : View.GONE);
  }
}
