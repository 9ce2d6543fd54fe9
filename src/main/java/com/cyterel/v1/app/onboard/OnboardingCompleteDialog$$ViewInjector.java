/*
 * Binds the welcome text and start button of OnboardingCompleteDialog from its view, and wires the
 * button's click to the dialog's handler. reset nulls both fields.
 */
package com.cyterel.v1.app.onboard;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyterel.v1.R;

public class OnboardingCompleteDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OnboardingCompleteDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.welcome_message, "field 'welcomeText'");
    target.welcomeText = (TextView) view;
    // The field and the click method share one lookup, so a missing button fails with a message
    // naming both.
    view = finder.findRequiredView(source, R.id.start_research_button, "field 'startResearchButton' and method 'onStartResearchClicked'");
    target.startResearchButton = (Button) view;
    // A debouncing listener swallows rapid repeated taps before it calls onStartResearchClicked.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onStartResearchClicked();
        }
      });
  }

  public static void reset(OnboardingCompleteDialog target) {
    target.welcomeText = null;
    target.startResearchButton = null;
  }
}
