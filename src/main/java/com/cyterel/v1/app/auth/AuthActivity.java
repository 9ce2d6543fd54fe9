/*
 * Landing screen that signs a user in through Google or Facebook and also accepts invite links.
 * onCreate sets up the views, hides Google sign-in when Play Services are unavailable, and
 * registers a subscriber with GoogleSignInUtil. Unless an invite link is being handled, it logs
 * out any existing session. When the helper reports OPENED, authToGoogle fetches a provider token
 * and authToPremiseViaGoogle exchanges it with the server. Facebook sessions arrive through
 * authToPremiseViaFacebook from FacebookAuthFragment. A response with an auth cookie returns to
 * LauncherActivity, one without it leads to city selection, and a failure shows a toast and
 * records an analytics event.
 */
package com.cyterel.v1.app.auth;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.Session;
import com.facebook.widget.LoginButton;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.cyterel.analytics.CustomDimension;
import com.cyterel.analytics.CustomDimensionIndex;
import com.cyterel.analytics.CustomDimensionType;
import com.cyterel.analytics.EventTracker;
import com.cyterel.analytics.PremiseEvent;
import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.exception.InvalidSessionStateException;
import com.cyterel.app.data.exception.LowQualityLocationModeException;
import com.cyterel.app.data.util.ConnectivityChecker;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.InviteCode;
import com.cyterel.model.LoginProvider;
import com.cyterel.model.ProviderLoginToken;
import com.cyterel.model.facebook.FacebookProviderLoginToken;
import com.cyterel.model.google.GoogleLoginProviderToken;
import com.cyterel.model.local.CountryLocationsList;
import com.cyterel.model.requestreply.AuthenticateResponse;
import com.cyterel.model.util.StringUtil;
import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.PremiseActivity;
import com.cyterel.v1.app.cityselect.SelectCityActivity;
import com.cyterel.v1.app.launch.LauncherActivity;
import com.cyterel.v1.util.BubbleWrapSubscriber;
import com.cyterel.v1.util.EmptySubscriber;
import com.cyterel.v1.util.GooglePlayServicesCheckUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;

import timber.log.Timber;

public class AuthActivity extends PremiseActivity implements FacebookAuthFragment.FacebookAuthFragmentListener {

    @InjectView(R.id.tos) TextView tosTextView;
    @InjectView(R.id.invite_code_edittext) TextView inviteCodeView;
    @InjectView(R.id.google_sign_in_button) Button googleSignInButton;
    @InjectView(R.id.premise_logo) ImageView premiseLogo;
    @InjectView(R.id.facebook_login_button) LoginButton facebookLoginButton;
    @Inject DataManager data;
    @Inject EventTracker eventTracker;
    @Inject ConnectivityChecker connectivityChecker;
    @Inject GooglePlayServicesCheckUtil googlePlayServicesCheckUtil;
    @Inject GoogleSignInUtil googleSignInUtil;

    /**
     * Set in onCreate and true unless the intent is an invite link. onStart auto-connects the
     * Google helper only when this is false, because ensureLoggedOutOfPremise disconnects it
     * otherwise.
     */
    private boolean doLogout;

    // Listen for google sign in outcome
    // When State OPENED is emitted then you know user has authorized Google account
    Subscriber<GoogleSignInState> googleSignInUtilSubscriber = new Subscriber<GoogleSignInState>() {
        @Override
        public void onCompleted() {}

        @Override
        public void onError(Throwable e) {
            Timber.e(e, "Error updating Google Sign In state");
        }

        @Override
        public void onNext(GoogleSignInState state) {
            // Only OPENED is acted on; every other state leaves the switch without effect. An
            // empty or null account name shows the Google failure toast instead of starting token
            // retrieval.
            switch (state) {
                case OPENED:
                    String accountName = googleSignInUtil.getAccountName();
                    if (StringUtil.isNullOrEmpty(accountName)) {
                        displayToast(R.string.google_login_failure);
                    } else {
                        authToGoogle(googleSignInUtil.getGoogleApiClient(), googleSignInUtil.getAccountName());
                    }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_auth);
        ButterKnife.inject(this);

        boolean isGooglePlayServicesAvailable = googlePlayServicesCheckUtil.isGooglePlayServicesAvailable(this, 1);

        if (isGooglePlayServicesAvailable){
            googleSignInButton.setVisibility(View.VISIBLE);
        } else {
            // Disable google sign in button
            googleSignInButton.setVisibility(View.GONE);
        }

        // The helper starts in CLOSED state. Its later state changes reach
        // googleSignInUtilSubscriber, which is the only path that calls authToGoogle.
        googleSignInUtil.initializeGoogleApiClient(this, GoogleSignInState.CLOSED, googleSignInUtilSubscriber);

        // Posted so that it runs after layout, when getHeight returns the measured height. A
        // negative top margin of half that height moves the logo up; for example, a 200 px logo
        // gets a -100 px margin. The new params replace the old ones with wrap-content size,
        // centered horizontally.
        premiseLogo.post(new Runnable() {
            @Override
            public void run() {
                int logoHeight = premiseLogo.getHeight();
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, -logoHeight / 2, 0, 0);
                lp.gravity=Gravity.CENTER_HORIZONTAL;
                premiseLogo.setLayoutParams(lp);
            }
        });

        facebookLoginButton.setBackgroundResource(R.drawable.facebook_login_btn);
        // All four ids are 0, which removes the Facebook button's own icons so only the new
        // background shows.
        facebookLoginButton.setCompoundDrawablesWithIntrinsicBounds(0,
                0, 0, 0);

        eventTracker.trackEvent(PremiseEvent.LANDING_VIEW.getEventName());

        // Without LinkMovementMethod, the links in the terms text would not respond to taps.
        tosTextView.setMovementMethod(LinkMovementMethod.getInstance());

        doLogout = true;
        // see if activity called from opening our invite uri
        if (getIntent() != null  && Intent.ACTION_VIEW.equals(getIntent().getAction())){
            if (getIntent().getData() != null) {
                List<String> theList = getIntent().getData().getPathSegments();
                if (theList != null && theList.size() > 0) {
                    if (theList.size() >= 2) {
                        if (theList.get(0).equals("invite")) {
                            doLogout = false;

                            // The whole URI string, not only the code segment, goes into
                            // InviteCode. It is stored locally whether or not the user is logged
                            // in.
                            final InviteCode inviteCode = new InviteCode(getIntent().getData().toString());
                            // show invite code to user
                            inviteCodeView.setText(getString(R.string.invite_linked));
                            inviteCodeView.setVisibility(View.VISIBLE);
                            data.setLocalInviteCode(inviteCode);

                            // if user already is logged in:
                            if (data.isLoggedIn()) {
                                createFacebookAuthFragment(false);

                                // Unlike the login dialog from createLoginProgressDialogAndShow,
                                // this one is left cancelable.
                                final ProgressDialog progress = new ProgressDialog(this);
                                progress.setMessage(getString(R.string.notice_combining_accounts));
                                progress.setIndeterminate(true);
                                progress.setOwnerActivity(this);
                                progress.show();

                                // Success returns to the launcher. Failure keeps the user on this
                                // screen with the combining-accounts error, or with the
                                // no-connection toast when offline.
                                data.setRemoteInviteCode(inviteCode, this, new BubbleWrapSubscriber<Boolean>() {
                                    @Override
                                    public void safeOnCompleted() {}

                                    @Override
                                    public void safeOnError(Throwable throwable) {
                                        progress.dismiss();
                                        showFailureMessage(R.string.error_combining_accounts);
                                    }

                                    @Override
                                    public void safeOnNext(Boolean aBoolean) {
                                        progress.dismiss();
                                        backToLaunchPoint();
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }

        // Only a launch that is not an invite clears an existing session. An invite from a
        // logged-out user stays here with the code stored locally.
        if (doLogout) {
            ensureLoggedOutOfPremise();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the screen while offline shows the toast again.
        if(!connectivityChecker.isConnected()) {
            displayToast(R.string.no_internet_connection);
        }

        if (!doLogout) {
            googleSignInUtil.connect();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sign-in resolution and the recovery intent from handleException reach the helper.
        if (requestCode == GoogleSignInUtil.REQUEST_CODE_SIGNIN || requestCode == GoogleSignInUtil.REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR) {
            // Only the result code is passed on, not the returned Intent. Any other request code
            // gets only the superclass handling.
            googleSignInUtil.onActivityResult(resultCode);
        }
    }

    @OnClick(R.id.google_sign_in_button)
    void googleSigninButtonClicked(){
        // The sign-in outcome does not come back here; it arrives later through
        // googleSignInUtilSubscriber.
        if (!connectivityChecker.isConnected()) {
            displayToast(R.string.no_internet_connection);
        } else {
            googleSignInUtil.connect();
        }
    }

    /**
     * replace swaps out any fragment already in the fb_auth_fragment container, so the container
     * holds only the new FacebookAuthFragment.
     */
    private void createFacebookAuthFragment(Boolean logoutUser) {
        FacebookAuthFragment facebookAuthFragment = FacebookAuthFragment.onNewInstance(logoutUser);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fb_auth_fragment, facebookAuthFragment)
                .commit();
    }

    @Override
    public void facebookError(Exception exception) {
        Timber.e(exception, "Facebook authentication failed");
        showFailureMessage(R.string.facebook_login_failure);
    }

    /**
     * Calling finish removes this screen, so Back from the launcher does not return to the login
     * page.
     */
    private void backToLaunchPoint() {
        Intent intent = new Intent(this, LauncherActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Reached when authentication returns no auth cookie. The provider token, the provider name
     * and the last observed location are handed to SelectCityActivity. countryLocations may be
     * null, which is why Optional.fromNullable is used.
     */
    private void showSelectCityScreen(Optional<CountryLocationsList> countryLocations, ProviderLoginToken providerLoginToken, LoginProvider loginProvider) {
        Intent intent = SelectCityActivity.newInstance(this,
                countryLocations,
                data.getLastObservedLocation(),
                providerLoginToken,
                loginProvider.name());
        startActivity(intent);
        finish();
    }

    /**
     * The Google helper is disconnected first. The server logout happens only when a session
     * exists, and EmptySubscriber ignores its result.
     */
    private void ensureLoggedOutOfPremise() {
        googleSignInUtil.disconnect();

        if (data.isLoggedIn()) {
            data.logout(this, new EmptySubscriber<>());
        }
    }

    @Override
    public void authToPremiseViaFacebook(final Session session) {
        try {
            // An unusable session throws InvalidSessionStateException. That goes to facebookError
            // before any progress dialog is created.
            final FacebookProviderLoginToken facebookProviderLoginToken = data.getFacebookProviderLoginToken(session);

            final ProgressDialog progress = createLoginProgressDialogAndShow();

            // On success the dialog is dismissed in onNext, and onCompleted dismisses it again. A
            // failure takes the onError path instead.
            data.authenticateToPremiseViaSocialProvider(this, facebookProviderLoginToken, LoginProvider.FACEBOOK, new Subscriber<AuthenticateResponse>() {
                @Override
                public void onCompleted() {
                    progress.dismiss();
                }

                @Override
                public void onError(Throwable throwable) {
                    // The exception is only logged specially; it is otherwise handled like any
                    // other error.
                    if (throwable instanceof LowQualityLocationModeException) {
                        Timber.e(throwable, "Unexpected LowQualityLocationModeException - should have been swallowed upstream");
                    }
                    progress.dismiss();
                    showFailureMessage(R.string.premise_login_failure);
                    trackLoginEvent(PremiseEvent.LANDING_PREMISE_LOGIN, LoginProvider.FACEBOOK, STATUS.FAIL, throwable.getMessage());
                }

                @Override
                public void onNext(AuthenticateResponse authenticateResponse) {
                    progress.dismiss();
                    // A null cookie sends the user to city selection and tracks no success event.
                    // Only a response carrying a cookie counts as a completed login.
                    if (authenticateResponse.authCookie == null) {
                        showSelectCityScreen(Optional.fromNullable(authenticateResponse.countryLocations), facebookProviderLoginToken, LoginProvider.FACEBOOK);
                    } else {
                        Timber.v("Logged in successfully" + authenticateResponse);
                        trackLoginEvent(PremiseEvent.LANDING_PREMISE_LOGIN, LoginProvider.FACEBOOK, STATUS.SUCCESS, null);
                        backToLaunchPoint();
                    }
                }
            });
        } catch (InvalidSessionStateException ex) {
            facebookError(ex);
        }
    }

    private void authToGoogle(final GoogleApiClient googleApiClient, final String accountName) {

        // This dialog stays up across both network steps. On token success it is handed to
        // authToPremiseViaGoogle, which dismisses it.
        final ProgressDialog progress = createLoginProgressDialogAndShow();

        data.getGoogleLoginProviderToken(googleApiClient, accountName, this, new BubbleWrapSubscriber<GoogleLoginProviderToken>() {
            @Override
            public void safeOnCompleted() {}

            @Override
            public void safeOnError(Throwable throwable) {
                // A recoverable error closes the progress dialog; the user resolves it through the
                // recovery intent, which opens a new dialog on success.
                if (throwable instanceof UserRecoverableAuthException) {
                    progress.dismiss();
                    handleException((UserRecoverableAuthException) throwable);
                } else {
                    // A non-recoverable error drops the Google connection, closes the dialog and
                    // records a failure for the provider-token step, LANDING_PROVIDER_AUTH, rather
                    // than the server login.
                    googleSignInUtil.disconnect();
                    progress.dismiss();
                    showFailureMessage(R.string.google_login_failure);
                    trackLoginEvent(PremiseEvent.LANDING_PROVIDER_AUTH, LoginProvider.GOOGLE, STATUS.FAIL, throwable.getMessage());
                }
            }

            @Override
            public void safeOnNext(GoogleLoginProviderToken googleLoginProviderToken) {
                // If we're here then we successfully authenticated with google and got a token
                // now get auth cookie from server
                trackLoginEvent(PremiseEvent.LANDING_PROVIDER_AUTH, LoginProvider.GOOGLE, STATUS.SUCCESS, null);
                // The same dialog is passed on, so it stays visible until the server exchange
                // ends.
                authToPremiseViaGoogle(progress, googleLoginProviderToken);
            }
        });
    }

    // if not already have permission confirmed by user
    private void handleException(UserRecoverableAuthException throwable) {
        // When offline, the recovery intent is not started and only the toast appears.
        if (!connectivityChecker.isConnected()) {
            displayToast(R.string.no_internet_connection);
        } else {
            Timber.v("Sending recovery intent");
            Intent intent = throwable.getIntent();
            // The result of the recovery screen comes back through onActivityResult under this
            // request code, which forwards it to googleSignInUtil.
            startActivityForResult(intent, GoogleSignInUtil.REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR);
        }
    }

    private void authToPremiseViaGoogle(final ProgressDialog progress, final GoogleLoginProviderToken googleLoginProviderToken) {
        data.authenticateToPremiseViaSocialProvider(this, googleLoginProviderToken, LoginProvider.GOOGLE, new BubbleWrapSubscriber<AuthenticateResponse>() {
            @Override
            public void safeOnCompleted() { }

            @Override
            public void safeOnError(Throwable throwable) {
                if (throwable instanceof LowQualityLocationModeException) {
                    Timber.e(throwable, "Unexpected LowQualityLocationModeException - should have been swallowed upstream");
                }
                progress.dismiss();
                // Unlike the Facebook path, a failed server login here also disconnects Google.
                googleSignInUtil.disconnect();
                showFailureMessage(R.string.premise_login_failure);
                trackLoginEvent(PremiseEvent.LANDING_PREMISE_LOGIN, LoginProvider.GOOGLE, STATUS.FAIL, throwable.getMessage());
            }

            @Override
            public void safeOnNext(AuthenticateResponse authenticateResponse) {
                progress.dismiss();

                if (authenticateResponse.authCookie == null) {
                    showSelectCityScreen(Optional.fromNullable(authenticateResponse.countryLocations), googleLoginProviderToken, LoginProvider.GOOGLE);
                } else {
                    Timber.v("Logged in successfully" + authenticateResponse);
                    trackLoginEvent(PremiseEvent.LANDING_PREMISE_LOGIN, LoginProvider.GOOGLE, STATUS.SUCCESS, null);
                    backToLaunchPoint();
                }
            }
        });
    }

    /**
     * All three dimensions use UNKNOWN_GA_INDEX. exceptionMsg is null on success, and it can also
     * be null on failure, because Throwable.getMessage may return null.
     */
    private void trackLoginEvent(PremiseEvent event, LoginProvider loginProvider, STATUS status, String exceptionMsg) {
        CustomDimension providerDimension = new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX, CustomDimensionType.LOGIN_PROVIDER, loginProvider.name());
        CustomDimension statusDimension = new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX, CustomDimensionType.STATUS, status.name());
        CustomDimension exceptionDimension = new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX, CustomDimensionType.HANDLED_EXCEPTION, exceptionMsg);
        eventTracker.trackEventWithDimension(event.getEventName(), providerDimension, statusDimension, exceptionDimension);
    }

    /**
     * Connectivity comes first: when offline, the no-connection toast replaces the given message.
     */
    private void showFailureMessage(int otherMessage) {
        if (!connectivityChecker.isConnected()) {
            displayToast(R.string.no_internet_connection);
        } else {
            displayToast(otherMessage);
        }
    }

    private void displayToast(int message) {
        // Callers pass a string resource id, which is resolved here and shown for the long
        // duration.
        Toast.makeText(this, getString(message), Toast.LENGTH_LONG).show();
    }

    private ProgressDialog createLoginProgressDialogAndShow() {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.logging_in_text));
        progress.setIndeterminate(true);
        progress.setOwnerActivity(this);
        // Not cancelable, so Back cannot close the dialog while a login call is running.
        progress.setCancelable(false);

        // The dialog is not shown once the activity is finishing. It is still returned, so
        // callers' dismiss calls work the same either way.
        if (!isFinishing()) {
            progress.show();
        }

        return progress;
    }

    @Override
    protected Object getActivityModule() {
        // The returned module adds AuthActivity injection on top of the app-wide graph.
        return new AuthActivityModule();
    }

    /**
     * Only the constant's name is used, as the value of the status dimension.
     */
    private enum STATUS {
        SUCCESS, FAIL
    }

}
