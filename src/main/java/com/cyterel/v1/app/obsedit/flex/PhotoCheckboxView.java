/*
 * A checkbox row whose label is a PhotoLabelView, with the option data held in fields until the
 * view is first attached to a window. On first attach it binds its views, adds the label and sets
 * the starting check state; on every attach it picks a border for the row. Tapping the row flips
 * the checkbox and then takes the same path as tapping the checkbox itself. Either tap sends the
 * option's value string and the new checked state to the BooleanEntryListener.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.content.Context;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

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
import com.cyterel.v1.app.obsedit.BooleanEntryListener;
import com.cyterel.v1.imageloading.FrescoImageLoader;

public class PhotoCheckboxView extends LinearLayout {

  /**
   * Applied only on the first attach, so a later re-attach keeps whatever state the user has set.
   */
  private final boolean checkedInitially;
  /**
   * When true, the row gets the full border drawable whatever its orientation.
   */
  private final boolean isLastItem;
  //UI properties
  @InjectView(R.id.container)
  LinearLayout container;
  @InjectView(R.id.checkbox)
  CheckBox checkBox;
  /**
   * Receives value.toString() and the checked state on every tap of the row or of the checkbox.
   */
  private final BooleanEntryListener listener;
  private OutputValue value;
  private InputOptionLabel label;
  private Optional<WrappedUri> uri;
  private Optional<Icon.PhotoPosition> position;
  private Optional<Icon.PhotoSize> photoSize;
  private FrescoImageLoader imageLoader;
  private FlexInput.Orientation orientation;

  public PhotoCheckboxView(final Context context, final BooleanEntryListener listener,
                           OutputValue value, InputOptionLabel label, Optional<WrappedUri> uri,
                           Optional<Icon.PhotoPosition> position, Optional<Icon.PhotoSize> photoSize,
                           FrescoImageLoader imageLoader, boolean checkedInitially,
                           FlexInput.Orientation orientation, boolean isLastItem) {
    super(context);
    this.listener = listener;
    this.checkedInitially = checkedInitially;
    this.value = value;
    this.label = label;
    this.uri = uri;
    this.position = position;
    this.photoSize = photoSize;
    this.imageLoader = imageLoader;
    this.orientation = orientation;
    this.isLastItem = isLastItem;

    // Inflates into this view itself; container and checkBox stay null until ButterKnife binds
    // them in onAttachedToWindow.
    inflate(context, R.layout.photo_checkbox_view, this);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // container is null only before the first inject, so this flag must be read before
    // ButterKnife.inject fills it. Read afterwards, it would always be false and the label would
    // never be built.
    boolean firstAttach = container == null;
    //Initialize the ButterKnife
    ButterKnife.inject(this);

    if (firstAttach) {
      //Initialize the container view
      PhotoLabelView photoLabelView = new PhotoLabelView(getContext(), uri, position, photoSize,
          label.toString(), imageLoader);
      // Index 1 makes the label the container's second child, as PhotoLabelView expects. Doing
      // this only on the first attach keeps re-attaches from adding duplicate labels.
      container.addView(photoLabelView, 1);

      //Initialize the check box
      checkBox.setChecked(checkedInitially);
    }

    // Runs on every attach. The last item gets a full border and other horizontal rows get a left
    // border; vertical rows that are not last keep the layout's own background.
    if (isLastItem) {
      setContainerBackground(R.drawable.border);
    } else if (orientation.equals(FlexInput.Orientation.HORIZONTAL)) {
      setContainerBackground(R.drawable.border_left);
    }
  }

  private void setContainerBackground(@DrawableRes int drawableResourceId) {
    // setBackground exists from API 16; older devices use setBackgroundDrawable instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      container.setBackground(ContextCompat.getDrawable(getContext(), drawableResourceId));
    } else {
      container.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), drawableResourceId));
    }
  }

  @OnClick(R.id.container)
  void labelClicked(View view) {
    // Flip first, then pass the checkbox itself, because checkboxClicked reads the state by
    // casting the view it is given to CheckBox.
    checkBox.setChecked(!checkBox.isChecked());
    checkboxClicked(checkBox);
  }

  @OnClick(R.id.checkbox)
  void checkboxClicked(View view) {
    // A CheckBox toggles before its click listener runs, so this is already the new state.
    boolean isChecked = ((CheckBox) view).isChecked();
    listener.valueChanged(value.toString(), isChecked);
  }

}
