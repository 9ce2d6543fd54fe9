/*
 * Shows a flex input's options in a Spinner, filled and preselected by the BaseSpinnerInputView
 * helpers. The constructor validates the options, fills the spinner and selects the starting
 * value, then attaches a selection listener. A selection reaches the FlexOutputListener, as focus
 * plus the new value, only when it is non-empty and differs from the last one reported.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.cyterel.guava_lite.Optional;
import com.cyterel.model.flex.FlexInput;
import com.cyterel.model.flex.FlexOutput;
import com.cyterel.model.flex.OutputValue;
import com.cyterel.model.util.StringUtil;
import com.cyterel.v1.R;
import com.cyterel.v1.app.obsedit.FlexOutputListener;
import com.cyterel.v1.app.obsedit.ViewDependencyListener;

import butterknife.InjectView;

/**
 * Input view for one choice out of a list, in a spinner that shows a hint until something is
 * chosen.
 */
public class SpinnerInputView extends BaseSpinnerInputView {

    @InjectView(R.id.spinner)
    Spinner spinner;

    public SpinnerInputView(Context context, FlexOutputListener listener, FlexInput flexInput,
                            FlexOutput startingEntry, ViewDependencyListener viewDependencyListener) {
        super(context, listener, flexInput, startingEntry, viewDependencyListener);
        assertNonEmptyValues();
        assertUniqueValues();
        initializeSpinnerWithValues(flexInput.values());
        // The selection is set before the listener exists; if the spinner reports it later anyway,
        // it equals lastValue and is ignored.
        setSpinnerSelection(startingEntry.value());
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Starts at the starting value, so re-selecting it sends nothing.
            private Object lastValue = SpinnerInputView.this.startingEntry.value();

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SpinnerPair pair = (SpinnerPair) parent.getItemAtPosition(position);
                // Null pairs and empty values are skipped; only a new non-empty value replaces
                // lastValue and is reported.
                if (pair != null && !StringUtil.isNullOrEmpty(pair.value)
                        && !pair.value.equals(lastValue)) {
                    lastValue = pair.value;
                    SpinnerInputView.this.listener.onFocus(SpinnerInputView.this.flexInput);
                    SpinnerInputView.this.listener.singleValueUpdated(
                            FlexOutput.create(SpinnerInputView.this.flexInput, Optional.of(pair.value)));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.flex_spinner_input_layout;
    }

    @Override
    protected Spinner getSpinner() {
        return spinner;
    }
}
