/*
 * Supplies DataManager instances to a Dagger 1 object graph by constructor injection. The Linker
 * calls attach, which looks up one Binding per constructor parameter by its string key. The graph
 * then reads getDependencies to learn which bindings to link and check. After that, get builds a
 * DataManager by calling get on each held binding and passing the results, by position, to the
 * constructor. The 44 binding fields are the only shared state: attach writes them, and
 * getDependencies and get only read them, so attach must run before either of the others.
 */
package com.cyterel.app.data;

import android.app.Application;

import com.cyterel.analytics.EventTracker;
import com.cyterel.app.data.util.ConnectivityChecker;
import com.cyterel.app.data.util.ImageCapturePropertiesUtil;
import com.cyterel.app.data.util.InaccurateClockUtil;
import com.cyterel.location.util.CountryCodeUtil;
import com.cyterel.preferences.core.LongLocalSetting;
import com.cyterel.preferences.core.SetLocalSetting;
import com.cyterel.preferences.experiment.ExperimentPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import rx.Scheduler;

/**
 * ConstructorInjector for {@link com.cyterel.app.data.DataManager}.
 */
public final class DataManager$$InjectAdapter extends Binding<DataManager> implements Provider<DataManager> {
  /**
   * One Binding per DataManager constructor parameter, declared in parameter order; each stays
   * null until attach fills it, and get reads it on every call to obtain that dependency.
   */
  private Binding<Application> application;
  /**
   * Raw Class binding told apart from any other Class binding only by its ForAuth qualifier, which
   * its key string in attach carries as a prefix.
   */
  private Binding<Class> authLoginClass;
  /**
   * Scheduler qualified by ForBackground, so a Scheduler bound without that qualifier does not
   * match this key.
   */
  private Binding<Scheduler> backgroundScheduler;
  private Binding<EventTracker> eventTracker;
  private Binding<ConfigDataManager> configDataManager;
  private Binding<PreferenceDataManager> preferenceDataManager;
  private Binding<AssignmentDataManager> assignmentDataManager;
  private Binding<PlaceDataManager> placeDataManager;
  private Binding<RedeemDataManager> redeemDataManager;
  private Binding<MyPlacesDataManager> myPlacesDataManager;
  private Binding<LocalObservationDataManager> localObservationDataManager;
  private Binding<SessionDataManager> sessionDataManager;
  private Binding<WorkerDataManager> workerDataManager;
  private Binding<LedgerDataManager> ledgerDataManager;
  private Binding<GoogleDataManager> googleDataManager;
  private Binding<FacebookSessionManager> facebookSessionManager;
  private Binding<GoogleSessionManager> googleSessionManager;
  private Binding<PushNotificationDataManager> pushNotificationDataManager;
  private Binding<TransactionsDataManager> transactionsDataManager;
  private Binding<AwsDataManager> awsDataManager;
  private Binding<FeedbackDataManager> feedbackDataManager;
  private Binding<UploadDataManager> uploadDataManager;
  private Binding<LocationDataManager> locationDataManager;
  private Binding<CountryCodeUtil> countryCodeUtil;
  private Binding<BatteryDataManager> batteryDataManager;
  private Binding<LocalCaptureCountDataManager> localCaptureCountDataManager;
  private Binding<PaypalDataManager> paypalDataManager;
  private Binding<NuxUrlsDataManager> nuxUrlsDataManager;
  private Binding<ProviderDataManager> providerDataManager;
  private Binding<CheckinDataManager> checkinDataManager;
  private Binding<ImpersonateUserDataManager> impersonateUserDataManager;
  private Binding<ConnectivityDataManager> connectivityDataManager;
  private Binding<AppUpgradeDataManager> appUpgradeDataManager;
  private Binding<ConnectivityChecker> connectivityChecker;
  private Binding<AuthActivityLauncher> authActivityLauncher;
  private Binding<StayInTouchDataManager> stayInTouchDataManager;
  private Binding<PhoneStateDataManager> phoneStateDataManager;
  private Binding<FaqDataManager> faqDataManager;
  private Binding<InaccurateClockUtil> inaccurateClockUtil;
  /**
   * OkHttpClient qualified by DataModuleOkHttpClient; an unqualified OkHttpClient binding does not
   * satisfy this key.
   */
  private Binding<OkHttpClient> httpClient;
  /**
   * Generic binding: the key in attach spells out the UploadedObservationList qualifier and
   * SetLocalSetting<java.lang.Long>, so the type argument is part of the lookup and a
   * SetLocalSetting of another element type does not match.
   */
  private Binding<SetLocalSetting<Long>> uploadedObservationIds;
  private Binding<ImageCapturePropertiesUtil> imageCapturePropertiesUtil;
  private Binding<ExperimentPreferences> experimentPreferences;
  /**
   * LongLocalSetting qualified by the LastUploadReminderTimePrefernece annotation; linking only
   * succeeds if the key uses that annotation name exactly as it is spelled there.
   */
  private Binding<LongLocalSetting> lastUploadReminderTime;

  public DataManager$$InjectAdapter() {
    // Passes the provide key, the members-injection key, true as the singleton flag so the graph
    // keeps the first DataManager and reuses it, and DataManager.class as the requirer that the
    // library names in linking errors.
    super("com.cyterel.app.data.DataManager", "members/com.cyterel.app.data.DataManager", true, DataManager.class);
  }

  /**
   * The unchecked casts are needed because requestBinding returns an untyped Binding; each cast
   * holds only while its key string names the same type as the field it is assigned to.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Each lookup names DataManager.class as the requirer and hands over this adapter's class
    // loader, which the Linker uses to find a binding for the requested key.
    application = (Binding<Application>) linker.requestBinding("android.app.Application", DataManager.class, getClass().getClassLoader());
    // Qualified keys take the form @annotation()/type, so the qualifier's package, its name and
    // the empty parentheses must all match the binding's own key character for character.
    authLoginClass = (Binding<Class>) linker.requestBinding("@com.cyterel.app.data.annotations.ForAuth()/java.lang.Class", DataManager.class, getClass().getClassLoader());
    backgroundScheduler = (Binding<Scheduler>) linker.requestBinding("@com.cyterel.app.data.annotations.ForBackground()/rx.Scheduler", DataManager.class, getClass().getClassLoader());
    eventTracker = (Binding<EventTracker>) linker.requestBinding("com.cyterel.analytics.EventTracker", DataManager.class, getClass().getClassLoader());
    configDataManager = (Binding<ConfigDataManager>) linker.requestBinding("com.cyterel.app.data.ConfigDataManager", DataManager.class, getClass().getClassLoader());
    preferenceDataManager = (Binding<PreferenceDataManager>) linker.requestBinding("com.cyterel.app.data.PreferenceDataManager", DataManager.class, getClass().getClassLoader());
    assignmentDataManager = (Binding<AssignmentDataManager>) linker.requestBinding("com.cyterel.app.data.AssignmentDataManager", DataManager.class, getClass().getClassLoader());
    placeDataManager = (Binding<PlaceDataManager>) linker.requestBinding("com.cyterel.app.data.PlaceDataManager", DataManager.class, getClass().getClassLoader());
    redeemDataManager = (Binding<RedeemDataManager>) linker.requestBinding("com.cyterel.app.data.RedeemDataManager", DataManager.class, getClass().getClassLoader());
    myPlacesDataManager = (Binding<MyPlacesDataManager>) linker.requestBinding("com.cyterel.app.data.MyPlacesDataManager", DataManager.class, getClass().getClassLoader());
    localObservationDataManager = (Binding<LocalObservationDataManager>) linker.requestBinding("com.cyterel.app.data.LocalObservationDataManager", DataManager.class, getClass().getClassLoader());
    sessionDataManager = (Binding<SessionDataManager>) linker.requestBinding("com.cyterel.app.data.SessionDataManager", DataManager.class, getClass().getClassLoader());
    workerDataManager = (Binding<WorkerDataManager>) linker.requestBinding("com.cyterel.app.data.WorkerDataManager", DataManager.class, getClass().getClassLoader());
    ledgerDataManager = (Binding<LedgerDataManager>) linker.requestBinding("com.cyterel.app.data.LedgerDataManager", DataManager.class, getClass().getClassLoader());
    googleDataManager = (Binding<GoogleDataManager>) linker.requestBinding("com.cyterel.app.data.GoogleDataManager", DataManager.class, getClass().getClassLoader());
    // This key matches the provide key of FacebookSessionManager's adapter, whose singleton flag
    // is false, so every get on this binding constructs a new FacebookSessionManager.
    facebookSessionManager = (Binding<FacebookSessionManager>) linker.requestBinding("com.cyterel.app.data.FacebookSessionManager", DataManager.class, getClass().getClassLoader());
    googleSessionManager = (Binding<GoogleSessionManager>) linker.requestBinding("com.cyterel.app.data.GoogleSessionManager", DataManager.class, getClass().getClassLoader());
    pushNotificationDataManager = (Binding<PushNotificationDataManager>) linker.requestBinding("com.cyterel.app.data.PushNotificationDataManager", DataManager.class, getClass().getClassLoader());
    transactionsDataManager = (Binding<TransactionsDataManager>) linker.requestBinding("com.cyterel.app.data.TransactionsDataManager", DataManager.class, getClass().getClassLoader());
    awsDataManager = (Binding<AwsDataManager>) linker.requestBinding("com.cyterel.app.data.AwsDataManager", DataManager.class, getClass().getClassLoader());
    // The key names the concrete FeedbackDataManager class, so it matches that class's own provide
    // key and not FeedbackDataManagerIface.
    feedbackDataManager = (Binding<FeedbackDataManager>) linker.requestBinding("com.cyterel.app.data.FeedbackDataManager", DataManager.class, getClass().getClassLoader());
    uploadDataManager = (Binding<UploadDataManager>) linker.requestBinding("com.cyterel.app.data.UploadDataManager", DataManager.class, getClass().getClassLoader());
    locationDataManager = (Binding<LocationDataManager>) linker.requestBinding("com.cyterel.app.data.LocationDataManager", DataManager.class, getClass().getClassLoader());
    countryCodeUtil = (Binding<CountryCodeUtil>) linker.requestBinding("com.cyterel.location.util.CountryCodeUtil", DataManager.class, getClass().getClassLoader());
    batteryDataManager = (Binding<BatteryDataManager>) linker.requestBinding("com.cyterel.app.data.BatteryDataManager", DataManager.class, getClass().getClassLoader());
    localCaptureCountDataManager = (Binding<LocalCaptureCountDataManager>) linker.requestBinding("com.cyterel.app.data.LocalCaptureCountDataManager", DataManager.class, getClass().getClassLoader());
    paypalDataManager = (Binding<PaypalDataManager>) linker.requestBinding("com.cyterel.app.data.PaypalDataManager", DataManager.class, getClass().getClassLoader());
    nuxUrlsDataManager = (Binding<NuxUrlsDataManager>) linker.requestBinding("com.cyterel.app.data.NuxUrlsDataManager", DataManager.class, getClass().getClassLoader());
    providerDataManager = (Binding<ProviderDataManager>) linker.requestBinding("com.cyterel.app.data.ProviderDataManager", DataManager.class, getClass().getClassLoader());
    checkinDataManager = (Binding<CheckinDataManager>) linker.requestBinding("com.cyterel.app.data.CheckinDataManager", DataManager.class, getClass().getClassLoader());
    impersonateUserDataManager = (Binding<ImpersonateUserDataManager>) linker.requestBinding("com.cyterel.app.data.ImpersonateUserDataManager", DataManager.class, getClass().getClassLoader());
    connectivityDataManager = (Binding<ConnectivityDataManager>) linker.requestBinding("com.cyterel.app.data.ConnectivityDataManager", DataManager.class, getClass().getClassLoader());
    appUpgradeDataManager = (Binding<AppUpgradeDataManager>) linker.requestBinding("com.cyterel.app.data.AppUpgradeDataManager", DataManager.class, getClass().getClassLoader());
    connectivityChecker = (Binding<ConnectivityChecker>) linker.requestBinding("com.cyterel.app.data.util.ConnectivityChecker", DataManager.class, getClass().getClassLoader());
    authActivityLauncher = (Binding<AuthActivityLauncher>) linker.requestBinding("com.cyterel.app.data.AuthActivityLauncher", DataManager.class, getClass().getClassLoader());
    stayInTouchDataManager = (Binding<StayInTouchDataManager>) linker.requestBinding("com.cyterel.app.data.StayInTouchDataManager", DataManager.class, getClass().getClassLoader());
    phoneStateDataManager = (Binding<PhoneStateDataManager>) linker.requestBinding("com.cyterel.app.data.PhoneStateDataManager", DataManager.class, getClass().getClassLoader());
    // Same string that FaqDataManager's adapter passes as its provide key; that shared string is
    // what ties the two adapters together in the graph.
    faqDataManager = (Binding<FaqDataManager>) linker.requestBinding("com.cyterel.app.data.FaqDataManager", DataManager.class, getClass().getClassLoader());
    inaccurateClockUtil = (Binding<InaccurateClockUtil>) linker.requestBinding("com.cyterel.app.data.util.InaccurateClockUtil", DataManager.class, getClass().getClassLoader());
    httpClient = (Binding<OkHttpClient>) linker.requestBinding("@com.cyterel.app.data.annotations.DataModuleOkHttpClient()/okhttp3.OkHttpClient", DataManager.class, getClass().getClassLoader());
    // The type argument inside the key is written fully qualified, as java.lang.Long.
    uploadedObservationIds = (Binding<SetLocalSetting<Long>>) linker.requestBinding("@com.cyterel.preferences.UploadedObservationList()/com.cyterel.preferences.core.SetLocalSetting<java.lang.Long>", DataManager.class, getClass().getClassLoader());
    imageCapturePropertiesUtil = (Binding<ImageCapturePropertiesUtil>) linker.requestBinding("com.cyterel.app.data.util.ImageCapturePropertiesUtil", DataManager.class, getClass().getClassLoader());
    experimentPreferences = (Binding<ExperimentPreferences>) linker.requestBinding("com.cyterel.preferences.experiment.ExperimentPreferences", DataManager.class, getClass().getClassLoader());
    lastUploadReminderTime = (Binding<LongLocalSetting>) linker.requestBinding("@com.cyterel.preferences.core.LastUploadReminderTimePrefernece()/com.cyterel.preferences.core.LongLocalSetting", DataManager.class, getClass().getClassLoader());
  }

  /**
   * Adds all 44 bindings to getBindings so the graph links and checks each of them as a dependency
   * of DataManager; injectMembersBindings is left untouched because this adapter injects no
   * fields.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Each binding added here becomes a dependency the graph resolves for DataManager; a field set
    // in attach but not added here would not be checked as one.
    getBindings.add(application);
    getBindings.add(authLoginClass);
    getBindings.add(backgroundScheduler);
    getBindings.add(eventTracker);
    getBindings.add(configDataManager);
    getBindings.add(preferenceDataManager);
    getBindings.add(assignmentDataManager);
    getBindings.add(placeDataManager);
    getBindings.add(redeemDataManager);
    getBindings.add(myPlacesDataManager);
    getBindings.add(localObservationDataManager);
    getBindings.add(sessionDataManager);
    getBindings.add(workerDataManager);
    getBindings.add(ledgerDataManager);
    getBindings.add(googleDataManager);
    getBindings.add(facebookSessionManager);
    getBindings.add(googleSessionManager);
    getBindings.add(pushNotificationDataManager);
    getBindings.add(transactionsDataManager);
    getBindings.add(awsDataManager);
    getBindings.add(feedbackDataManager);
    getBindings.add(uploadDataManager);
    getBindings.add(locationDataManager);
    getBindings.add(countryCodeUtil);
    getBindings.add(batteryDataManager);
    getBindings.add(localCaptureCountDataManager);
    getBindings.add(paypalDataManager);
    getBindings.add(nuxUrlsDataManager);
    getBindings.add(providerDataManager);
    getBindings.add(checkinDataManager);
    getBindings.add(impersonateUserDataManager);
    getBindings.add(connectivityDataManager);
    getBindings.add(appUpgradeDataManager);
    getBindings.add(connectivityChecker);
    getBindings.add(authActivityLauncher);
    getBindings.add(stayInTouchDataManager);
    getBindings.add(phoneStateDataManager);
    getBindings.add(faqDataManager);
    getBindings.add(inaccurateClockUtil);
    getBindings.add(httpClient);
    getBindings.add(uploadedObservationIds);
    getBindings.add(imageCapturePropertiesUtil);
    getBindings.add(experimentPreferences);
    getBindings.add(lastUploadReminderTime);
  }

  /**
   * Called by the graph whenever a DataManager is needed; because the binding is marked singleton,
   * the library caches the first result, so this normally builds one instance per graph.
   */
  @Override public DataManager get() {
    // Arguments are positional and must follow DataManager's constructor parameter list exactly.
    // Each inner get can build its dependency on demand: for example, when its key resolves to
    // FaqDataManager's adapter, faqDataManager.get() first gets ConnectivityChecker and
    // PremiseService and then calls the FaqDataManager constructor.
    DataManager result = new DataManager(application.get(), authLoginClass.get(), backgroundScheduler.get(), eventTracker.get(), configDataManager.get(), preferenceDataManager.get(), assignmentDataManager.get(), placeDataManager.get(), redeemDataManager.get(), myPlacesDataManager.get(), localObservationDataManager.get(), sessionDataManager.get(), workerDataManager.get(), ledgerDataManager.get(), googleDataManager.get(), facebookSessionManager.get(), googleSessionManager.get(), pushNotificationDataManager.get(), transactionsDataManager.get(), awsDataManager.get(), feedbackDataManager.get(), uploadDataManager.get(), locationDataManager.get(), countryCodeUtil.get(), batteryDataManager.get(), localCaptureCountDataManager.get(), paypalDataManager.get(), nuxUrlsDataManager.get(), providerDataManager.get(), checkinDataManager.get(), impersonateUserDataManager.get(), connectivityDataManager.get(), appUpgradeDataManager.get(), connectivityChecker.get(), authActivityLauncher.get(), stayInTouchDataManager.get(), phoneStateDataManager.get(), faqDataManager.get(), inaccurateClockUtil.get(), httpClient.get(), uploadedObservationIds.get(), imageCapturePropertiesUtil.get(), experimentPreferences.get(), lastUploadReminderTime.get());
    return result;
  }

}
