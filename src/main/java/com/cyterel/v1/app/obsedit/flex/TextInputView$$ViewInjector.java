/*
 * Binds TextInputView's EditText by id after the base fields and wires two listeners on that view.
 * Focus changes go to onFocusChanged, and each text change goes to valueChanged; the other two
 * TextWatcher callbacks do nothing. Reset clears only the field reference, leaving both listeners
 * on the view.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class TextInputView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyterel.v1.app.obsedit.flex.TextInputView target, Object source) {
    BaseInputView$$ViewInjector.inject(finder, target, source);
    View view;
    // The description names the field and both methods, so a missing view reports everything that
    // depended on it.
    view = finder.findRequiredView(source, R.id.text, "field 'textInput', method 'onFocusChanged', and method 'valueChanged'");
    target.textInput = (EditText) view;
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
          // Runs on every edit, including setText, so filled-in text is reported like typed text.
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
  }

  public static void reset(com.cyterel.v1.app.obsedit.flex.TextInputView target) {
    BaseInputView$$ViewInjector.reset(target);
    target.textInput = null;
  }
}
