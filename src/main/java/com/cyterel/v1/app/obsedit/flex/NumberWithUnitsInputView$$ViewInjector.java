/*
 * Binds a NumberWithUnitsInputView to its layout. The number field is stored and gets click,
 * editor action, focus change and text change listeners. The spinner is stored and reports item
 * selections. The read-only preview, parsed-value text and unit text are stored and forward
 * clicks. The edit link forwards clicks only. Every click route calls onClickPreview. reset nulls
 * all five stored fields after the base reset.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyterel.v1.R;

public class NumberWithUnitsInputView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyterel.v1.app.obsedit.flex.NumberWithUnitsInputView target, Object source) {
    // Base bindings run first, so BaseSpinnerInputView and its parents have their fields before
    // this view binds its own.
    BaseInputView$$ViewInjector.inject(finder, target, source);
    View view;
    // The description string names every binding on this id and appears in the error if the number
    // view is missing.
    view = finder.findRequiredView(source, R.id.number, "field 'numberInput', method 'onClickPreview', method 'numberEntryDone', method 'onFocusChanged', and method 'numberChanged'");
    target.numberInput = (EditText) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickPreview();
        }
      });
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(
          android.widget.TextView p0, 
          int p1, 
          android.view.KeyEvent p2
        ) {
          return target.numberEntryDone(p0, p1, p2);
        }
      });
    view.setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(
          android.view.View p0, 
          boolean p1
        ) {
          target.onFocusChanged(p0, p1);
        }
      });
    ((TextView) view).addTextChangedListener(
      new android.text.TextWatcher() {
        @Override
        public void onTextChanged(
          java.lang.CharSequence p0, 
          int p1, 
          int p2, 
          int p3
        ) {
          target.numberChanged(p0);
        }
      
        @Override
        public void afterTextChanged(
          android.text.Editable p0
        ) {
        }
      
        @Override
        public void beforeTextChanged(
          java.lang.CharSequence p0, 
          int p1, 
          int p2, 
          int p3
        ) {
        }
      });
    // The spinner lookup both fills the field and installs the selection listener that drives unit
    // updates.
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner' and method 'spinnerItemSelected'");
    target.spinner = (Spinner) view;
    ((AdapterView<?>) view).setOnItemSelectedListener(
      new android.widget.AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(
          android.widget.AdapterView<?> p0, 
          android.view.View p1, 
          int p2, 
          long p3
        ) {
          // Position, id and row view are not passed on; spinnerItemSelected reads the selection
          // from the spinner itself.
          target.spinnerItemSelected();
        }
      
        // An empty selection does nothing, so no output is sent when the spinner loses its
        // selection this way.
        @Override
        public void onNothingSelected(
          android.widget.AdapterView<?> p0
        ) {
        }
      });
    view = finder.findRequiredView(source, R.id.readonly_preview, "field 'readonlyPreview' and method 'onClickPreview'");
    target.readonlyPreview = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickPreview();
        }
      });
    view = finder.findRequiredView(source, R.id.parsed_value, "field 'parsedValue' and method 'onClickPreview'");
    target.parsedValue = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickPreview();
        }
      });
    // The unit text forwards clicks like the other preview parts, so tapping the shown unit also
    // focuses this input.
    view = finder.findRequiredView(source, R.id.unit_value, "field 'unitValue' and method 'onClickPreview'");
    target.unitValue = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickPreview();
        }
      });
    // The edit link gets no field and only forwards clicks.
    view = finder.findRequiredView(source, R.id.edit_link, "method 'onClickPreview'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickPreview();
        }
      });
  }
  /**
   * Nulling the five fields drops the view references after the base reset has run.
   */
  public static void reset(com.cyterel.v1.app.obsedit.flex.NumberWithUnitsInputView target) {
    BaseInputView$$ViewInjector.reset(target);
    target.numberInput = null;
    target.spinner = null;
    target.readonlyPreview = null;
    target.parsedValue = null;
    target.unitValue = null;
  }
}
