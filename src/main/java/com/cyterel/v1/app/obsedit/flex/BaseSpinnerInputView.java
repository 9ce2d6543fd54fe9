/*
 * Sets up spinner-based flex inputs. Each input option becomes a label/value pair, and an italic
 * grey hint pair is appended after them. HintAdapter reports one item fewer than it holds, so the
 * hint never appears as a choice in the list. Selecting position getCount(), one past the last
 * visible choice, shows the hint as a placeholder. Subclasses supply the spinner and fill it
 * through initializeSpinnerWithValues, then call setSpinnerSelection, which falls back to the hint
 * when nothing matches.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.cyterel.model.flex.FlexInput;
import com.cyterel.model.flex.FlexOutput;
import com.cyterel.model.flex.InputOption;
import com.cyterel.model.flex.OutputValue;
import com.cyterel.model.util.StringUtil;
import com.cyterel.v1.R;
import com.cyterel.v1.app.obsedit.FlexOutputListener;
import com.cyterel.v1.app.obsedit.ViewDependencyListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base input view backed by a spinner whose adapter ends with a hint item
 */
public abstract class BaseSpinnerInputView extends BaseInputView {
  @SuppressLint("NewApi") public BaseSpinnerInputView(Context context, FlexOutputListener listener,
      FlexInput flexInput, FlexOutput startingEntry, ViewDependencyListener viewDependencyListener) {
    super(context, listener, flexInput, startingEntry, viewDependencyListener);
  }

  /**
   * A null list leaves whatever adapter the spinner already has.
   */
  protected void initializeSpinnerWithValues(List<InputOption> values) {
    if (values != null) {
      ArrayAdapter<SpinnerPair> adapter = createAdapter(values);
      getSpinner().setAdapter(adapter);
    }
  }

  /**
   * Needs an adapter to be set already. It scans only the visible entries, compares each pair's
   * value with the selection using equals, selects the first match and returns its label text.
   * With options a→"Apple" and b→"Banana" and selection b, position 1 is selected and "Banana" is
   * returned. An empty selection, or one that matches nothing, shows the hint and returns null.
   */
  protected String setSpinnerSelection(OutputValue selection) {
    String label = null;
    if (!StringUtil.isNullOrEmpty(selection)) {
      int numChoices = getSpinner().getAdapter().getCount();
      for (int i = 0; i < numChoices; i++) {
        SpinnerPair spinnerPair = (SpinnerPair) getSpinner().getItemAtPosition(i);
        if (spinnerPair.value.equals(selection)) {
          getSpinner().setSelection(i);
          label = spinnerPair.label.toString();
          break;
        }
      }
    } else {
      // no selection: show the hint item
      clearSpinnerSelection();
      return null;
    }

    if (label == null) {
      // the value matches no option: show the hint item
      clearSpinnerSelection();
    }
    return label;
  }

  protected void clearSpinnerSelection() {
    // getCount() leaves out the hint, so with three options it returns 3, which is exactly the
    // index where the hint pair was appended.
    getSpinner().setSelection(getSpinner().getAdapter().getCount());
  }

  protected abstract Spinner getSpinner();

  protected ArrayAdapter<SpinnerPair> createAdapter(List<InputOption> values) {
    // The extra slot is for the hint pair added after the options.
    List<SpinnerPair> combinations = new ArrayList<>(values.size() + 1);
    for (InputOption inputOption : values) {
      combinations.add(new SpinnerPair(new SpannableString(inputOption.label().toString()), inputOption.value()));
    }
    combinations.add(hint());
    return new HintAdapter<>(getContext(), R.layout.centered_spinner_dropdown_item, R.id.centered_spinner_text_field,
        combinations);
  }

  protected class HintAdapter<T> extends ArrayAdapter<T> {
    public HintAdapter(Context context, int resource, int textViewResourceId, List<T> objects) {
      super(context, resource, textViewResourceId, objects);
    }

    @Override
    public int getCount() {
      int count = super.getCount();
      // Hides the trailing hint entry; an empty backing list reports 0 rather than -1.
      return count > 0 ? count - 1 : count;
    }
  }

  protected SpinnerPair hint() {
    String hintStr = getResources().getString(R.string.spinner_hint);
    SpannableString hint = new SpannableString(hintStr);
    // Both spans cover the whole string, making the hint read as a placeholder rather than a
    // choice.
    hint.setSpan(new StyleSpan(Typeface.ITALIC), 0, hintStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    hint.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.grey6)), 0, hintStr.length(),
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    return new SpinnerPair(hint, OutputValue.create(""));
  }

  /**
   * ArrayAdapter shows each row through toString, so the label is what the user sees, while value
   * is what selection matching compares.
   */
  protected class SpinnerPair {
    SpannableString label;
    OutputValue value;

    public SpinnerPair(SpannableString label, OutputValue value) {
      this.label = label;
      this.value = value;
    }

    @Override
    public String toString() {
      return label.toString();
    }
  }
}
