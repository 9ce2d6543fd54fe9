/*
 * A flex input that shows a location as tappable text. Tapping runs the caller's check-in listener
 * and then reports focus for this input, and on attach any starting value is shown as the
 * location. Callers change the text with setLocation or reset it to the add-location prompt with
 * clearLocation.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.cyterel.model.flex.FlexInput;
import com.cyterel.model.flex.FlexOutput;
import com.cyterel.model.util.StringUtil;
import com.cyterel.v1.R;
import com.cyterel.v1.app.obsedit.FlexOutputListener;
import com.cyterel.v1.app.obsedit.ViewDependencyListener;

public class PlaceInputView extends BaseInputView {

  @InjectView(R.id.current_location)
  TextView currentLocation;

  private View.OnClickListener onClickCheckinListener;

  public PlaceInputView(Context context, FlexOutputListener listener, FlexInput flexInput,
      FlexOutput startingEntry, View.OnClickListener onClickCheckinListener,
      ViewDependencyListener viewDependencyListener) {
    super(context, listener,flexInput, startingEntry, viewDependencyListener);
    // With no listener the text is made non-clickable and the field stays null. This reads
    // currentLocation, so that view must already be set when the base constructor returns.
    if (onClickCheckinListener != null) {
      this.onClickCheckinListener = onClickCheckinListener;
    } else {
      currentLocation.setClickable(false);
    }
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.flex_place_input_layout;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // A null or empty starting value leaves the layout's text unchanged.
    if (!StringUtil.isNullOrEmpty(startingEntry.value())) {
      setLocation(startingEntry.value().string());
    }
  }

  @OnClick(R.id.current_location)
  void onClickLocation(View v) {
    // The caller's listener runs before focus is reported.
    onClickCheckinListener.onClick(v);
    listener.onFocus(flexInput);
  }

  public void setLocation(String location) {
    currentLocation.setText(location);
  }

  public void clearLocation() {
    // Shows the add-location prompt string in place of a location.
    currentLocation.setText(getResources().getString(R.string.button_add_location));
  }
}
