/*
 * Binds a NumberInputView to its layout. The number field is stored and gets four listeners:
 * click, editor action, focus change and text change. The read-only preview and the parsed-value
 * text are stored and forward clicks. The edit link forwards clicks only. Every click route leads
 * to onClickPreview. reset nulls the three stored fields after the base reset.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyterel.v1.R;

public class NumberInputView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyterel.v1.app.obsedit.flex.NumberInputView target, Object source) {
    // The base injection runs first, so fields declared in BaseInputView are bound before this
    // view's own lookups.
    BaseInputView$$ViewInjector.inject(finder, target, source);
    View view;
    // One lookup serves the field and all four handlers, and the description string lists them for
    // the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.number, "field 'numberInput', method 'onClickPreview', method 'numberEntryDone', method 'onFocusChanged', and method 'valueChanged'");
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
          target.valueChanged(p0);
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
    // The edit link is looked up only to attach the click handler and is not stored in any field.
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
   * Nulling the fields releases the inflated views; handlers stay attached to the views
   * themselves.
   */
  public static void reset(com.cyterel.v1.app.obsedit.flex.NumberInputView target) {
    BaseInputView$$ViewInjector.reset(target);
    target.numberInput = null;
    target.readonlyPreview = null;
    target.parsedValue = null;
  }
}
