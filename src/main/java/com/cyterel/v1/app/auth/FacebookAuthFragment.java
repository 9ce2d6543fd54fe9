/*
 * Hosts the Facebook login button and can close any open Facebook session before the view is
 * shown. It reports each login result to analytics and to the containing activity. The first
 * attempt uses the button's initial login behavior with the native callback. A failure that is not
 * a cancellation switches the button to web-only login, installs the web callback and clicks the
 * button again. A web success restores single sign-on with fallback and the native callback. The
 * UiLifecycleHelper is created in onActivityCreated and receives the fragment's later lifecycle
 * calls, so it must exist before they arrive.
 */
package com.cyterel.v1.app.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.FacebookOperationCanceledException;
import com.facebook.LoggingBehavior;
import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.facebook.SessionState;
import com.facebook.Settings;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.LoginButton;
import com.cyterel.analytics.CustomDimension;
import com.cyterel.analytics.CustomDimensionIndex;
import com.cyterel.analytics.CustomDimensionType;
import com.cyterel.analytics.EventTracker;
import com.cyterel.analytics.PremiseEvent;
import com.cyterel.model.LoginProvider;
import com.cyterel.model.util.BuildUtil;
import com.cyterel.v1.InjectingFragment;
import com.cyterel.v1.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class FacebookAuthFragment extends InjectingFragment {

	/**
	 * Read permissions for each login the button starts; onActivityCreated sets them on the
	 * button.
	 */
	private static final List<String> PERMISSIONS = new ArrayList<String>() {
		{
			add("user_friends");
			add("email");
		}
	};
	/**
	 * Argument key for whether an open session is closed when the view is created.
	 */
	private static final String LOGOUT_USER = "logout_user";
	@InjectView(R.id.facebook_login_button) LoginButton authButton;
	@Inject EventTracker eventTracker;
	private UiLifecycleHelper uiHelper;
	/**
	 * Defaults to true, so a fragment built without arguments, or without this key, closes any
	 * open session.
	 */
	private boolean ensureLogoutUser = true;

	/**
	 * Stores the flag in the argument bundle, which the platform keeps across fragment
	 * re-creation; onCreateView reads it back.
	 */
	public static FacebookAuthFragment onNewInstance(final boolean ensureLogoutUser) {
		FacebookAuthFragment facebookAuthFragment = new FacebookAuthFragment();
		Bundle args = new Bundle();
		args.putBoolean(LOGOUT_USER, ensureLogoutUser);
		facebookAuthFragment.setArguments(args);
		return facebookAuthFragment;
	}

	/*
	 * Any CONTAINER ACTIVITY MUST IMPLEMENT THIS BEHAVIOR
	 */
	public interface FacebookAuthFragmentListener {

		/**
		 * Receives the opened session after a successful login.
		 */
		void authToPremiseViaFacebook(Session session);

		/**
		 * Informs user of Facebook exception
		 * @param exception the faced Exception
		 */
		void facebookError(Exception exception);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_fb_auth, container, false);

		// Only an explicit argument overrides the default; a missing bundle or key keeps true.
		if (getArguments() != null && getArguments().containsKey(LOGOUT_USER)) {
			ensureLogoutUser = getArguments().getBoolean(LOGOUT_USER);
		}

		if (ensureLogoutUser) {
			// Closes and clears the active session only if it is open; a closed or absent session
			// is left alone.
			ensureLoggedOutOfFacebook();
		}

		// Must follow inflation; authButton is null until here, and onActivityCreated depends on
		// it being bound.
		ButterKnife.inject(this, view);

		return view;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// No helper-level callback is passed, so session changes are handled only through the
		// status callback set on the button below.
		uiHelper = new UiLifecycleHelper(getActivity(), null);
		uiHelper.onCreate(savedInstanceState);

		// Makes the button start login from this fragment, so the result comes back through this
		// fragment's onActivityResult, which forwards it to uiHelper.
		authButton.setFragment(FacebookAuthFragment.this);
		authButton.setSessionStatusCallback(getFacebookStatusCallback());
		authButton.setReadPermissions(PERMISSIONS);

		// Access tokens are added to SDK logging only in debug builds.
		if (BuildUtil.DEBUG) {
			Settings.addLoggingBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS);
		}
	}

	/**
	 * Native-flow callback. An opened session tracks success and hands off to the activity if it
	 * is still running. Any other exception tracks failure and retries through web login, except a
	 * cancellation, the aborted-login message and UnsupportedOperationException. Those skipped
	 * cases and plain closes are at most logged.
	 */
	private Session.StatusCallback getFacebookStatusCallback() {
		return new Session.StatusCallback() {

			@Override
			public void call(final Session session, final SessionState state, final Exception exception) {
				if (session.isOpened()) {
					trackLoginEvent(Status.SUCCESSFUL, null, Method.NATIVE);
					Timber.d("Logged in with FB, contacting Premise to authenticate");
					// The success event is tracked even when this hand-off is skipped because the
					// fragment is detached or the activity is finishing.
					if (getActivity() != null && !getActivity().isFinishing()) {
						((AuthActivity) getActivity()).authToPremiseViaFacebook(session);
					}

				}

				else if (null != exception && !(exception instanceof FacebookOperationCanceledException) &&
						!"Log in attempt aborted.".equals(exception.getMessage()) &&
						!(exception instanceof UnsupportedOperationException)) {
					trackLoginEvent(Status.FAILED, exception.getMessage(), Method.NATIVE);
					Timber.e(exception, "FB login exception, so trigger web login flow. " +
							"Session=%s", session);
					triggerWebLoginFlow();
				}
				else if (state.isClosed()) {
					Timber.d("Logged out from FB");
				}

			}
		};
	}

	/**
	 * Does nothing if the activity is gone or finishing. Otherwise it closes the session and
	 * forces web login by suppressing single sign-on. It then swaps in the web callback before
	 * performClick, so the result of the new attempt reaches the web callback and not the native
	 * one.
	 */
	private void triggerWebLoginFlow() {
		if (getActivity() != null && !getActivity().isFinishing()) {
			ensureLoggedOutOfFacebook();
			authButton.setLoginBehavior(SessionLoginBehavior.SUPPRESS_SSO);
			authButton.setSessionStatusCallback(getFacebookStatusCallbackFromWebFlow());
			authButton.performClick();
		}

	}

	/**
	 * Web-flow callback. On success it first restores SSO_WITH_FALLBACK and the native callback,
	 * so the next attempt starts natively again, then tracks the success and hands off. Any
	 * exception, cancellation included, is tracked as a failure and passed to facebookError; it is
	 * not retried.
	 */
	private Session.StatusCallback getFacebookStatusCallbackFromWebFlow() {
		return new Session.StatusCallback() {

			@Override
			public void call(final Session session, final SessionState state, final Exception exception) {
				if (session.isOpened()) {
					if (getActivity() != null && !getActivity().isFinishing()) {
						authButton.setLoginBehavior(SessionLoginBehavior.SSO_WITH_FALLBACK);
						authButton.setSessionStatusCallback(getFacebookStatusCallback());
						trackLoginEvent(Status.SUCCESSFUL, null, Method.WEB);
						Timber.d("Logged in with FB, contacting Premise to authenticate");
						((FacebookAuthFragmentListener) getActivity()).authToPremiseViaFacebook(session);
					}
				}
				else if (null != exception) {
					// Unlike the success branch, this checks only that the activity is attached,
					// not whether it is finishing.
					if (getActivity() != null) {
						trackLoginEvent(Status.FAILED, exception.getMessage(), Method.WEB);
						Timber.e(exception, "FB login exception so informing user");
						((FacebookAuthFragmentListener) getActivity()).facebookError(exception);
					}
				}
				else if (state.isClosed()) {
					Timber.d("Logged out from FB");
				}
			}
		};
	}

	/**
	 * Each of these lifecycle overrides calls the superclass first and then forwards the same call
	 * to uiHelper, keeping the SDK's session handling in step with the fragment.
	 */
	@Override
	public void onPause() {
		super.onPause();
		uiHelper.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		uiHelper.onResume();
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		uiHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);
	}

	@Override
	public void onStop() {
		super.onStop();
		uiHelper.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		uiHelper.onDestroy();
	}

	@Override
	protected List<Object> getModules() {
		// Supplies the module that lists this fragment as an injection target on top of the auth
		// activity's graph.
		return Arrays.asList((Object) new FacebookAuthFragmentModule());
	}


	/**
	 * Closes only an open active session and clears its stored token information, so a later login
	 * cannot reuse it.
	 */
	private void ensureLoggedOutOfFacebook() {
		Session session = Session.getActiveSession();

		if (session != null && session.isOpened()) {
			session.closeAndClearTokenInformation();
		}
	}

	/**
	 * Sends one LANDING_PROVIDER_AUTH event with four dimensions: provider FACEBOOK, the status
	 * name, the exception message (null on success) and the method name. For example, a failed web
	 * attempt sends FAILED, the message and WEB. Every dimension uses UNKNOWN_GA_INDEX.
	 */
	private void trackLoginEvent(Status status, String exceptionMsg, Method loginMethod) {
		final CustomDimension providerDimension = new CustomDimension(
				CustomDimensionIndex.UNKNOWN_GA_INDEX, CustomDimensionType.LOGIN_PROVIDER,
				LoginProvider.FACEBOOK.name());
		final CustomDimension statusDimension = new CustomDimension(
				CustomDimensionIndex.UNKNOWN_GA_INDEX, CustomDimensionType.STATUS,
				status.name());
		final CustomDimension exceptionDimension = new CustomDimension(
				CustomDimensionIndex.UNKNOWN_GA_INDEX, CustomDimensionType.HANDLED_EXCEPTION,
				exceptionMsg);
		final CustomDimension attemptDimension = new CustomDimension(
				CustomDimensionIndex.UNKNOWN_GA_INDEX, CustomDimensionType.ATTEMPT,
				loginMethod.name());


		eventTracker.trackEventWithDimension(
				PremiseEvent.LANDING_PROVIDER_AUTH.getEventName(),
				providerDimension,
				statusDimension,
				exceptionDimension,
				attemptDimension);
	}

	/**
	 * Constant names are sent as analytics dimension values, so renaming one changes what is
	 * recorded.
	 */
	private enum Status {
		SUCCESSFUL,
		FAILED
	}

	private enum Method {
		NATIVE,
		WEB
	}

}
