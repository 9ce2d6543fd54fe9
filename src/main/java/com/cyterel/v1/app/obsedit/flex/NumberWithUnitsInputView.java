/*
 * Edits a number together with a unit chosen from a spinner, each sent to the listener as its own
 * output. The number uses this input's id and the unit uses the unit field id. On attach it fills
 * the spinner from the input's values, selects the starting unit, fills the number and subscribes
 * to the listener's focused-input stream. The field and spinner stay shown while focused or while
 * data is missing, and otherwise give way to a read-only preview. The number preview is formatted
 * as money in the chosen currency when the format is MONEY and the unit is a known currency code.
 * currentlyFocused is written only by the number field's focus handler and is compared with each
 * focus event from the stream.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;

import com.cyterel.guava_lite.Optional;
import com.cyterel.model.FieldId;
import com.cyterel.model.flex.FlexInput;
import com.cyterel.model.flex.FlexOutput;
import com.cyterel.model.flex.OutputValue;
import com.cyterel.model.util.StringUtil;
import com.cyterel.v1.R;
import com.cyterel.v1.app.obsedit.FlexOutputListener;
import com.cyterel.v1.app.obsedit.ViewDependencyListener;
import com.cyterel.v1.util.KeyboardUtil;
import com.cyterel.v1.util.NextSubscriber;

import java.util.Currency;

import rx.Subscription;

import timber.log.Timber;

public class NumberWithUnitsInputView extends BaseSpinnerInputView {

    @InjectView(R.id.number)
    EditText numberInput;

    @InjectView(R.id.spinner)
    Spinner spinner;

    @InjectView(R.id.readonly_preview)
    View readonlyPreview;

    @InjectView(R.id.parsed_value)
    TextView parsedValue;

    @InjectView(R.id.unit_value)
    TextView unitValue;

    private Subscription focusSubscription;

    private boolean currentlyFocused = false;

    /**
     * The base class holds the units entry as startingEntry, so the starting number is kept here
     * separately.
     */
    protected final FlexOutput startingNumberEntry;

    private final KeyboardUtil keyboardUtil;

    public NumberWithUnitsInputView(final Context context, final FlexOutputListener listener,
            final KeyboardUtil keyboardUtil, final FlexInput flexInput,
            final FlexOutput startingNumberEntry,
            final FlexOutput startingUnitsEntry,
            final ViewDependencyListener viewDependencyListener) {
        super(context, listener, flexInput, startingUnitsEntry, viewDependencyListener);
        this.startingNumberEntry = startingNumberEntry;
        this.keyboardUtil = keyboardUtil;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.flex_number_with_units_input_layout;
    }

    @Override
    protected Spinner getSpinner() {
        return spinner;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The spinner must be filled before setSpinnerSelection can select the starting unit among
        // its items.
        initializeSpinnerWithValues(flexInput.values());

        // The unit text shows whatever setSpinnerSelection returns for the starting units value.
        unitValue.setText(setSpinnerSelection(startingEntry.value()));

        if (!StringUtil.isNullOrEmpty(startingNumberEntry.value())) {
            // setText fires numberChanged, which already sends the number and sets the preview.
            // The explicit preview below then formats the starting value with the currency chosen
            // just above.
            numberInput.setText(startingNumberEntry.value().string());
            FlexOutput output = FlexOutput.create(
                    flexInput,
                    Optional.fromNullable(startingNumberEntry.value()));
            parsedValue.setText(output.localeFormattedValue(unitsAsCurrency()));
        }
        // Subscribing only when the field is null prevents duplicate subscriptions across
        // attaches.
        if (focusSubscription == null) {
            focusSubscription =
                    listener.subscribeToFocusedInput(new NextSubscriber<Optional<FlexInput>>() {
                        @Override
                        public void safeOnNext(final Optional<FlexInput> focusedInput) {
                            boolean hasFocus = focusedInput.isPresent()
                                    && focusedInput.get().equals(flexInput);
                            if (hasFocus != currentlyFocused) {
                                updateUi(hasFocus);
                            }
                        }
                    });
        }
    }

    @OnItemSelected(R.id.spinner)
    void spinnerItemSelected() {
        // The selection is read once, so the output, the preview and the unit text all use the
        // same value.
        Optional<OutputValue> sValue = spinnerValue();
        // The unit output carries the unit field id, the same id providesField returns, while
        // number outputs use this input alone.
        listener.singleValueUpdated(FlexOutput.create(flexInput,
                sValue,
                Optional.fromNullable(flexInput.unitName())));
        // The preview is reformatted because changing the unit can switch the currency used for
        // money values.
        parsedValue.setText(numberOutput().localeFormattedValue(unitsAsCurrency()));
        unitValue.setText(sValue.isPresent() ? sValue.get().string() : null);
    }

    private FlexOutput numberOutput() {
        String numberValue = StringUtil.getEditableText(numberInput);
        // An empty field gives an absent value, so clearing the number sends an empty output.
        return FlexOutput.create(flexInput, OutputValue.fromNullable(numberValue));
    }

    /**
     * A selected position equal to the adapter count counts as no unit chosen. For example, with
     * three units, position 3 gives absent and position 1 gives the second pair's value.
     */
    private Optional<OutputValue> spinnerValue() {
        Optional<OutputValue> value = Optional.absent();
        if (spinner.getSelectedItemPosition() != spinner.getAdapter().getCount()) {
            SpinnerPair selectedItem = (SpinnerPair) spinner.getSelectedItem();
            value = Optional.of(selectedItem.value);
        }
        return value;
    }

    @OnTextChanged(R.id.number)
    void numberChanged(CharSequence s) {
        FlexOutput output = numberOutput();
        parsedValue.setText(output.localeFormattedValue(unitsAsCurrency()));

        listener.singleValueUpdated(output);
    }

    /**
     * Absent unless the number's format is MONEY and a unit is chosen. Currency.getInstance
     * rejects codes that are not known currencies; that case is caught and logged and yields
     * absent, so formatting falls back to no currency.
     */
    private Optional<Currency> unitsAsCurrency() {
        Optional<Currency> currency = Optional.absent();
        if (numberOutput().format() == FlexInput.InputFormat.MONEY && spinnerValue().isPresent()) {
            try {
                currency = Optional.of(Currency.getInstance(spinnerValue().get().string()));
            } catch (Throwable t) {
                Timber.e(t, "Couldn't parse unit as currency");
            }
        }
        return currency;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Focus is cleared on both the number field and the spinner, and the keyboard hidden,
        // before the base detach runs.
        numberInput.clearFocus();
        spinner.clearFocus();
        keyboardUtil.hideKeyboard(numberInput);
        super.onDetachedFromWindow();
    }

    @OnEditorAction(R.id.number)
    boolean numberEntryDone(TextView v, int keyCode, KeyEvent event) {
        // Only Done is consumed and reported as a blur; other actions return false and keep their
        // default behavior.
        boolean handled = false;
        if (keyCode == EditorInfo.IME_ACTION_DONE) {
            listener.onBlur(flexInput);
            handled = true;
        }
        return handled;
    }

    @OnFocusChange(R.id.number)
    void onFocusChanged(View v, boolean isFocused) {
        // onFocus and onBlur fire only when the field's focus actually changes, and the new state
        // is recorded for the stream handler.
        if (isFocused) {
            if (!currentlyFocused) {
                listener.onFocus(flexInput);
            }
        } else {
            if (currentlyFocused) {
                listener.onBlur(flexInput);
            }
        }

        currentlyFocused = isFocused;
    }

    @OnClick({R.id.number, R.id.readonly_preview, R.id.parsed_value, R.id.unit_value,
            R.id.edit_link})
    void onClickPreview() {
        listener.onFocus(flexInput);
    }

    @Override
    public FieldId providesField() {
        return flexInput.unitName();
    }

    private void updateUi(boolean hasFocus) {
        boolean unitsSelected =
                spinner.getSelectedItemPosition() != spinner.getAdapter().getCount();
        boolean numberInputEmpty = StringUtil.isNullOrEmpty(numberInput.getText());

        // don't display the input unless we have focus, or we are missing data
        final boolean displayInput;
        // For example, with "5" typed, a unit chosen and no focus, the preview shows. If the
        // number is cleared or the unit is unselected, the field and spinner stay visible.
        if (hasFocus || numberInputEmpty || !unitsSelected) {
            displayInput = true;
        } else {
            displayInput = false;
        }

        Timber.v("XXX %s hasFocus     : %b", flexInput.name(), hasFocus);
        Timber.v("XXX %s displayInput : %b", flexInput.name(), displayInput);

        // A hidden field cannot take focus, so it is shown first.
        if (hasFocus) {
            numberInput.setVisibility(View.VISIBLE);
            numberInput.requestFocus();
            keyboardUtil.showKeyboard(numberInput);
        }

        if (!displayInput) {
            // Clearing focus on a field about to be hidden fires onFocusChanged(false), which
            // sends onBlur if it was focused.
            numberInput.clearFocus();
        }

        numberInput.setVisibility(displayInput ? View.VISIBLE : View.GONE);
        // The spinner shows and hides together with the number field, so the unit can be changed
        // only while editing is shown.
        spinner.setVisibility(displayInput ? View.VISIBLE : View.GONE);
        readonlyPreview.setVisibility(displayInput ? View.GONE : View.VISIBLE);
    }
}
