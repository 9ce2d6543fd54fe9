/*
 * Puts the app's data work behind one injected object: each screen call is forwarded to the
 * managers it was built with, often to several in a set order. Blocking steps go through
 * background, which runs them on the background scheduler and delivers the result or error on the
 * main thread; live streams only have their delivery moved by onMainThread. Most calls read the
 * session manager's stored auth cookie, which signedIn saves along with config and profile and
 * logout ends. Observations are kept on the phone, then sent by uploadAll, one run at a time,
 * after saves, periodic checks and forced uploads.
 */
package com.cyterel.app.data;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.Pair;
import android.telephony.TelephonyManager;

import com.facebook.Session;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;
import com.cyterel.analytics.EventTracker;
import com.cyterel.analytics.PremiseEvent;
import com.cyterel.app.data.annotations.DataModuleOkHttpClient;
import com.cyterel.app.data.annotations.ForAuth;
import com.cyterel.app.data.annotations.ForBackground;
import com.cyterel.app.data.exception.EmptyFileException;
import com.cyterel.app.data.exception.InvalidFileException;
import com.cyterel.app.data.location.LocationConditions;
import com.cyterel.app.data.util.AdvertisingClientUtil;
import com.cyterel.app.data.util.ConnectivityChecker;
import com.cyterel.app.data.util.ImageCapturePropertiesUtil;
import com.cyterel.app.data.util.InaccurateClockUtil;
import com.cyterel.guava_lite.Optional;
import com.cyterel.location.LocationSpeed;
import com.cyterel.location.util.BackgroundHelper;
import com.cyterel.location.util.CountryCodeUtil;
import com.cyterel.model.AuthCookie;
import com.cyterel.model.CapturedObservationStatus;
import com.cyterel.model.Checkin;
import com.cyterel.model.CheckinUid;
import com.cyterel.model.City;
import com.cyterel.model.Country;
import com.cyterel.model.ConnectionStatus;
import com.cyterel.model.FaqCategoryResponse;
import com.cyterel.model.InviteCode;
import com.cyterel.model.Item;
import com.cyterel.model.ItemTask;
import com.cyterel.model.ItemUid;
import com.cyterel.model.LangCode;
import com.cyterel.model.LocaleData;
import com.cyterel.model.LocationMeasurement;
import com.cyterel.model.LocationMode;
import com.cyterel.model.LoginProvider;
import com.cyterel.model.MyPlace;
import com.cyterel.model.ObsType;
import com.cyterel.model.ObservationUuid;
import com.cyterel.model.PaymentProviderName;
import com.cyterel.model.PaypalAccountRequest;
import com.cyterel.model.PaypalCashoutRequest;
import com.cyterel.model.PaypalCashoutResponse;
import com.cyterel.model.PhoneNumber;
import com.cyterel.model.Pin;
import com.cyterel.model.Place;
import com.cyterel.model.PlaceUuid;
import com.cyterel.model.Polygon;
import com.cyterel.model.PolygonSurvey;
import com.cyterel.model.PolygonTask;
import com.cyterel.model.ProviderCashoutRequest;
import com.cyterel.model.ProviderLoginToken;
import com.cyterel.model.RedeemItemRequest;
import com.cyterel.model.RedeemItemResponse;
import com.cyterel.model.ServerConfig;
import com.cyterel.model.SignedUrlResponse;
import com.cyterel.model.StubItemTask;
import com.cyterel.model.TaskId;
import com.cyterel.model.TelephoneState;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.model.UserContext;
import com.cyterel.model.WorkerProfile;
import com.cyterel.model.facebook.FacebookProviderLoginToken;
import com.cyterel.model.flex.FlexForm;
import com.cyterel.model.google.GoogleLoginProviderToken;
import com.cyterel.model.local.CountryCode;
import com.cyterel.model.local.PlaceObservations;
import com.cyterel.model.local.PointsAndObservationCounts;
import com.cyterel.model.local.RedeemFragmentData;
import com.cyterel.model.local.SearchableLoad;
import com.cyterel.model.local.SessionState;
import com.cyterel.model.local.TaskLoad;
import com.cyterel.model.local.TaskLoadInContext;
import com.cyterel.model.local.UploadWrapper;
import com.cyterel.model.requestreply.AuthenticateResponse;
import com.cyterel.model.requestreply.RegisterResponse;
import com.cyterel.model.transaction.PointsTransaction;
import com.cyterel.model.util.BuildUtil;
import com.cyterel.model.util.WrappedUri;
import com.cyterel.preferences.UploadedObservationList;
import com.cyterel.preferences.core.LastUploadReminderTimePrefernece;
import com.cyterel.preferences.core.LongLocalSetting;
import com.cyterel.preferences.core.SetLocalSetting;
import com.cyterel.preferences.experiment.ExperimentPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Singleton;

import nl.qbusict.cupboard.QueryResultIterable;
import okhttp3.OkHttpClient;
import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import timber.log.Timber;

/**
 * The data layer's one face to the screens: each call hands on to the manager that does the work.
 * Blocking work runs on the background scheduler and its result comes on the main thread, as do
 * the streams. Where a call takes the caller's activity or fragment, it only says who asked.
 */
@Singleton
public class DataManager {
    private final Application application;
    private final Class authLoginClass;
    /**
     * Runs the work of background, the upload and push helpers, and the disk step of
     * saveObservation; results are moved back to the main thread afterwards.
     */
    private final Scheduler backgroundScheduler;
    private final EventTracker eventTracker;
    private final ConfigDataManager configDataManager;
    private final PreferenceDataManager preferenceDataManager;
    private final AssignmentDataManager assignmentDataManager;
    private final PlaceDataManager placeDataManager;
    private final RedeemDataManager redeemDataManager;
    private final MyPlacesDataManager myPlacesDataManager;
    private final LocalObservationDataManager localObservationDataManager;
    private final SessionDataManager sessionDataManager;
    private final WorkerDataManager workerDataManager;
    private final LedgerDataManager ledgerDataManager;
    private final GoogleDataManager googleDataManager;
    private final FacebookSessionManager facebookSessionManager;
    private final GoogleSessionManager googleSessionManager;
    private final PushNotificationDataManager pushNotificationDataManager;
    private final TransactionsDataManager transactionsDataManager;
    private final AwsDataManager awsDataManager;
    private final FeedbackDataManager feedbackDataManager;
    private final UploadDataManager uploadDataManager;
    private final LocationDataManager locationDataManager;
    private final CountryCodeUtil countryCodeUtil;
    private final BatteryDataManager batteryDataManager;
    private final LocalCaptureCountDataManager localCaptureCountDataManager;
    private final PaypalDataManager paypalDataManager;
    private final NuxUrlsDataManager nuxUrlsDataManager;
    private final ProviderDataManager providerDataManager;
    private final CheckinDataManager checkinDataManager;
    private final ImpersonateUserDataManager impersonateUserDataManager;
    private final ConnectivityDataManager connectivityDataManager;
    private final AppUpgradeDataManager appUpgradeDataManager;
    private final ConnectivityChecker connectivityChecker;
    private final AuthActivityLauncher authActivityLauncher;
    private final StayInTouchDataManager stayInTouchDataManager;
    private final PhoneStateDataManager phoneStateDataManager;
    private final FaqDataManager faqDataManager;
    private final InaccurateClockUtil inaccurateClockUtil;
    private final OkHttpClient httpClient;
    /**
     * Row ids that uploadAll skips; when nothing is stored it reads an empty set, so every
     * complete row counts as pending.
     */
    private final SetLocalSetting<Long> uploadedObservationIds;
    private final ImageCapturePropertiesUtil imageCapturePropertiesUtil;
    private final ExperimentPreferences experimentPreferences;
    /**
     * Time in milliseconds of the last upload reminder, read and set in this class only by
     * uploadReminderDue; unset it reads as 0, so the first check is due for any delay up to the
     * current time.
     */
    private final LongLocalSetting lastUploadReminderTime;

    /**
     * Built by the injector; it only stores each collaborator, so constructing it starts no I/O,
     * scheduling or subscription.
     */
    @Inject
    public DataManager(
            Application application,
            @ForAuth Class authLoginClass,
            @ForBackground Scheduler backgroundScheduler,
            EventTracker eventTracker,
            ConfigDataManager configDataManager,
            PreferenceDataManager preferenceDataManager,
            AssignmentDataManager assignmentDataManager,
            PlaceDataManager placeDataManager,
            RedeemDataManager redeemDataManager,
            MyPlacesDataManager myPlacesDataManager,
            LocalObservationDataManager localObservationDataManager,
            SessionDataManager sessionDataManager,
            WorkerDataManager workerDataManager,
            LedgerDataManager ledgerDataManager,
            GoogleDataManager googleDataManager,
            FacebookSessionManager facebookSessionManager,
            GoogleSessionManager googleSessionManager,
            PushNotificationDataManager pushNotificationDataManager,
            TransactionsDataManager transactionsDataManager,
            AwsDataManager awsDataManager,
            FeedbackDataManager feedbackDataManager,
            UploadDataManager uploadDataManager,
            LocationDataManager locationDataManager,
            CountryCodeUtil countryCodeUtil,
            BatteryDataManager batteryDataManager,
            LocalCaptureCountDataManager localCaptureCountDataManager,
            PaypalDataManager paypalDataManager,
            NuxUrlsDataManager nuxUrlsDataManager,
            ProviderDataManager providerDataManager,
            CheckinDataManager checkinDataManager,
            ImpersonateUserDataManager impersonateUserDataManager,
            ConnectivityDataManager connectivityDataManager,
            AppUpgradeDataManager appUpgradeDataManager,
            ConnectivityChecker connectivityChecker,
            AuthActivityLauncher authActivityLauncher,
            StayInTouchDataManager stayInTouchDataManager,
            PhoneStateDataManager phoneStateDataManager,
            FaqDataManager faqDataManager,
            InaccurateClockUtil inaccurateClockUtil,
            @DataModuleOkHttpClient OkHttpClient httpClient,
            @UploadedObservationList SetLocalSetting<Long> uploadedObservationIds,
            ImageCapturePropertiesUtil imageCapturePropertiesUtil,
            ExperimentPreferences experimentPreferences,
            @LastUploadReminderTimePrefernece LongLocalSetting lastUploadReminderTime) {
        this.application = application;
        this.authLoginClass = authLoginClass;
        this.backgroundScheduler = backgroundScheduler;
        this.eventTracker = eventTracker;
        this.configDataManager = configDataManager;
        this.preferenceDataManager = preferenceDataManager;
        this.assignmentDataManager = assignmentDataManager;
        this.placeDataManager = placeDataManager;
        this.redeemDataManager = redeemDataManager;
        this.myPlacesDataManager = myPlacesDataManager;
        this.localObservationDataManager = localObservationDataManager;
        this.sessionDataManager = sessionDataManager;
        this.workerDataManager = workerDataManager;
        this.ledgerDataManager = ledgerDataManager;
        this.googleDataManager = googleDataManager;
        this.facebookSessionManager = facebookSessionManager;
        this.googleSessionManager = googleSessionManager;
        this.pushNotificationDataManager = pushNotificationDataManager;
        this.transactionsDataManager = transactionsDataManager;
        this.awsDataManager = awsDataManager;
        this.feedbackDataManager = feedbackDataManager;
        this.uploadDataManager = uploadDataManager;
        this.locationDataManager = locationDataManager;
        this.countryCodeUtil = countryCodeUtil;
        this.batteryDataManager = batteryDataManager;
        this.localCaptureCountDataManager = localCaptureCountDataManager;
        this.paypalDataManager = paypalDataManager;
        this.nuxUrlsDataManager = nuxUrlsDataManager;
        this.providerDataManager = providerDataManager;
        this.checkinDataManager = checkinDataManager;
        this.impersonateUserDataManager = impersonateUserDataManager;
        this.connectivityDataManager = connectivityDataManager;
        this.appUpgradeDataManager = appUpgradeDataManager;
        this.connectivityChecker = connectivityChecker;
        this.authActivityLauncher = authActivityLauncher;
        this.stayInTouchDataManager = stayInTouchDataManager;
        this.phoneStateDataManager = phoneStateDataManager;
        this.faqDataManager = faqDataManager;
        this.inaccurateClockUtil = inaccurateClockUtil;
        this.httpClient = httpClient;
        this.uploadedObservationIds = uploadedObservationIds;
        this.imageCapturePropertiesUtil = imageCapturePropertiesUtil;
        this.experimentPreferences = experimentPreferences;
        this.lastUploadReminderTime = lastUploadReminderTime;
    }

    // ---- how work is run ----

    private <T> Subscription background(Subscriber<? super T> subscriber, Callable<T> work) {
        // fromCallable defers the work until subscribe; subscribeOn puts the call on the
        // background scheduler, and observeOn moves its value, or any exception it throws as
        // onError, to the main thread. Unsubscribing the returned Subscription stops the delivery.
        return Observable.fromCallable(work)
                .subscribeOn(backgroundScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private <T> Subscription onMainThread(Observable<T> observable, Subscriber<? super T> subscriber) {
        // Only delivery changes thread: the source keeps whatever threads it already emits on, and
        // its errors arrive on the main thread too.
        return observable.observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    // ---- session ----

    public boolean isLoggedIn() {
        return sessionDataManager.isLoggedIn();
    }

    public AuthCookie getAuthCookie() {
        return sessionDataManager.getAuthCookie();
    }

    public LangCode getLanguage() {
        // Only the language part of the device's default locale, for example en for a locale of
        // en_US; it is read on each call, so a locale change shows at the next request.
        return LangCode.create(Locale.getDefault().getLanguage());
    }

    public CountryCode getCountry() {
        // The last stored location, present or not, is handed to the country util; no new location
        // is requested here.
        return countryCodeUtil.getUserCountryCode(locationDataManager.getLastObservedLocation());
    }

    public Subscription subscribeToSessionChangeEvents(Subscriber<SessionState> subscriber) {
        return onMainThread(sessionDataManager.getSessionChangeObservable(), subscriber);
    }

    /**
     * Runs on the calling thread, unlike the Google sign-in below, which goes through background.
     */
    public FacebookProviderLoginToken getFacebookProviderLoginToken(Session session) {
        return facebookSessionManager.getFacebookProviderToken(session);
    }

    public Subscription getGoogleLoginProviderToken(final GoogleApiClient googleApiClient, final String accountName,
                                                    Object caller, Subscriber<GoogleLoginProviderToken> subscriber) {
        return background(subscriber, new Callable<GoogleLoginProviderToken>() {
            @Override
            public GoogleLoginProviderToken call() throws Exception {
                // Runs on the background scheduler; any exception thrown here reaches the
                // subscriber's onError on the main thread.
                return googleSessionManager.attemptGoogleLogin(googleApiClient, accountName);
            }
        });
    }

    /**
     * Signs in a known worker; a reply without a cookie means the worker must register first.
     */
    public Subscription authenticateToPremiseViaSocialProvider(Object caller, final ProviderLoginToken token,
                                                               final LoginProvider provider,
                                                               Subscriber<AuthenticateResponse> subscriber) {
        return background(subscriber, new Callable<AuthenticateResponse>() {
            @Override
            public AuthenticateResponse call() {
                // The location is read once, so the country code and the location sent with the
                // request come from the same measurement; orNull sends null when none is stored.
                Optional<LocationMeasurement> location = locationDataManager.getLastObservedLocation();
                AuthenticateResponse response = sessionDataManager.attemptSocialAuth(provider, getLanguage(),
                        countryCodeUtil.getUserCountryCode(location), token, location.orNull(), telephoneState(),
                        LocaleData.create(Locale.getDefault()));
                // Config, profile and credentials are stored only when the reply holds a cookie;
                // without one nothing is stored and the reply is passed on unchanged.
                if (response.authCookie != null) {
                    signedIn(response.authCookie, response.profile, response.config);
                }
                return response;
            }
        });
    }

    private TelephoneState telephoneState() {
        // Built fresh from the platform telephony service on each sign-in or registration.
        return TelephoneState.create((TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE));
    }

    private void signedIn(AuthCookie authCookie, WorkerProfile profile, ServerConfig config) {
        // A null config leaves the stored config as it was and skips phone-state sensing; the
        // profile and credentials are still saved below.
        if (config != null) {
            configDataManager.setConfig(config);
            if (config.passivePhoneStateEnabled) {
                // The phone-state listener needs a looper, which the main thread has.
                final ServerConfig sensing = config;
                final AuthCookie cookie = authCookie;
                // The init is posted, not run, so it may happen after this method and the sign-in
                // reply have returned; its intervals come from the config just stored.
                AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                    @Override
                    public void call() {
                        phoneStateDataManager.init(sensing.passivePhoneStateSamplingIntervalMs,
                                sensing.passivePhoneStateReportingIntervalMs, cookie);
                    }
                });
            }
        }
        // The worker manager gets the profile before the session manager records the credentials;
        // the event tracker and feedback manager then get the same profile.
        workerDataManager.saveMostRecentUserProfile(profile);
        sessionDataManager.saveLoginCredentials(authCookie, profile);
        eventTracker.associateWorkerProfile(profile);
        feedbackDataManager.setupSessionData(profile);
    }

    public Subscription logout(Object caller, Subscriber<Object> subscriber) {
        return background(subscriber, new Callable<Object>() {
            @Override
            public Object call() {
                // The session ends first, then the Facebook session, then local data, all on the
                // background thread; the subscriber gets TRUE only if none of these throws.
                sessionDataManager.endCurrentSession();
                facebookSessionManager.endCurrentSession();
                clearData();
                return Boolean.TRUE;
            }
        });
    }

    private void clearData() {
        // Covers these managers only; the sessions are ended by logout before this runs, and
        // checkout ends any current check-in.
        workerDataManager.clearWorkerData();
        configDataManager.clearData();
        assignmentDataManager.clearData();
        placeDataManager.clearData();
        myPlacesDataManager.clearData();
        ledgerDataManager.clearData();
        transactionsDataManager.clearData();
        localCaptureCountDataManager.clearData();
        nuxUrlsDataManager.clearData();
        impersonateUserDataManager.clearData();
        feedbackDataManager.clearData();
        checkinDataManager.checkout();
        locationDataManager.clearData();
        phoneStateDataManager.clearData();
    }

    /**
     * Registers a new worker in the chosen city; the reply signs them in.
     */
    public Subscription registerToPremiseViaSocialProvider(Object caller, final ProviderLoginToken token,
                                                           final LoginProvider provider, final City city,
                                                           final Country country, Subscriber<RegisterResponse> subscriber) {
        return background(subscriber, new Callable<RegisterResponse>() {
            @Override
            public RegisterResponse call() {
                Optional<LocationMeasurement> location = locationDataManager.getLastObservedLocation();
                // The advertising data is read through a new util on this background thread and
                // sent with the location, telephony state, locale, city and country.
                RegisterResponse response = sessionDataManager.attemptPremiseRegistrationWithSocialProvider(provider,
                        getLanguage(), countryCodeUtil.getUserCountryCode(location), token, location.orNull(), null,
                        telephoneState(), LocaleData.create(Locale.getDefault()), new AdvertisingClientUtil(application).getAdvertisingData(),
                        city, country);
                // Unlike authentication, no cookie check comes first here, so the reply's cookie,
                // profile and config are stored as they are.
                signedIn(response.authCookie, response.profile, response.config);
                return response;
            }
        });
    }

    public void setLocalInviteCode(InviteCode inviteCode) {
        // Only stored for later use and sent to no server here; setRemoteInviteCode is the call
        // that ties a code to the signed-in worker.
        sessionDataManager.setInviteCodeForFutureUse(inviteCode);
    }

    public Subscription setRemoteInviteCode(final InviteCode inviteCode, Object caller, Subscriber<Boolean> subscriber) {
        return background(subscriber, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // True when the session manager returns any non-null reply; a thrown error goes to
                // onError instead of false.
                return sessionDataManager.associateInviteCodeWithLoggedInWorker(inviteCode) != null;
            }
        });
    }

    // ---- worker, config and checks ----

    /**
     * The server's config, or the defaults before the server has sent one.
     */
    public ServerConfig getServerConfig() {
        ServerConfig config = configDataManager.getConfig();
        // The default is made new on each call and never stored, so callers read default fields
        // until the config manager holds a config.
        return config != null ? config : new ServerConfig();
    }

    public WorkerProfile getLoggedInWorkerProfile() {
        return workerDataManager.getLoggedInWorkerProfile();
    }

    public boolean shouldForceUpgrade() {
        // Example: a minimum of 120 from the server against a build of 118 gives true; equal
        // values give false.
        return getServerConfig().minAllowedBuildVersion > BuildUtil.VERSION_CODE;
    }

    /**
     * Reports what the active worker must be stopped for: an upgrade the server forces, then a
     * clock far from the server's. Observations kept while offline go up once it is back online,
     * and a signed-in worker's phone registers for push when it needs to; both in the background.
     */
    public Subscription maybeDoPeriodicTasksWhileActive(Subscriber<PeriodicCheckEvent> subscriber) {
        return background(subscriber, new Callable<PeriodicCheckEvent>() {
            @Override
            public PeriodicCheckEvent call() {
                // The upload and push helpers catch and log their own errors, so a failure in them
                // never changes the event returned here.
                uploadPendingObservations();
                // Push registration needs a signed-in worker; with no cookie it is skipped.
                if (getAuthCookie() != null) {
                    registerForPush();
                }
                // The upgrade is checked first, so a worker whose clock is also wrong sees the
                // upgrade.
                if (shouldForceUpgrade()) {
                    return PeriodicCheckEvent.APP_UPGRADE_REQUIRED;
                }
                if (inaccurateClockUtil.hasInaccurateClock(false)) {
                    return PeriodicCheckEvent.INACCURATE_CLOCK;
                }
                return PeriodicCheckEvent.NONE;
            }
        });
    }

    public Subscription postUpdatedProfile(Object caller, final WorkerProfile profile, Subscriber<Boolean> subscriber) {
        return background(subscriber, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The cookie is read at call time on the background thread; the manager's Boolean
                // is passed on unchanged.
                return workerDataManager.postUpdatedProfile(profile, getAuthCookie());
            }
        });
    }

    public Subscription fetchUpdatedWorkerProfileAndPointsAndPlaces(Object caller, final boolean forceRefresh,
                                                                    Subscriber<WorkerProfile> subscriber) {
        return background(subscriber, new Callable<WorkerProfile>() {
            @Override
            public WorkerProfile call() {
                AuthCookie authCookie = getAuthCookie();
                // The config is fetched before the profile, points, summaries and places; a throw
                // in any step stops the later ones and reaches onError. Only the profile is handed
                // to the subscriber.
                configDataManager.fetchConfig(authCookie);
                WorkerProfile profile = workerDataManager.fetchUpdatedProfile(authCookie, forceRefresh);
                ledgerDataManager.fetchUpdatedPointCount(authCookie, forceRefresh);
                ledgerDataManager.fetchUpdatedObservationSummaries(authCookie, forceRefresh);
                myPlacesDataManager.refreshMyPlaces(authCookie, forceRefresh);
                return profile;
            }
        });
    }

    public Subscription subscribeToLedgerUpdates(Subscriber<PointsAndObservationCounts> subscriber) {
        return onMainThread(ledgerDataManager.getPointsAndCountsObservable(), subscriber);
    }

    public Subscription subscribeToAllRedeemPageUpdates(Subscriber<RedeemFragmentData> subscriber) {
        // Each time the config stream emits, the profile is read again from the worker manager, so
        // a config change also refreshes the profile on the page.
        Observable<WorkerProfile> profiles = configDataManager.getObservable().map(new Func1<ServerConfig, WorkerProfile>() {
            @Override
            public WorkerProfile call(ServerConfig serverConfig) {
                return getLoggedInWorkerProfile();
            }
        });
        // combineLatest waits until config, profile and counts have each emitted once, then builds
        // a new page data object whenever any one of them emits.
        return onMainThread(Observable.combineLatest(configDataManager.getObservable(), profiles,
                ledgerDataManager.getPointsAndCountsObservable(),
                new Func3<ServerConfig, WorkerProfile, PointsAndObservationCounts, RedeemFragmentData>() {
                    @Override
                    public RedeemFragmentData call(ServerConfig config, WorkerProfile profile, PointsAndObservationCounts counts) {
                        return new RedeemFragmentData(config, profile, counts);
                    }
                }), subscriber);
    }

    public Subscription subscribeToTransactions(CapturedObservationStatus status, Subscriber<List<PointsTransaction>> subscriber) {
        // The stream is subscribed before the fetch starts; the fetch uses force false, and its
        // failure is only logged, so the subscriber never gets an error from it.
        Subscription subscription = onMainThread(transactionsDataManager.getObservable(status), subscriber);
        BackgroundHelper.runIOInBackgroundThread(new Runnable() {
            @Override
            public void run() {
                try {
                    transactionsDataManager.fetchTransactions(getLanguage(), getCountry(), getAuthCookie(), false);
                } catch (Throwable t) {
                    Timber.e(t, "Unable to fetch transactions");
                }
            }
        }, backgroundScheduler);
        return subscription;
    }

    public Subscription subscribeToNoConnectivityEvents(Subscriber<ConnectionStatus> subscriber) {
        return onMainThread(connectivityDataManager.getNoConnectivityObservable(), subscriber);
    }

    public Subscription getFaqCategoryList(Object caller, Subscriber<FaqCategoryResponse> subscriber) {
        return background(subscriber, new Callable<FaqCategoryResponse>() {
            @Override
            public FaqCategoryResponse call() {
                return faqDataManager.fetchFaqCategories(getAuthCookie());
            }
        });
    }

    public boolean isNuxUrlAlreadySeen(String url) {
        return nuxUrlsDataManager.isAlreadySeen(url);
    }

    public void saveSeenNuxUrl(String url) {
        nuxUrlsDataManager.saveSeenUrl(url);
    }

    public void setIntercomBubbleVisibility(boolean visible) {
        // These three feedback calls only forward to the feedback manager and run on the calling
        // thread.
        feedbackDataManager.setBubbleVisibility(visible);
    }

    public void openIntercomMessageComposer() {
        feedbackDataManager.openMessageComposer();
    }

    public void openIntercomConversationList() {
        feedbackDataManager.openConversationList();
    }

    // ---- redeeming ----

    public Subscription savePayPalAccount(Object caller, final PaypalAccountRequest request, Subscriber<WorkerProfile> subscriber) {
        return background(subscriber, new Callable<WorkerProfile>() {
            @Override
            public WorkerProfile call() {
                // The account save result is wrapped into a profile and stored as the most recent
                // one before the subscriber sees it.
                WorkerProfile profile = WorkerProfile.create(paypalDataManager.saveUserAccountDetails(request, getAuthCookie()));
                workerDataManager.saveMostRecentUserProfile(profile);
                return profile;
            }
        });
    }

    public Subscription cashoutWithPaypal(Object caller, final PaypalCashoutRequest request, Subscriber<PaypalCashoutResponse> subscriber) {
        return background(subscriber, new Callable<PaypalCashoutResponse>() {
            @Override
            public PaypalCashoutResponse call() {
                PaypalCashoutResponse response = paypalDataManager.cashoutWithPaypal(request, getAuthCookie());
                // After a cashout the point count is fetched with force true; if the cashout
                // throws, no refresh happens and the error goes to onError.
                ledgerDataManager.fetchUpdatedPointCount(getAuthCookie(), true);
                return response;
            }
        });
    }

    public Subscription cashoutWithProvider(Object caller, final PaymentProviderName provider, final ProviderCashoutRequest request,
                                            Subscriber<Boolean> subscriber) {
        return background(subscriber, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                providerDataManager.cashout(provider, request, getAuthCookie());
                // Same forced point refresh as after the other cashouts.
                ledgerDataManager.fetchUpdatedPointCount(getAuthCookie(), true);
                // TRUE is returned whenever cashout returns without throwing; nothing else of its
                // outcome is read.
                return Boolean.TRUE;
            }
        });
    }

    public Subscription cashoutWithTransferTo(Object caller, final PhoneNumber phoneNumber, final int points,
                                              Subscriber<RedeemItemResponse> subscriber) {
        return background(subscriber, new Callable<RedeemItemResponse>() {
            @Override
            public RedeemItemResponse call() {
                // The points and phone number go to the redeem manager as one top-up request,
                // followed by the same forced point refresh.
                RedeemItemResponse response = redeemDataManager.topup(new RedeemItemRequest(points, phoneNumber), getAuthCookie());
                ledgerDataManager.fetchUpdatedPointCount(getAuthCookie(), true);
                return response;
            }
        });
    }

    // ---- location ----

    public Optional<LocationMeasurement> getLastObservedLocation() {
        return locationDataManager.getLastObservedLocation();
    }

    public void clearLastObservedLocation() {
        locationDataManager.resetLocation();
    }

    private Observable<LocationMeasurement> location(LocationConditions conditions, PremiseEvent event) {
        // Only a logged-in worker's cookie is passed to the location manager; otherwise it gets
        // null.
        return locationDataManager.getLocationObservable(sessionDataManager.isLoggedIn() ? getAuthCookie() : null, conditions, event);
    }

    public Subscription subscribeToNewLocationUpdates(Object caller, LocationSpeed speed, LocationMode minMode,
                                                      int maxNumberOfUpdates, int maxAgeMs, int necessaryAccuracyM,
                                                      Subscriber<LocationMeasurement> subscriber) {
        // Each argument maps to one builder setting, with the age in milliseconds and the accuracy
        // in meters as the parameter names show; the event is always OBS_LOCATION_ACQUISITION.
        LocationConditions conditions = new LocationConditions.Builder()
                .setSpeed(speed)
                .setMinLocationMode(minMode)
                .setMaxNumberOfUpdates(maxNumberOfUpdates)
                .setMaxAge(maxAgeMs)
                .setNecessaryAccuracy(necessaryAccuracyM)
                .build();
        return onMainThread(location(conditions, PremiseEvent.OBS_LOCATION_ACQUISITION), subscriber);
    }

    public Subscription subscribeToNewLocationUpdatesWithTimeout(Object caller, long maxRunTimeMs, int maxNumberOfUpdates,
                                                                 long maxAgeMs, LocationMode minMode,
                                                                 Subscriber<LocationMeasurement> subscriber, PremiseEvent event) {
        // Unlike the call above, the caller picks the event, and a maximum run time takes the
        // place of speed and accuracy.
        LocationConditions conditions = new LocationConditions.Builder()
                .setMaxRunTime(maxRunTimeMs)
                .setMaxNumberOfUpdates(maxNumberOfUpdates)
                .setMaxAge(maxAgeMs)
                .setMinLocationMode(minMode)
                .build();
        return onMainThread(location(conditions, event), subscriber);
    }

    /**
     * The most recent location if there is one, else the next one measured.
     */
    public Subscription getLastKnownLocation(Object caller, Subscriber<LocationMeasurement> subscriber, PremiseEvent event) {
        Optional<LocationMeasurement> last = getLastObservedLocation();
        // A stored location is emitted once and the stream completes without any measurement;
        // otherwise one update at the lowest known quality is awaited.
        if (last.isPresent()) {
            return onMainThread(Observable.just(last.get()), subscriber);
        }
        LocationConditions conditions = new LocationConditions.Builder()
                .setMaxNumberOfUpdates(1)
                .setMinLocationMode(LocationMode.lowestKnownQuality())
                .build();
        return onMainThread(location(conditions, event), subscriber);
    }

    // ---- places ----

    public List<Place> getNearbyPlacesFromDisk() {
        // Disk reads and writes of places run on the caller's thread, not on the background
        // scheduler.
        return placeDataManager.getPlacesFromDisk();
    }

    public void saveNearbyPlaceListToDisk(List<Place> places) {
        placeDataManager.savePlaceListToDisk(places);
    }

    public void saveNearbyPlaceToDisk(Place place) {
        // The current disk list is read on the calling thread and handed with the place to the
        // place manager.
        placeDataManager.savePlaceToDisk(place, getNearbyPlacesFromDisk());
    }

    public Subscription fetchNearbyPlaces(Object caller, final Optional<LocationMeasurement> location, Subscriber<List<Place>> subscriber) {
        return background(subscriber, new Callable<List<Place>>() {
            @Override
            public List<Place> call() {
                // The place manager keeps what it fetches on disk.
                return placeDataManager.fetchNearbyPlaces(location, getAuthCookie());
            }
        });
    }

    public Observable<List<MyPlace>> getPlaceHistoryObservable() {
        // Returned unsubscribed: callers subscribe and own the subscription, with delivery already
        // on the main thread.
        return myPlacesDataManager.getPlaceHistoryObservable().observeOn(AndroidSchedulers.mainThread());
    }

    public Subscription fetchHistoryAtPlace(Object caller, final MyPlace place, Subscriber<PlaceObservations> subscriber) {
        return background(subscriber, new Callable<PlaceObservations>() {
            @Override
            public PlaceObservations call() {
                // Language, country and cookie are read on the background thread at call time.
                return myPlacesDataManager.fetchObservationsForPlace(place, getLanguage(), getCountry(), getAuthCookie());
            }
        });
    }

    public void placeDocumented(Place place) {
        myPlacesDataManager.placeDocumented(place);
    }

    // ---- tasks ----

    /**
     * Fetches the tasks (from the server unless fetched recently) and the places near the last
     * location, and keeps both.
     */
    public Subscription fetchAssignmentsAndNearbyPlaces(Object caller, final ImageLoader imageLoader, Subscriber<Boolean> subscriber) {
        return background(subscriber, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Cookie and location are read once, so the tasks, the country code and the places
                // all use the same values.
                AuthCookie authCookie = getAuthCookie();
                Optional<LocationMeasurement> location = getLastObservedLocation();
                CountryCode country = countryCodeUtil.getUserCountryCode(location);
                // The local capture counts go out with the request; the first value of the
                // returned pair is handed to the capture-count manager.
                Pair<String, String> generations = assignmentDataManager.fetchAssignments(getLanguage(), country, authCookie,
                        localCaptureCountDataManager.getLocalCaptureCounts(), location, imageLoader);
                // The per-task counts of observations not yet uploaded are passed along with it.
                localCaptureCountDataManager.newTasksReceived(generations.first,
                        localObservationDataManager.countNotUploadedObservationsPerTask());
                // Places are fetched after the tasks, at the same location; a throw in the task
                // fetch skips this step.
                placeDataManager.fetchNearbyPlaces(location, authCookie);
                return Boolean.TRUE;
            }
        });
    }

    public Subscription subscribeToTaskLoadInContext(UserContext context, List<ObsType> obsTypeFilter,
                                                     Subscriber<TaskLoadInContext> subscriber) {
        return onMainThread(assignmentDataManager.getTaskInContextObservable(context,
                localCaptureCountDataManager.getObservable(), obsTypeFilter), subscriber);
    }

    public Subscription subscribeToAllSearchablesInContext(final UserContext context, List<ObsType> obsTypeFilter,
                                                           Subscriber<Pair<SearchableLoad, TaskLoad>> subscriber) {
        // Emits a pair once both the searchable stream and the task stream have emitted, then on
        // every emission of either.
        return onMainThread(Observable.combineLatest(assignmentDataManager.getSearchableObservable(),
                assignmentDataManager.getTaskInContextObservable(context, localCaptureCountDataManager.getObservable(), obsTypeFilter),
                new Func2<SearchableLoad, TaskLoad, Pair<SearchableLoad, TaskLoad>>() {
                    @Override
                    public Pair<SearchableLoad, TaskLoad> call(SearchableLoad searchableLoad, TaskLoad taskLoad) {
                        return Pair.create(searchableLoad, taskLoad);
                    }
                }), subscriber);
    }

    public Subscription subscribeToItemTasksInContext(UserContext context, List<ObsType> obsTypeFilter,
                                                      Subscriber<Pair<List<ItemTask>, TaskLoadInContext>> subscriber) {
        return onMainThread(assignmentDataManager.getItemTasksInContextWithTaskLoadObservable(context,
                localCaptureCountDataManager.getObservable(), obsTypeFilter), subscriber);
    }

    public Subscription subscribeToNuxTasks(Subscriber<List<ItemTask>> subscriber) {
        // Fixed to the unrestricted context and the NUX obs type; only the task list is kept,
        // copied into a new ArrayList so the subscriber can change it without touching the pair's
        // list.
        return onMainThread(assignmentDataManager.getItemTasksInContextWithTaskLoadObservable(UserContext.UNRESTRICTED,
                localCaptureCountDataManager.getObservable(), Arrays.asList(ObsType.NUX))
                .map(new Func1<Pair<List<ItemTask>, TaskLoadInContext>, List<ItemTask>>() {
                    @Override
                    public List<ItemTask> call(Pair<List<ItemTask>, TaskLoadInContext> tasks) {
                        return new ArrayList<>(tasks.first);
                    }
                }), subscriber);
    }

    public Subscription subscribeToLocalCaptureCounts(Subscriber<Map<TaskId, Integer>> subscriber) {
        return onMainThread(localCaptureCountDataManager.getObservable(), subscriber);
    }

    /**
     * The template of the task's item, as stored with the tasks.
     */
    public Subscription subscribeToTemplate(final ItemTask itemTask, Subscriber<Optional<FlexForm>> subscriber) {
        return background(subscriber, new Callable<Optional<FlexForm>>() {
            @Override
            public Optional<FlexForm> call() {
                // One value, looked up on the background scheduler; the stream completes after it.
                return assignmentDataManager.resolveTemplateForItem(itemTask);
            }
        });
    }

    /**
     * The task that documents this place, when the place has one and it isn't documented yet.
     */
    public Subscription subscribeToPlaceDocumentationTask(final Place place, Subscriber<Optional<ItemTask>> subscriber) {
        // first takes only the current task load, so the subscriber gets one answer and the stream
        // completes.
        return onMainThread(assignmentDataManager.getTaskObservableWithoutContext().first()
                .map(new Func1<TaskLoad, Optional<ItemTask>>() {
                    @Override
                    public Optional<ItemTask> call(TaskLoad taskLoad) {
                        // Absent when the place has no documentation task or is already
                        // documented.
                        Optional<ItemUid> itemUid = myPlacesDataManager.placeDocumentationTask(place);
                        if (!itemUid.isPresent() || myPlacesDataManager.isPlaceDocumented(place)) {
                            return Optional.absent();
                        }
                        Item item = taskLoad.items.get(itemUid.get());
                        // A task for this item at this place is preferred, then the item's task
                        // without a place. Example: for item A at place P, TaskId(A, P) is tried,
                        // then TaskId(A).
                        StubItemTask stub = taskLoad.stubItemTasks.get(TaskId.create(itemUid.get(), place.uuid()));
                        if (stub == null) {
                            stub = taskLoad.stubItemTasks.get(TaskId.create(itemUid.get()));
                        }
                        // Absent also when the item, or both stubs, are missing from the load.
                        if (item == null || stub == null) {
                            return Optional.absent();
                        }
                        return Optional.of(ItemTask.create(item, stub, taskLoad.items));
                    }
                }), subscriber);
    }

    // ---- check-in ----

    public Optional<Checkin> getCheckin() {
        return checkinDataManager.getCurrentCheckin();
    }

    public Optional<PolygonSurvey> getActiveSurvey() {
        return checkinDataManager.getActiveSurvey();
    }

    /** Check-in changes, delivered on the main thread as the data layer's other updates are. */
    public Observable<Pair<Optional<PolygonSurvey>, Optional<Checkin>>> getCheckinObservable() {
        return checkinDataManager.getObservable().observeOn(AndroidSchedulers.mainThread());
    }

    public Subscription subscribeToCurrentCheckin(Subscriber<Optional<Checkin>> subscriber) {
        // Only the check-in half of the pair is passed on; an emission caused by a survey change
        // still arrives, repeating the same check-in.
        return onMainThread(getCheckinObservable().map(new Func1<Pair<Optional<PolygonSurvey>, Optional<Checkin>>, Optional<Checkin>>() {
            @Override
            public Optional<Checkin> call(Pair<Optional<PolygonSurvey>, Optional<Checkin>> state) {
                return state.second;
            }
        }), subscriber);
    }

    public void checkIn(Checkin checkin, Optional<PolygonTask> polygonTask) {
        // No location check here; both subscribeToNewCheckin methods call this only after their
        // distance or polygon test passes.
        checkinDataManager.checkin(checkin, polygonTask);
    }

    public void checkOut() {
        // The same checkout that clearData runs on logout.
        checkinDataManager.checkout();
    }

    public boolean checkedIntoPlace(Place place) {
        Optional<Checkin> checkin = getCheckin();
        // True only when a check-in exists and its place has the same uuid.
        return checkin.isPresent() && checkin.get().place().uuid().equals(place.uuid());
    }

    public boolean checkedIntoPolygon(Polygon polygon) {
        Optional<Checkin> checkin = getCheckin();
        // The null check keeps a check-in without a polygon from throwing; such a check-in gives
        // false.
        return checkin.isPresent() && checkin.get().polygon() != null && checkin.get().polygon().uuid().equals(polygon.uuid());
    }

    /**
     * True when a survey is under way in another polygon.
     */
    public boolean activelySurveyingElsewhere(Polygon polygon) {
        Optional<PolygonSurvey> survey = getActiveSurvey();
        // False with no active survey, and false for a survey in this same polygon.
        return survey.isPresent() && !survey.get().polygon().uuid().equals(polygon.uuid());
    }

    private LocationConditions checkinConditions() {
        // Missing server values fall back: no maximum age gives 0 and no wait timeout gives -1, as
        // passed to the builder. One update at the lowest known quality is enough.
        ServerConfig config = getServerConfig();
        return new LocationConditions.Builder()
                .setMaxNumberOfUpdates(1)
                .setMaxAge(config.locationCheckinMaxAgeMs == null ? 0 : config.locationCheckinMaxAgeMs)
                .setMaxRunTime(config.locationWaitTimeoutMs == null ? -1 : config.locationWaitTimeoutMs)
                .setMinLocationMode(LocationMode.lowestKnownQuality())
                .build();
    }

    /**
     * Checks in at the place when the worker is near enough; too far, the result says whether a
     * forced check-in is allowed.
     */
    public Subscription subscribeToNewCheckin(final Place place, Subscriber<CheckinResult> subscriber) {
        // first ends the stream after one location, so each subscription checks in at most once.
        return onMainThread(location(checkinConditions(), PremiseEvent.CHECKIN_LOCATION_ACQUISITION).first()
                .map(new Func1<LocationMeasurement, CheckinResult>() {
                    @Override
                    public CheckinResult call(LocationMeasurement location) {
                        ServerConfig config = getServerConfig();
                        // Without a configured maximum, 0 is used, so only a distance of exactly 0
                        // succeeds.
                        int maxDistance = config.locationCheckinMaxDistanceM == null ? 0 : config.locationCheckinMaxDistanceM;
                        float[] distance = new float[1];
                        // distanceBetween writes the distance in meters into distance[0].
                        Location.distanceBetween(location.latitude(), location.longitude(), place.latitude(), place.longitude(), distance);
                        // Example: with a maximum of 100 m, 80 m checks in and returns SUCCESS;
                        // 150 m returns FAILURE_FORCE_CHECKIN when the config allows a forced
                        // check-in, else FAILURE_TOO_FAR_AWAY. Each result carries the limit and
                        // the measured distance.
                        if (distance[0] <= maxDistance) {
                            // The check-in is stored, without a polygon task, before the result
                            // reaches the subscriber.
                            checkIn(Checkin.create(place, location), Optional.<PolygonTask>absent());
                            return new CheckinResult(location, CheckinResult.ResultCode.SUCCESS, maxDistance, distance[0]);
                        }
                        CheckinResult.ResultCode code = config.allowForceCheckin
                                ? CheckinResult.ResultCode.FAILURE_FORCE_CHECKIN : CheckinResult.ResultCode.FAILURE_TOO_FAR_AWAY;
                        return new CheckinResult(location, code, maxDistance, distance[0]);
                    }
                }), subscriber);
    }

    /**
     * Checks in at the polygon, starting its survey, when the worker is inside it.
     */
    public Subscription subscribeToNewCheckin(final Polygon polygon, final PolygonTask polygonTask, Subscriber<CheckinResult> subscriber) {
        return onMainThread(location(checkinConditions(), PremiseEvent.CHECKIN_LOCATION_ACQUISITION).first()
                .map(new Func1<LocationMeasurement, CheckinResult>() {
                    @Override
                    public CheckinResult call(LocationMeasurement location) {
                        List<LatLng> boundary = new ArrayList<>();
                        // The boundary pins become LatLng points in their stored order;
                        // containsLocation treats them as a closed ring with geodesic edges.
                        for (Pin pin : polygon.boundaryPins()) {
                            boundary.add(new LatLng(pin.latitude(), pin.longitude()));
                        }
                        LatLng here = new LatLng(location.latitude(), location.longitude());
                        if (!PolyUtil.containsLocation(here, boundary, true)) {
                            // Outside the polygon nothing is stored; both distance fields are 0,
                            // as no distance is measured here.
                            return new CheckinResult(location, CheckinResult.ResultCode.OUTSIDE_POLYGON, 0, 0f);
                        }
                        // The place is made from the polygon's name and uuid string at the
                        // worker's measured position, not at a point of the polygon.
                        Place polygonPlace = Place.create(polygon.name(), PlaceUuid.create(polygon.uuid().string()),
                                location.latitude(), location.longitude(), null, null, false, false);
                        // Each polygon check-in gets a new random uuid, and the polygon task is
                        // stored with it.
                        checkIn(Checkin.create(CheckinUid.create(UUID.randomUUID().toString()), polygonPlace, polygon, location),
                                Optional.of(polygonTask));
                        return new CheckinResult(location, CheckinResult.ResultCode.SUCCESS, 0, 0f);
                    }
                }), subscriber);
    }

    /**
     * Ends the survey and checks out; a survey with children is saved and uploaded as complete.
     */
    public Subscription completePolygon(Object caller, Subscriber<UploadWithLocalPhoto> subscriber) {
        return background(subscriber, new Callable<UploadWithLocalPhoto>() {
            @Override
            public UploadWithLocalPhoto call() {
                // When the manager returns absent, the subscriber receives null and nothing is
                // saved or uploaded.
                Optional<UploadWithLocalPhoto.Builder> completion = checkinDataManager.checkoutAndCompletePolygon();
                if (!completion.isPresent()) {
                    return null;
                }
                // The completion is saved before the upload is started, since uploadAll only sends
                // what the local store holds.
                UploadWithLocalPhoto upload = completion.get().createUpload(application);
                localObservationDataManager.saveObservation(upload);
                uploadPendingObservations();
                return upload;
            }
        });
    }

    // ---- observations ----

    public Subscription subscribeToObservation(final Optional<ObservationUuid> uuid, Subscriber<Optional<UploadWithLocalPhoto>> subscriber) {
        return background(subscriber, new Callable<Optional<UploadWithLocalPhoto>>() {
            @Override
            public Optional<UploadWithLocalPhoto> call() {
                // An absent uuid, or no stored observation with an equal uuid, gives absent; the
                // match is a linear scan.
                if (uuid.isPresent()) {
                    for (UploadWithLocalPhoto upload : localObservationDataManager.getNotUploadedObservations(true)) {
                        if (upload.uuid().equals(uuid.get())) {
                            return Optional.of(upload);
                        }
                    }
                }
                return Optional.absent();
            }
        });
    }

    public Subscription subscribeToNotUploadedObservations(Subscriber<List<UploadWithLocalPhoto>> subscriber) {
        return background(subscriber, new Callable<List<UploadWithLocalPhoto>>() {
            @Override
            public List<UploadWithLocalPhoto> call() {
                return localObservationDataManager.getNotUploadedObservations();
            }
        });
    }

    public Subscription subscribeToNotUploadedObservationsWithinPolygon(final Polygon polygon,
                                                                       Subscriber<List<UploadWithLocalPhoto>> subscriber) {
        return background(subscriber, new Callable<List<UploadWithLocalPhoto>>() {
            @Override
            public List<UploadWithLocalPhoto> call() {
                List<UploadWithLocalPhoto> inPolygon = new ArrayList<>();
                // Kept when the observation has a polygon with the same uuid; observations without
                // a polygon are left out.
                for (UploadWithLocalPhoto upload : localObservationDataManager.getNotUploadedObservations(true)) {
                    if (upload.polygon() != null && upload.polygon().uuid().equals(polygon.uuid())) {
                        inPolygon.add(upload);
                    }
                }
                return inPolygon;
            }
        });
    }

    /**
     * Deletes an observation that is kept here and not uploaded, with its photo.
     */
    public Subscription deleteObservation(final UploadWithLocalPhoto observation, Subscriber<Boolean> subscriber) {
        return background(subscriber, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                boolean deleted = localObservationDataManager.deleteLocalObservation(observation);
                // The task's capture count is lowered only when a row was deleted and the
                // observation belongs to a task, so a failed delete leaves the count as it was.
                if (deleted && observation.itemTask() != null) {
                    localCaptureCountDataManager.unsubmittedObservationDeleted(observation.itemTask().getTaskId());
                }
                return deleted;
            }
        });
    }

    /**
     * Keeps an observation still being filled in, for example while a child task is captured.
     */
    public Subscription saveWipObservation(Object caller, final UploadWithLocalPhoto.Builder builder,
                                           Subscriber<UploadWithLocalPhoto> subscriber) {
        return background(subscriber, new Callable<UploadWithLocalPhoto>() {
            @Override
            public UploadWithLocalPhoto call() {
                // Marked incomplete: uploadAll sends only complete rows, so this one stays until
                // it is completed, for example by forceUpload with allData.
                UploadWithLocalPhoto upload = builder.setComplete(false).createUpload(application);
                localObservationDataManager.saveObservation(upload);
                return upload;
            }
        });
    }

    /**
     * Completes an observation where the worker is, keeps it for upload and starts the upload. The
     * location is required unless a place input says where it was made.
     */
    public Subscription saveObservation(Object caller, final UploadWithLocalPhoto.Builder builder,
                                        Subscriber<UploadWithLocalPhoto> subscriber, final boolean isPlaceInputPresent) {
        // One location at the lowest known quality is enough for an observation.
        LocationConditions conditions = new LocationConditions.Builder()
                .setMaxNumberOfUpdates(1)
                .setMinLocationMode(LocationMode.lowestKnownQuality())
                .build();
        Observable<LocationMeasurement> location = location(conditions, PremiseEvent.OBS_LOCATION_ACQUISITION).first();
        // With a place input, a failed location falls back to the last stored one, or null when
        // none is kept; without it, the error reaches the subscriber and nothing is saved.
        if (isPlaceInputPresent) {
            location = location.onErrorReturn(new Func1<Throwable, LocationMeasurement>() {
                @Override
                public LocationMeasurement call(Throwable throwable) {
                    return getLastObservedLocation().orNull();
                }
            });
        }
        // The saving runs on the background scheduler once the location arrives; the subscription
        // itself is made on the calling thread.
        return location.observeOn(backgroundScheduler)
                .map(new Func1<LocationMeasurement, UploadWithLocalPhoto>() {
                    @Override
                    public UploadWithLocalPhoto call(LocationMeasurement measurement) {
                        builder.setLocation(measurement).setComplete(true)
                                .setBatteryInfo(batteryDataManager.getBatteryInfo().toBlocking().first());
                        UploadWithLocalPhoto upload = builder.createUpload(application);
                        // Saved before the counts, the survey progress and the upload, since
                        // uploadAll reads the local store.
                        localObservationDataManager.saveObservation(upload);
                        if (upload.itemTask() != null) {
                            localCaptureCountDataManager.workItemNewlyObserved(upload.itemTask().getTaskId());
                        }
                        // When the check-in manager returns a builder for the survey, that survey
                        // observation is saved too.
                        Optional<UploadWithLocalPhoto.Builder> survey = checkinDataManager.workItemNewlyObserved(upload);
                        if (survey.isPresent()) {
                            localObservationDataManager.saveObservation(survey.get().createUpload(application));
                        }
                        uploadPendingObservations();
                        return upload;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void registerForPush() {
        BackgroundHelper.runIOInBackgroundThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs apart from the caller; a failure is logged and not passed on.
                    pushNotificationDataManager.registerIfNeeded(getAuthCookie());
                } catch (Throwable t) {
                    Timber.e(t, "Not registered for push messages");
                }
            }
        }, backgroundScheduler);
    }

    /**
     * Takes a push message; one about an observation or a top-up brings the worker's points and
     * transactions from the server.
     */
    public Subscription receivePushMessage(final Bundle message, Subscriber<Boolean> subscriber) {
        return background(subscriber, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // A message the push manager doesn't accept gives false and fetches nothing.
                if (!pushNotificationDataManager.read(message)) {
                    return false;
                }
                AuthCookie authCookie = getAuthCookie();
                // All three fetches pass force true, unlike the transaction fetch in
                // subscribeToTransactions.
                ledgerDataManager.fetchUpdatedPointCount(authCookie, true);
                ledgerDataManager.fetchUpdatedObservationSummaries(authCookie, true);
                transactionsDataManager.fetchTransactions(getLanguage(), getCountry(), authCookie, true);
                return true;
            }
        });
    }

    private void uploadPendingObservations() {
        BackgroundHelper.runIOInBackgroundThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Not forced, so without connectivity nothing is sent; any error is logged and
                    // the observations stay stored.
                    uploadAll(false);
                } catch (Throwable t) {
                    Timber.e(t, "Observations are kept for a later upload");
                }
            }
        }, backgroundScheduler);
    }

    /**
     * A forced upload: with allData the unfinished observations kept here are completed first and
     * go too, else only the complete ones go.
     */
    public Subscription forceUpload(final boolean allData, Subscriber<Boolean> subscriber) {
        return background(subscriber, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                if (allData) {
                    // Example: of three stored observations not uploaded, one incomplete, that
                    // one's uuid is completed in the store, so uploadAll can then send all three.
                    List<ObservationUuid> unfinished = new ArrayList<>();
                    for (UploadWithLocalPhoto upload : localObservationDataManager.getNotUploadedObservations()) {
                        if (!upload.complete()) {
                            unfinished.add(upload.uuid());
                        }
                    }
                    localObservationDataManager.completeObservations(unfinished);
                }
                // Forced, so uploadAll skips its connectivity check.
                return uploadAll(true);
            }
        });
    }

    /**
     * True when no upload reminder came within the delay; the reminder's time is kept then.
     */
    public synchronized boolean uploadReminderDue(long delay) {
        long now = System.currentTimeMillis();
        // Example: with a delay of 3600000 and the last reminder 600000 ms ago, false is returned
        // and the time is kept; after 3600000 ms or more, true is returned and now is stored.
        // Being synchronized, two callers can't both get true for one interval.
        if (now - lastUploadReminderTime.get(0L) < delay) {
            return false;
        }
        lastUploadReminderTime.set(now);
        return true;
    }

    public Subscription uploadObservations(final boolean force, Subscriber<Boolean> subscriber) {
        return background(subscriber, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return uploadAll(force);
            }
        });
    }

    /**
     * Uploads every complete observation kept here, its photo first to the signed URL the server
     * gives; without connectivity nothing is sent unless forced. True when all went.
     */
    private synchronized boolean uploadAll(boolean force) throws Exception {
        // Not forced and offline: nothing is read and false is returned.
        if (!force && !connectivityChecker.isConnected()) {
            return false;
        }
        AuthCookie authCookie = getAuthCookie();
        List<UploadWrapper> pending = new ArrayList<>();
        // Ids already recorded as uploaded are left out of the pending list.
        Set<Long> uploaded = uploadedObservationIds.get(Collections.<Long>emptySet());
        QueryResultIterable<UploadWrapper> stored = localObservationDataManager.getObservationIterable();
        // All rows are read and the iterable closed before the first network call, so the query
        // isn't held open during uploads.
        try {
            for (UploadWrapper wrapper : stored) {
                if (wrapper.uploadWithLocalPhoto.complete() && !uploaded.contains(wrapper.getId())) {
                    pending.add(wrapper);
                }
            }
        } finally {
            // Closing in finally releases the query's cursor even when reading a row throws.
            stored.close();
        }
        boolean all = true;
        for (UploadWrapper wrapper : pending) {
            UploadWithLocalPhoto upload = wrapper.uploadWithLocalPhoto;
            Double speed = null;
            WrappedUri photoUri = null;
            if (upload.localPhotoPath() != null) {
                // A new signed URL is fetched for each observation with a photo; observations
                // without a photo go with null speed and photo URI.
                SignedUrlResponse signedUrl = awsDataManager.fetchSignedUrl();
                try {
                    // The photo upload returns a speed, which is sent with the observation.
                    speed = uploadDataManager.uploadObservationPhotoToS3(upload.localPhotoPath(), upload.uuid(), signedUrl);
                } catch (InvalidFileException | EmptyFileException e) {
                    // A photo that is gone or empty can't be sent; the observation stays on the
                    // phone, where the worker sees it unsubmitted, and the others still go.
                    Timber.e(e, "Observation %s kept: its photo can't be uploaded", upload.uuid());
                    // The result becomes false, so the caller learns that not everything went.
                    all = false;
                    continue;
                }
                // The observation refers to its photo by the signed URL's URI string.
                photoUri = new WrappedUri(signedUrl.uriAsString);
            }
            // Any other exception, here or from the photo upload, ends the run, skips the cleanup
            // below and reaches the caller.
            localObservationDataManager.uploadObservationsAndMarkAsUploaded(upload, speed, photoUri, authCookie, wrapper.getId());
        }
        // Runs once after the loop, also when some photos could not be sent.
        localObservationDataManager.clearUploadedObservations();
        return all;
    }
}
