package com.cyterel.v1.app.activities;

import android.os.Bundle;

import com.cyterel.analytics.EventTracker;
import com.cyterel.app.data.DataManager;
import com.cyterel.model.local.SessionState;
import com.cyterel.v1.util.BubbleWrapSubscriber;

import javax.inject.Inject;

import rx.Subscription;

import timber.log.Timber;

/**
 * An activity that requires an authenticated user and finishes on logout.
 */
public abstract class PremiseAuthenticatedActivity extends PremiseActivity {
  @Inject public DataManager data;

  @Inject protected EventTracker eventTracker;

	// Subscription that listens for logout.
	private Subscription sessionSubscription;

	// Does this activity have intercom enabled in the corner of the screen
	public boolean intercomNotificationBubbleEnabled = false;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

		// Lives from onCreate to onDestroy, so a logout finishes the activity even while it is not
		// visible.
		sessionSubscription = data.subscribeToSessionChangeEvents(new BubbleWrapSubscriber<SessionState>() {
			@Override
			public void safeOnCompleted() {
			}

			@Override
			public void safeOnError(Throwable throwable) {
				// Errors are only logged. The activity stays open.
				Timber.e(throwable, "Got error listening to login/logout events");
			}

			@Override
			public void safeOnNext(SessionState sessionState) {
				// Only LOGGED_OUT finishes the activity. All other states are ignored.
				if ((sessionState == SessionState.LOGGED_OUT)) {
					Timber.v("Logging out, so finishing activity early: " +
							PremiseAuthenticatedActivity.this.getClass().getSimpleName());
					finish();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Show or hide the Intercom bubble according to this activity's setting.
		data.setIntercomBubbleVisibility(intercomNotificationBubbleEnabled);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The null and unsubscribed checks keep onDestroy safe to run whatever the subscription's
		// state.
		if (sessionSubscription != null && !sessionSubscription.isUnsubscribed()) {
			sessionSubscription.unsubscribe();
		}
		sessionSubscription = null;
	}

	@Override
	public void setTitle(CharSequence title) {
		getSupportActionBar().setTitle(title);
	}
}
