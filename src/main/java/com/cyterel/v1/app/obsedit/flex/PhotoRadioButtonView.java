/*
 * A radio button row whose label is a PhotoLabelView, with the option data held in fields until
 * the view is first attached. On that first attach it binds its views and gives the button the
 * caller's id, the option value as its tag and the starting checked state. It then adds the label
 * and picks a border. A tap on either the row or the button checks the button and reports it as
 * checked to the caller's listener; this view never unchecks it.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.content.Context;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyterel.guava_lite.Optional;
import com.cyterel.model.flex.FlexInput;
import com.cyterel.model.flex.Icon;
import com.cyterel.model.flex.InputOptionLabel;
import com.cyterel.model.flex.OutputValue;
import com.cyterel.model.util.WrappedUri;
import com.cyterel.v1.R;
import com.cyterel.v1.imageloading.FrescoImageLoader;

public class PhotoRadioButtonView extends LinearLayout {

  @InjectView(R.id.container)
  LinearLayout container;
  @InjectView(R.id.radio_button)
  RadioButton radioButton;

  /**
   * Set as the radio button's view id on first attach.
   */
  private final int id;
  /**
   * Called with the button and true on every tap, even when the button was already checked.
   */
  private final CompoundButton.OnCheckedChangeListener listener;
  private OutputValue value;
  private InputOptionLabel label;
  private Optional<WrappedUri> uri;
  private Optional<Icon.PhotoPosition> position;
  private Optional<Icon.PhotoSize> photoSize;
  private FrescoImageLoader imageLoader;
  private final FlexInput.Orientation orientation;
  private final boolean isLastItem;
  private final boolean isChecked;

  public PhotoRadioButtonView(final Context context, int id, CompoundButton.OnCheckedChangeListener listener,
                      InputOptionLabel label, OutputValue value, Optional<WrappedUri> uri,
                           Optional<Icon.PhotoPosition> position, Optional<Icon.PhotoSize> photoSize,
                           FrescoImageLoader imageLoader, FlexInput.Orientation orientation,
                           boolean isLastItem, boolean isChecked) {
    super(context);
    this.id = id;
    this.listener = listener;
    this.value = value;
    this.label = label;
    this.uri = uri;
    this.position = position;
    this.photoSize = photoSize;
    this.imageLoader = imageLoader;
    this.orientation = orientation;
    this.isLastItem = isLastItem;
    this.isChecked = isChecked;

    // container and radioButton stay null until ButterKnife binds them on the first attach.
    inflate(context, R.layout.photo_radio_button_view, this);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Views were already bound and set up on an earlier attach.
    if (radioButton != null) {
      return;
    }
    //Initialize the ButterKnife
    ButterKnife.inject(this);

    //Initialize the radioButton
    radioButton.setId(id);
    // The option value travels on the button as its tag, so it can be read from the button the
    // listener receives.
    radioButton.setTag(value);
    radioButton.setChecked(isChecked);

    //Initialize the container view
    PhotoLabelView photoLabelView = new PhotoLabelView(getContext(), uri, position, photoSize,
        label.string(), imageLoader);
    // Index 1 makes the label the container's second child, as PhotoLabelView expects.
    container.addView(photoLabelView, 1);

    // Runs only on the first attach, because of the early return above. Unlike the checkbox row,
    // vertical rows that are not last get a top border and horizontal ones keep the layout's
    // background.
    if (isLastItem) {
      setContainerBackground(R.drawable.border);
    } else if (orientation.equals(FlexInput.Orientation.VERTICAL)) {
      setContainerBackground(R.drawable.border_top);
    }

  }


  void setContainerBackground(@DrawableRes int drawableResId) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      container.setBackground(ContextCompat.getDrawable(getContext(), drawableResId));
    } else {
      container.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), drawableResId));
    }
  }

  @OnClick(R.id.container)
  void rowClicked(View view) {
    // A row tap takes the same path as a button tap; radioChecked ignores the view it is passed.
    radioChecked(view);
  }

  @OnClick(R.id.radio_button)
  void radioChecked(View view) {
    // Always sets checked and never toggles, so tapping an already checked row leaves it checked
    // and still notifies the listener.
    radioButton.setChecked(true);
    listener.onCheckedChanged(radioButton, true);
  }

  /**
   * Returns null before the first attach.
   */
  public RadioButton getRadioButton() {
    return radioButton;
  }

}
