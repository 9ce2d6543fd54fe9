/*
 * Binds AuthActivity's layout views to its fields and wires the Google sign-in click. inject looks
 * up each view by id in source through the Finder, which fails when a required view is missing. It
 * casts the view to the field's type and stores it on the target. reset clears the same five
 * fields.
 */
package com.cyterel.v1.app.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.widget.LoginButton;
import com.cyterel.v1.R;

public class AuthActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AuthActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tos, "field 'tosTextView'");
    target.tosTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.invite_code_edittext, "field 'inviteCodeView'");
    target.inviteCodeView = (TextView) view;
    view = finder.findRequiredView(source, R.id.google_sign_in_button, "field 'googleSignInButton' and method 'googleSigninButtonClicked'");
    target.googleSignInButton = (Button) view;
    // The debouncing listener ignores rapid repeat taps, so a double tap calls
    // googleSigninButtonClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.googleSigninButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.premise_logo, "field 'premiseLogo'");
    target.premiseLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.facebook_login_button, "field 'facebookLoginButton'");
    target.facebookLoginButton = (LoginButton) view;
  }

  public static void reset(AuthActivity target) {
    target.tosTextView = null;
    target.inviteCodeView = null;
    target.googleSignInButton = null;
    target.premiseLogo = null;
    target.facebookLoginButton = null;
  }
}
