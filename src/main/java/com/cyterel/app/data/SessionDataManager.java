/*
 * Tracks whether a worker is logged in, keeping the auth cookie both in memory and in a persisted
 * string setting, and broadcasts each login and logout through a BehaviorSubject. Login and
 * registration requests go through PremiseService, but only saveLoginCredentials stores a cookie
 * and emits LOGGED_IN, and endCurrentSession reverses that. The invite code and install referrer
 * gathered for registration are cleared once credentials are saved. The methods that read or write
 * the cookie are synchronized on the instance.
 */
package com.cyterel.app.data;

import com.cyterel.app.data.exception.NotLoggedInException;
import com.cyterel.model.AuthCookie;
import com.cyterel.model.City;
import com.cyterel.model.Country;
import com.cyterel.model.InviteCode;
import com.cyterel.model.LangCode;
import com.cyterel.model.LocaleData;
import com.cyterel.model.LocationMeasurement;
import com.cyterel.model.LoginProvider;
import com.cyterel.model.ProviderLoginToken;
import com.cyterel.model.TelephoneState;
import com.cyterel.model.Username;
import com.cyterel.model.WorkerProfile;
import com.cyterel.model.google.GoogleAdData;
import com.cyterel.model.local.CountryCode;
import com.cyterel.model.local.SessionState;
import com.cyterel.model.requestreply.AssociateInviteCodeRequest;
import com.cyterel.model.requestreply.AuthenticateRequest;
import com.cyterel.model.requestreply.AuthenticateResponse;
import com.cyterel.model.requestreply.InviteCodeResponse;
import com.cyterel.model.requestreply.RegisterRequest;
import com.cyterel.model.requestreply.RegisterResponse;
import com.cyterel.model.util.BuildUtil;
import com.cyterel.model.util.StringUtil;
import com.cyterel.preferences.AuthCookieSetting;
import com.cyterel.preferences.InstallReferrer;
import com.cyterel.preferences.UsernameSetting;
import com.cyterel.preferences.core.StringLocalSetting;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.subjects.BehaviorSubject;

@Singleton
class SessionDataManager {
    private final StringLocalSetting usernameSetting;
    private final StringLocalSetting authCookieSetting;
    private final StringLocalSetting installReferrer;
    private final PremiseService premiseService;
    private final BehaviorSubject<SessionState> sessionChangeObservable;
    private InviteCode inviteCode;
    /**
     * Null means logged out; isLoggedIn, getAuthCookie and the initial session state are all
     * derived from this field.
     */
    private AuthCookie authCookie;

    @Inject
    public SessionDataManager(
            @UsernameSetting StringLocalSetting usernameSetting,
            @AuthCookieSetting StringLocalSetting authCookieSetting,
            @InstallReferrer StringLocalSetting installReferrer,
            PremiseService premiseService) {
        this.usernameSetting = usernameSetting;
        this.authCookieSetting = authCookieSetting;
        this.installReferrer = installReferrer;
        this.premiseService = premiseService;
        // Restores any cookie string previously stored by updateLocalAuthToken, so the session
        // survives recreation of this manager.
        String authCookieString = authCookieSetting.get(null);
        if(authCookieString != null) {
            this.authCookie = new AuthCookie(authCookieString);
        }
        // Seeding the subject with the current state means a new subscriber immediately receives
        // LOGGED_IN or LOGGED_OUT, even before the first change.
        this.sessionChangeObservable = BehaviorSubject.create(authCookie != null ? SessionState.LOGGED_IN : SessionState.LOGGED_OUT);
    }

    public synchronized boolean isLoggedIn() {
        return authCookie != null;
    }

    /**
     * A caller that needs the cookie for an authenticated request gets a NotLoggedInException
     * instead of a null cookie.
     */
    public synchronized AuthCookie getAuthCookie() throws NotLoggedInException {
        if (authCookie == null) {
            throw new NotLoggedInException();
        }
        return authCookie;
    }

    public synchronized AuthenticateResponse attemptSocialAuth(LoginProvider provider, LangCode langCode, CountryCode countryCode, ProviderLoginToken credentials,
                                                               LocationMeasurement recentLocation, TelephoneState telephoneState, LocaleData localeData) {

        // Only sends the request; nothing is stored here, even when authentication succeeds.
        return this.premiseService.premiseSocialAuth(provider, new AuthenticateRequest(credentials, langCode, countryCode, recentLocation, telephoneState, localeData));
    }

    public synchronized RegisterResponse attemptPremiseRegistrationWithSocialProvider(LoginProvider provider, LangCode langCode, CountryCode countryCode, ProviderLoginToken credentials,
                                                                                      LocationMeasurement recentLocation, String email,
                                                                                      TelephoneState telephoneState, LocaleData localeData,
                                                                                      GoogleAdData googleAdData, City city, Country country) {
        // Get the Install Referrer code from the Shared Preferences.
        String installReferrerCode = installReferrer.get(null);
        // Use the utm_source tag for a Sideloaded APK
        if (BuildUtil.SIDELOADED) {
            // Sideloaded builds ignore any stored referrer and report this fixed source instead.
            installReferrerCode = "utm_source=sideload";
        }

        // Set inviteCode only if installReferrer contains a premise:// URL
        if (!StringUtil.isNullOrEmpty(installReferrerCode) && installReferrerCode.startsWith("premise://")) {
            this.inviteCode = new InviteCode(installReferrerCode);
        }

        return this.premiseService.premiseSocialRegistration(provider, new RegisterRequest(credentials, langCode, countryCode, recentLocation, email, inviteCode, telephoneState,
                localeData, googleAdData, city, country, installReferrerCode));
    }

    public synchronized void saveLoginCredentials(AuthCookie authCookie, WorkerProfile profile) {
        // Clearing the invite code and referrer keeps them from being sent with a later
        // registration. profile must be non-null, because its username is read below.
        inviteCode = null;
        installReferrer.set(null);
        updateLocalAuthToken(authCookie);
        updateLocalUsername(profile.username());
        // Emitted last, so subscribers reacting to LOGGED_IN already see the new cookie through
        // isLoggedIn and getAuthCookie.
        sessionChangeObservable.onNext(SessionState.LOGGED_IN);
    }

    public synchronized void endCurrentSession() {
        // Calling this while logged out does nothing, so repeated calls never emit a duplicate
        // LOGGED_OUT.
        if(this.authCookie != null) {
            this.authCookieSetting.remove();
            // The old cookie is kept so the server logout can still authenticate after local state
            // is cleared. Local state is cleared and LOGGED_OUT emitted before the network call,
            // so a failed logout cannot leave the app logged in.
            AuthCookie oldAuthCookie = authCookie;
            this.authCookie = null;
            this.sessionChangeObservable.onNext(SessionState.LOGGED_OUT);
            try {
                premiseService.logout("", oldAuthCookie);
            }catch(Throwable throwable) {
                // do nothing because we've already ended the session
            }
        }
    }

    private void updateLocalAuthToken(AuthCookie authCookie) {
        this.authCookie = authCookie;
        // Stored as its string form, which the constructor turns back into an AuthCookie.
        this.authCookieSetting.set(authCookie.toString());
    }

    private void updateLocalUsername(Username username) {
        this.usernameSetting.set(username.toString());
    }

    public Observable<SessionState> getSessionChangeObservable() {
        return this.sessionChangeObservable;
    }

    public void setInviteCodeForFutureUse(InviteCode code) {
        // We set the invite code locally so that we could add it to register requests if the current user registers.
        this.inviteCode = code;
    }

    public InviteCodeResponse associateInviteCodeWithLoggedInWorker(InviteCode code) {
        AssociateInviteCodeRequest associateInviteCodeRequest = new AssociateInviteCodeRequest(code);
        // getAuthCookie is evaluated before the service call, so when logged out
        // NotLoggedInException is thrown and no request is sent.
        return this.premiseService.postInviteCodeForCurrentWorker(associateInviteCodeRequest, getAuthCookie());
    }
}
