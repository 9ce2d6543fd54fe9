/*
 * Binds the login button in the inflated layout to the fragment's authButton field, and clears
 * that reference again in reset. findRequiredView fails when the view id is missing.
 */
package com.cyterel.v1.app.auth;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.widget.LoginButton;
import com.cyterel.v1.R;

public class FacebookAuthFragment$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, FacebookAuthFragment target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.facebook_login_button, "field 'authButton'");
		target.authButton = (LoginButton) view;
	}

	public static void reset(FacebookAuthFragment target) {
		target.authButton = null;
	}
}
