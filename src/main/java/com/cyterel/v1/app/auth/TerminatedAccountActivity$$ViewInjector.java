/*
 * Binds the description and message text views from the activity's content to its fields, and
 * reset clears both. A missing view id makes findRequiredView fail, naming the field.
 */
package com.cyterel.v1.app.auth;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class TerminatedAccountActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, TerminatedAccountActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.description, "field 'descriptionText'");
		target.descriptionText = (TextView) view;
		view = finder.findRequiredView(source, R.id.message, "field 'messageText'");
		target.messageText = (TextView) view;
	}

	public static void reset(TerminatedAccountActivity target) {
		target.descriptionText = null;
		target.messageText = null;
	}
}
