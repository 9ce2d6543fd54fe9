/*
 * Edits a single number, switching between an editable text field and a read-only preview. On
 * attach it fills the field from the starting entry and subscribes to the listener's stream of
 * focused inputs. When that stream says focus moved to or away from this input, the view toggles
 * between field and preview and shows or hides the keyboard. Each text change sends a new output,
 * or an absent value when the field is empty. Focus events from the field itself are turned into
 * onFocus and onBlur calls. currentlyFocused is written only by the field's focus handler and is
 * read by the stream handler, which redraws only when the stream disagrees with it.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.cyterel.guava_lite.Optional;
import com.cyterel.model.flex.FlexInput;
import com.cyterel.model.flex.FlexOutput;
import com.cyterel.model.flex.OutputValue;
import com.cyterel.model.util.StringUtil;
import com.cyterel.v1.R;
import com.cyterel.v1.app.obsedit.FlexOutputListener;
import com.cyterel.v1.app.obsedit.ViewDependencyListener;
import com.cyterel.v1.util.KeyboardUtil;
import com.cyterel.v1.util.NextSubscriber;

import rx.Subscription;

import timber.log.Timber;

public class NumberInputView extends BaseInputView {

    @InjectView(R.id.number)
    EditText numberInput;

    @InjectView(R.id.readonly_preview)
    View readonlyPreview;

    @InjectView(R.id.parsed_value)
    TextView parsedValue;

    /**
     * This mirrors the real focus of the number field. updateUi does not write it; it changes when
     * requestFocus or clearFocus fire onFocusChanged.
     */
    private boolean currentlyFocused = false;
    private Subscription focusSubscription;
    private final KeyboardUtil keyboardUtil;

    public NumberInputView(final Context context, final FlexOutputListener listener,
            final KeyboardUtil keyboardUtil, final FlexInput flexInput,
            final FlexOutput startingEntry,
            final ViewDependencyListener viewDependencyListener) {
        super(context, listener, flexInput, startingEntry, viewDependencyListener);
        this.keyboardUtil = keyboardUtil;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.flex_number_input_layout;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // setText fires the text watcher, so attaching with a starting value also sends that value
        // to the listener through valueChanged.
        if (!StringUtil.isNullOrEmpty(startingEntry.value())) {
            numberInput.setText(startingEntry.value().string());
        }
        // The null check keeps repeat attaches from stacking subscriptions. The field is reset to
        // null on detach, so the next attach subscribes again.
        if (focusSubscription == null) {
            focusSubscription =
                    listener.subscribeToFocusedInput(new NextSubscriber<Optional<FlexInput>>() {
                        @Override
                        public void safeOnNext(final Optional<FlexInput> focusedInput) {
                            boolean hasFocus = focusedInput.isPresent()
                                    && focusedInput.get().equals(flexInput);
                            // Redrawing only when the stream disagrees with the field's own focus
                            // keeps a focus change the field already has from running updateUi a
                            // second time.
                            if (hasFocus != currentlyFocused) {
                                updateUi(hasFocus);
                            }
                        }
                    });
        }
    }

    @OnTextChanged(R.id.number)
    void valueChanged(CharSequence s) {
        // The CharSequence argument is not used. The value is read back from the field, so both
        // paths always see the current text.
        String value = StringUtil.getEditableText(numberInput);
        // Empty text clears the preview and sends an empty value, so deleting all digits removes
        // the last one from the listener.
        if (StringUtil.isNullOrEmpty(value)) {
            parsedValue.setText(null);
            listener.singleValueUpdated(FlexOutput.create(flexInput, Optional.<OutputValue>absent()));
        } else {
            FlexOutput output = FlexOutput.create(flexInput, Optional.of(OutputValue.create(value)));
            // The raw text goes to the listener unchanged; only the preview shows the
            // locale-formatted form.
            parsedValue.setText(output.localeFormattedValue());

            listener.singleValueUpdated(output);
        }
    }

    @OnFocusChange(R.id.number)
    void onFocusChanged(View v, boolean isFocused) {
        // onFocus and onBlur are sent only on a real change of state, so a repeated focus or blur
        // event for the same state reports nothing.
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

    @OnClick({R.id.number, R.id.readonly_preview, R.id.parsed_value, R.id.edit_link })
    void onClickPreview() {
        listener.onFocus(flexInput);
    }

    /**
     * The field is shown while focused or while empty, so a blank number is never hidden behind an
     * empty preview. For example, losing focus with "12" shows the preview, while losing focus
     * with nothing entered keeps the field.
     */
    private void updateUi(boolean hasFocus) {
        String value = StringUtil.getEditableText(numberInput);

        final boolean displayInput;
        if (hasFocus || StringUtil.isNullOrEmpty(value)) {
            displayInput = true;
        } else {
            displayInput = false;
        }

        Timber.v("XXX " + flexInput.name() + " hasFocus     :" + hasFocus);
        Timber.v("XXX " + flexInput.name() + " displayInput :" + displayInput);

        // Focus is requested before the keyboard is shown, since the keyboard targets the focused
        // field, and once the field is shown, since a hidden field cannot take it.
        if (hasFocus) {
            numberInput.setVisibility(View.VISIBLE);
            numberInput.requestFocus();
            keyboardUtil.showKeyboard(numberInput);
        }

        if (!displayInput) {
            // Clearing focus before hiding stops a hidden field from keeping focus. It also fires
            // onFocusChanged(false), which sends onBlur if the field had focus.
            numberInput.clearFocus();
        }

        numberInput.setVisibility(displayInput ? View.VISIBLE : View.GONE);
        readonlyPreview.setVisibility(displayInput ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Focus is cleared and the keyboard hidden so a detached field does not keep input. The
        // subscription is dropped so the stream no longer calls into a detached view.
        super.onDetachedFromWindow();
        numberInput.clearFocus();
        keyboardUtil.hideKeyboard(numberInput);

        if (focusSubscription != null && !focusSubscription.isUnsubscribed()) {
            focusSubscription.unsubscribe();
            focusSubscription = null;
        }
    }

    @OnEditorAction(R.id.number)
    boolean numberEntryDone(TextView v, int keyCode, KeyEvent event) {
        // Only the Done action is consumed and reported as a blur; other actions return false and
        // keep their default behavior.
        boolean handled = false;
        if (keyCode == EditorInfo.IME_ACTION_DONE) {
            listener.onBlur(flexInput);
            handled = true;
        }
        return handled;
    }
}
