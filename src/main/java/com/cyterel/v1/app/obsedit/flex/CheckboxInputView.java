/*
 * Shows one photo checkbox per option of a flex input. The checked options are kept in a map from
 * option value to FlexOutput, seeded from the starting values. On each attach the container is
 * cleared, oriented to match the input and refilled, and each checkbox starts checked if its value
 * is in the map. Toggling a checkbox adds or removes its map entry, then tells the listener the
 * input has focus and sends the full current list of outputs. The constructor throws for inputs
 * whose options are empty or duplicated.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.content.Context;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.cyterel.guava_lite.Optional;
import com.cyterel.model.flex.FlexInput;
import com.cyterel.model.flex.FlexOutput;
import com.cyterel.model.flex.Icon;
import com.cyterel.model.flex.InputOption;
import com.cyterel.model.flex.OutputValue;
import com.cyterel.model.util.WrappedUri;
import com.cyterel.v1.R;
import com.cyterel.v1.app.obsedit.BooleanEntryListener;
import com.cyterel.v1.app.obsedit.FlexOutputListener;
import com.cyterel.v1.app.obsedit.ViewDependencyListener;
import com.cyterel.v1.imageloading.FrescoImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Input view for a flex multiselect / checkbox list
 */
public class CheckboxInputView extends BaseInputView {
  // contains a mapping of output value -> flexOutput
  private final Map<OutputValue, FlexOutput> outputs;
  @InjectView(R.id.checkbox_container) LinearLayout container;
  FrescoImageLoader imageLoader;

  public CheckboxInputView(Context context, FlexOutputListener listener, FlexInput flexInput,
      List<FlexOutput> startingValues, FrescoImageLoader imageLoader,
      ViewDependencyListener viewDependencyListener) {
    // The base class gets an output with no value as its starting entry; the real starting
    // selections live in the outputs map.
    super(context, listener, flexInput, FlexOutput.create(flexInput, Optional.<OutputValue>absent()),
        viewDependencyListener);
    this.imageLoader = imageLoader;

    outputs = new HashMap<>();
    // Keyed by value, so when two starting outputs share a value only the later one is kept.
    for (FlexOutput flexOutput : startingValues) {
      outputs.put(flexOutput.value(), flexOutput);
    }

    // Runs after the base constructor, so the view is already inflated and registered when either
    // check throws.
    assertNonEmptyValues();
    assertUniqueValues();
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.flex_checkboxes_input_layout;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Checkboxes are built again every time the view is attached. The map survives, so selections
    // persist across re-attach.
    setLayoutOrientation(flexInput.getOrientation());
    // Clearing old children first stops a re-attach from doubling the checkboxes.
    container.removeAllViews();
    // One listener serves every checkbox built in this pass; the valueId it receives is turned
    // back into an OutputValue to key the map.
    BooleanEntryListener booleanListener = new BooleanEntryListener() {
      @Override public void valueChanged(String valueId, Boolean value) {
        OutputValue outputValue = OutputValue.create(valueId);
        if (value) {
          outputs.put(outputValue, FlexOutput.create(flexInput, Optional.of(outputValue)));
        } else {
          outputs.remove(outputValue);
        }

        listener.onFocus(flexInput);
        // Sends a fresh list copied from the map at this moment; since the map is a HashMap, the
        // list has no set order.
        listener.multiValueUpdated(flexInput.name(), new ArrayList<>(outputs.values()));
      }
    };

    List<InputOption> values = flexInput.values();
    if (values != null) {
      int index = 0;
      for (InputOption inputOption : values) {
        // Icon parts are read only when an icon exists, and each missing part stays absent.
        Optional<Icon> icon = Optional.fromNullable(inputOption.icon());
        Optional<WrappedUri> uri = Optional.absent();
        Optional<Icon.PhotoSize> photoSize = Optional.absent();
        Optional<Icon.PhotoPosition> photoPosition = Optional.absent();
        if (icon.isPresent()) {
          uri = Optional.fromNullable(icon.get().uri());
          photoSize = Optional.fromNullable(icon.get().size());
          photoPosition = Optional.fromNullable(icon.get().position());
        }

        boolean selected = isValueSelected(inputOption);
        // True only for the final option, so PhotoCheckboxView is told which entry comes last.
        boolean lastEntry = index == values.size() - 1;
        PhotoCheckboxView photoCheckboxView =
            new PhotoCheckboxView(getContext(), booleanListener, inputOption.value(), inputOption.label(), uri,
                photoPosition, photoSize, imageLoader, selected, flexInput.getOrientation(), lastEntry);
        container.addView(photoCheckboxView);
        index++;
      }
    }
  }

  @OnClick(R.id.checkbox_container) public void onClickContainer() {
    listener.onFocus(flexInput);
  }

  /**
   * Scans the selected outputs linearly, comparing option values with equals.
   */
  private boolean isValueSelected(InputOption inputOption) {
    for (FlexOutput flexOutput : outputs.values()) {
      if (inputOption.value().equals(flexOutput.value())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only VERTICAL gives a vertical container; every other orientation falls back to horizontal.
   */
  private void setLayoutOrientation(FlexInput.Orientation orientation) {
    int containerOrientation = LinearLayout.HORIZONTAL;
    switch (orientation) {
      case VERTICAL:
        containerOrientation = LinearLayout.VERTICAL;
        break;
    }
    container.setOrientation(containerOrientation);
  }
}
