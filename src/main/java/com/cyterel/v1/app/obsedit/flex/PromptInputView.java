/*
 * A flex input with no controls or handlers of its own: it hands everything to BaseInputView and
 * only supplies the prompt layout resource.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.content.Context;

import com.cyterel.model.flex.FlexInput;
import com.cyterel.model.flex.FlexOutput;
import com.cyterel.v1.R;
import com.cyterel.v1.app.obsedit.FlexOutputListener;
import com.cyterel.v1.app.obsedit.ViewDependencyListener;

public class PromptInputView extends BaseInputView {

  /**
   * Takes the same arguments as the base constructor and adds no state.
   */
  public PromptInputView(Context context, FlexOutputListener listener,
      FlexInput flexInput, FlexOutput flexOutput,
      ViewDependencyListener viewDependencyListener) {
    super(context, listener, flexInput, flexOutput, viewDependencyListener);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.flex_prompt_input_layout;
  }

}
