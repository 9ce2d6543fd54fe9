/*
 * Renders a flex input's options as PhotoRadioButtonView rows and keeps one of them checked. The
 * constructor takes the starting value as the selection and validates the options. Each attach
 * rebuilds the rows from flexInput.values() in their order. One shared listener unchecks every
 * other row. Only when the checked value differs from the held selection does it store that value
 * and tell the FlexOutputListener of focus and the new single value.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.cyterel.guava_lite.Optional;
import com.cyterel.model.flex.FlexInput;
import com.cyterel.model.flex.FlexOutput;
import com.cyterel.model.flex.Icon;
import com.cyterel.model.flex.InputOption;
import com.cyterel.model.flex.OutputValue;
import com.cyterel.model.util.WrappedUri;
import com.cyterel.v1.R;
import com.cyterel.v1.app.obsedit.FlexOutputListener;
import com.cyterel.v1.app.obsedit.ViewDependencyListener;
import com.cyterel.v1.imageloading.FrescoImageLoader;

import java.util.ArrayList;
import java.util.List;

import butterknife.InjectView;

/**
 * Input view for one choice out of a list, as radio buttons with optional photos; checking one
 * unchecks the others.
 */
public class RadioInputView extends BaseInputView {

    @InjectView(R.id.radio_container)
    LinearLayout container;

    private final FrescoImageLoader imageLoader;
    /**
     * Rows in option order; the checked listener walks this list to uncheck the others, so it must
     * match what the container shows.
     */
    private final List<PhotoRadioButtonView> buttons = new ArrayList<>();
    /**
     * The value compared by equals against each row, both to check the matching row when rows are
     * built and to ignore a repeat check.
     */
    private OutputValue selected;

    public RadioInputView(Context context, FlexOutputListener listener, FlexInput flexInput, FlexOutput startingEntry,
                          FrescoImageLoader imageLoader, ViewDependencyListener viewDependencyListener) {
        super(context, listener, flexInput, startingEntry, viewDependencyListener);
        this.imageLoader = imageLoader;
        this.selected = startingEntry.value();
        assertNonEmptyValues();
        assertUniqueValues();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.flex_radio_input_layout;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing both first lets attach run again without duplicating rows.
        container.removeAllViews();
        buttons.clear();
        container.setOrientation(flexInput.getOrientation() == FlexInput.Orientation.VERTICAL
                ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Unchecking also fires this listener; only the newly checked button acts.
                if (!isChecked) {
                    return;
                }
                // The cast relies on each radio button's tag holding its option's value.
                OutputValue value = (OutputValue) button.getTag();
                for (PhotoRadioButtonView other : buttons) {
                    if (other.getRadioButton() != button) {
                        other.getRadioButton().setChecked(false);
                    }
                }
                // Checking the value already held sends no focus and no update.
                if (!value.equals(selected)) {
                    selected = value;
                    listener.onFocus(flexInput);
                    listener.singleValueUpdated(FlexOutput.create(flexInput, Optional.of(value)));
                }
            }
        };
        List<InputOption> values = flexInput.values();
        for (int index = 0; index < values.size(); index++) {
            InputOption option = values.get(index);
            Optional<Icon> icon = Optional.fromNullable(option.icon());
            Optional<WrappedUri> uri = icon.isPresent() ? Optional.fromNullable(icon.get().uri()) : Optional.<WrappedUri>absent();
            Optional<Icon.PhotoPosition> position = icon.isPresent()
                    ? Optional.fromNullable(icon.get().position()) : Optional.<Icon.PhotoPosition>absent();
            Optional<Icon.PhotoSize> size = icon.isPresent()
                    ? Optional.fromNullable(icon.get().size()) : Optional.<Icon.PhotoSize>absent();
            // The second-to-last flag marks the final row: for 3 options only index 2 equals size
            // minus one. The last flag pre-checks the row whose value equals the selection.
            PhotoRadioButtonView button = new PhotoRadioButtonView(getContext(), generateViewId(), checkedListener,
                    option.label(), option.value(), uri, position, size, imageLoader, flexInput.getOrientation(),
                    index == values.size() - 1, option.value().equals(selected));
            buttons.add(button);
            container.addView(button);
        }
    }
}
