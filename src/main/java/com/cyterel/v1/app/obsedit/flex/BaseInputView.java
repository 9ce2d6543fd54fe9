/*
 * Holds what every flex input view shares: the FlexInput definition, the output listener, the
 * starting entry, the dependency listener, and the label and hint text views. The constructor sets
 * the visibility, inflates the subclass layout into this view, binds the label and hint, and then
 * registers the view under its field with the dependency listener. On every attach, and on every
 * updateNecessity call, the label, hint and visibility are refreshed from the input. A necessity
 * override, when set, takes precedence over the input's own necessity. Subclasses call the two
 * assert methods to reject inputs whose options are empty or duplicated.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyterel.app.data.exception.InvalidFlexInputException;
import com.cyterel.model.FieldId;
import com.cyterel.model.Necessity;
import com.cyterel.model.flex.FlexInput;
import com.cyterel.model.flex.FlexOutput;
import com.cyterel.model.flex.InputOption;
import com.cyterel.model.util.StringUtil;
import com.cyterel.v1.R;
import com.cyterel.v1.app.obsedit.FlexOutputListener;
import com.cyterel.v1.app.obsedit.ViewDependencyListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base input view that handles the label, hint and visibility of a flex input
 */
public abstract class BaseInputView extends LinearLayout {
  public final FlexInput flexInput;

  @InjectView(R.id.label)
  protected TextView label;
  @InjectView(R.id.hint)
  protected TextView hint;

  protected final FlexOutputListener listener;
  protected final FlexOutput startingEntry;
  protected final ViewDependencyListener viewDependencyListener;

  /**
   * Set only through updateNecessity; while it is null, necessity() falls back to the input's own
   * value.
   */
  private Necessity viewNecessity;

  @SuppressLint("NewApi") public BaseInputView(Context context, FlexOutputListener listener, FlexInput flexInput,
      FlexOutput startingEntry, ViewDependencyListener viewDependencyListener) {
    super(context);
    this.listener = listener;
    this.flexInput = flexInput;
    this.startingEntry = startingEntry;
    this.viewDependencyListener = viewDependencyListener;
    // Visibility is settled here, but the label and hint text stay unset until updateUi runs when
    // the view is attached.
    this.setVisibility(visible() ? VISIBLE : GONE);
    this.setOrientation(LinearLayout.VERTICAL);

    // getLayoutResource is called while the superclass constructor runs, so an override must not
    // read subclass fields, which are not yet assigned.
    inflate(context, getLayoutResource(), this);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      // On API 11 and later this stops the parent's save and restore pass from reaching this view
      // and its children.
      setSaveFromParentEnabled(false);
    }
    // Must come after inflate, because binding finds the label and hint among the children just
    // inflated.
    ButterKnife.inject(this);

    // Runs before any subclass constructor body, so the dependency listener receives this view
    // before the subclass has set itself up.
    viewDependencyListener.registerView(providesField(), this);
  }

  protected abstract int getLayoutResource();
  public FieldId providesField() {
    return flexInput.name();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    updateUi();
  }

  private void updateUi() {
    label.setText(flexInput.label());
    if (!StringUtil.isNullOrEmpty(flexInput.hint())) {
      hint.setText(flexInput.hint());
      hint.setVisibility(VISIBLE);
    } else {
      hint.setVisibility(GONE);
    }

    this.setVisibility(visible() ? VISIBLE : GONE);
  }

  private Necessity necessity() {
    return viewNecessity != null ? viewNecessity : flexInput.necessity();
  }

  /**
   * DISABLED always hides the view and REQUIRED always shows it, whatever the input's visible
   * flag; any other necessity defers to flexInput.visible(). For example, a REQUIRED input whose
   * visible flag is false is still shown.
   */
  private boolean visible() {
    boolean visible;
    switch (necessity()) {
      case DISABLED: {
        visible = false;
        break;
      }
      case REQUIRED: {
        visible = true;
        break;
      }
      default:
        visible = flexInput.visible();
        break;
    }
    return visible;
  }

  protected void assertNonEmptyValues() throws InvalidFlexInputException {
    List<InputOption> values = flexInput.values();
    if (values == null || values.size() == 0) {
      throw new InvalidFlexInputException("Encountered " + flexInput.inputType() + "  with empty values");
    }
  }

  /**
   * Depends on InputOption equality and hashing. With options [a, b, a] the set holds 2 entries
   * against a list of 3, so this throws. It expects a non-null list, which is why
   * CheckboxInputView calls assertNonEmptyValues first.
   */
  protected void assertUniqueValues() throws InvalidFlexInputException {
    List<InputOption> values = flexInput.values();
    Set<InputOption> uniqueValues = new HashSet<>(values);
    if (uniqueValues.size() != values.size()) {
      throw new InvalidFlexInputException("Encountered " + flexInput.inputType() + " with non-unique values");
    }
  }

  /**
   * The override is kept for later attaches too; passing null goes back to the input's own
   * necessity.
   */
  public void updateNecessity(Necessity necessity) {
    this.viewNecessity = necessity;
    updateUi();
  }
}
