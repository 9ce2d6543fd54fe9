/*
 * Wraps an EditText for a free-text flex input. On attach it fills in the starting value only when
 * the field is still empty. Each text change sends the whole current text to the
 * FlexOutputListener, and focus changes are passed on as focus or blur. Detaching hides the
 * keyboard for the field.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.cyterel.guava_lite.Optional;
import com.cyterel.model.flex.FlexInput;
import com.cyterel.model.flex.FlexOutput;
import com.cyterel.model.flex.OutputValue;
import com.cyterel.model.util.StringUtil;
import com.cyterel.v1.R;
import com.cyterel.v1.app.obsedit.FlexOutputListener;
import com.cyterel.v1.app.obsedit.ViewDependencyListener;
import com.cyterel.v1.util.KeyboardUtil;

import butterknife.InjectView;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

/**
 * Input view for free text: every change is reported; emptied text reports an absent value.
 */
public class TextInputView extends BaseInputView {

    @InjectView(R.id.text)
    EditText textInput;

    private final KeyboardUtil keyboardUtil;

    public TextInputView(Context context, FlexOutputListener listener, KeyboardUtil keyboardUtil,
                         FlexInput flexInput, FlexOutput startingEntry, ViewDependencyListener viewDependencyListener) {
        super(context, listener, flexInput, startingEntry, viewDependencyListener);
        this.keyboardUtil = keyboardUtil;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.flex_text_input_layout;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The empty check keeps text already typed when the view is reattached. The fill goes
        // through the text watcher, so the starting value is reported once more.
        if (!StringUtil.isNullOrEmpty(startingEntry.value()) && StringUtil.isNullOrEmpty(StringUtil.getEditableText(textInput))) {
            textInput.setText(startingEntry.value().string());
        }
    }

    @OnTextChanged(R.id.text)
    void valueChanged(CharSequence s) {
        String value = StringUtil.getEditableText(textInput);
        // Empty text, e.g. after deleting the last character, reports an absent value rather than
        // an empty string.
        Optional<OutputValue> output = StringUtil.isNullOrEmpty(value)
                ? Optional.<OutputValue>absent() : Optional.of(OutputValue.create(value));
        listener.singleValueUpdated(FlexOutput.create(flexInput, output));
    }

    @OnFocusChange(R.id.text)
    void onFocusChanged(View v, boolean isFocused) {
        if (isFocused) {
            listener.onFocus(flexInput);
        } else {
            listener.onBlur(flexInput);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Keeps the keyboard from staying open once the field leaves the window.
        keyboardUtil.hideKeyboard(textInput);
    }
}
