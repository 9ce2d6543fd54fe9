/*
 * Sends user identity, properties and named events from the app to Crashlytics, Google Analytics
 * (through the tracker that GoogleAnalyticsWrapper holds) and Amplitude. The constructor calls
 * initialize, which starts Fabric with Crashlytics if it is not yet running and turns on Amplitude
 * session events, before any other method runs. associateWorkerProfile pushes a profile to all
 * three services, and the setUser methods add single Amplitude user properties later. Most public
 * methods check the static trackingEnabled flag first, so disable stops them process-wide. The
 * inner Event builder collects dimensions and hands them to trackEventWithDimension.
 */
package com.cyterel.analytics;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Identify;
import com.crashlytics.android.Crashlytics;
import com.facebook.device.yearclass.YearClass;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.City;
import com.cyterel.model.Country;
import com.cyterel.model.PhoneNumber;
import com.cyterel.model.WorkerProfile;
import com.cyterel.model.util.WrappedString;

import io.fabric.sdk.android.Fabric;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

@Singleton
public class EventTracker {

    /**
     * Holds the application context rather than the Application, and is used for YearClass and
     * PackageManager lookups.
     */
    private final Context context;
    private final GoogleAnalyticsWrapper googleAnalyticsWrapper;
    private final AmplitudeClient amplitudeClient;

    /**
     * Static, so the one flag is shared by every EventTracker instance; it starts true, and each
     * gated method reads it at call time.
     */
    private static boolean trackingEnabled = true;

    /**
     * Keys for Amplitude user properties set through Identify.
     */
    private static final String AMP_FIRST_NAME = "first_name";
    private static final String AMP_LAST_NAME = "last_name";
    private static final String AMP_EMAIL = "email";
    private static final String AMP_GOOGLE_PLAY_VERSION = "google_play_version";
    private static final String AMP_DEVICE_YEAR_CLASS = "device_year_class";
    private static final String AMP_PHONE_NUMBER = "phone";
    private static final String AMP_CAMPAIGN_IDS = "campaign_ids";
    private static final String AMP_HAS_LOCATION_SERVICES = "location_services";
    private static final String AMP_ACCOUNT = "account";

    // Prepended to each targeting label to form its amplitude property name
    private static final String PREMISE_TARGETING_LABEL_PREFIX = "premise_targeting_label_";

    /**
     * Keys for Amplitude user properties that associateWorkerProfile sets alongside the AMP_ ones.
     */
    private static final String PREMISE_CTIME = "premise_ctime_at";
    private static final String PREMISE_CITY = "premise_city";
    private static final String PREMISE_COUNTRY = "premise_country";

    /**
     * Keys set on the Google Analytics tracker; "&uid" is the Google Analytics user ID parameter,
     * while the others are plain string keys.
     */
    private static final String GA_FIRST_NAME = "first_name";
    private static final String GA_LAST_NAME = "last_name";
    private static final String GA_EMAIL = "email";
    private static final String GA_USER_NAME = "user_name";
    private static final String GA_UID = "&uid";

    /**
     * Crashlytics custom keys for the profile's city and country names.
     */
    private static final String CRASHLYTICS_CITY = "city";
    private static final String CRASHLYTICS_COUNTRY = "country";

    @Inject
    public EventTracker(Application app,
                        GoogleAnalyticsWrapper googleAnalyticsWrapper,
                        AmplitudeClient amplitudeClient) {
        this.googleAnalyticsWrapper = googleAnalyticsWrapper;
        this.amplitudeClient = amplitudeClient;
        this.context = app.getApplicationContext();

        // Runs last in the constructor, so Crashlytics and Amplitude session tracking are set up
        // before any caller can track through this instance.
        initialize(app);
    }

    public void associateWorkerProfile(WorkerProfile p) {
        if (trackingEnabled) {
            // Computed before the gated calls below and later stored as the Amplitude
            // device_year_class property.
            int deviceYearClass = YearClass.get(context);
            Optional<Integer> googlePlayVersionMaybe = getGooglePlayVersion();

            Crashlytics.setUserIdentifier(p.username().toString());
            Crashlytics.setUserName(p.displayName());
            if (p.email() != null) {
                Crashlytics.setUserEmail(p.email().toString());
            }

            Optional<City> cityMaybe = Optional.fromNullable(p.cityFull());
            Optional<Country> countryMaybe = Optional.fromNullable(p.countryFull());

            // A missing city or country becomes an empty string, so Crashlytics and Amplitude
            // still receive the key with "" instead of skipping it.
            String city = cityMaybe.isPresent() ? cityMaybe.get().name() : "";
            String country = countryMaybe.isPresent() ? countryMaybe.get().name() : "";

            Crashlytics.setString(CRASHLYTICS_CITY, city);
            Crashlytics.setString(CRASHLYTICS_COUNTRY, country);

            // Runs on every association, but it uses setOnce, so only the first sign-up date
            // reaches Amplitude.
            trackSignUpEvent();

            Tracker tracker = getGoogleAnalyticsTracker();
            // The username is sent both as the GA user ID and as the user_name field.
            tracker.set(GA_UID, p.username().toString());
            tracker.set(GA_USER_NAME, p.username().toString());
            tracker.set(GA_FIRST_NAME, p.firstName());
            tracker.set(GA_LAST_NAME, p.lastName());
            if (p.email() != null) {
                tracker.set(GA_EMAIL, p.email().toString());
            }

            // Start GA Session.
            tracker.send(new HitBuilders.AppViewBuilder().setNewSession().build());

            // Sets the user ID before the identify call at the end, so the properties gathered
            // below are attributed to this user.
            amplitudeClient.setUserId(p.username().toString());

            Identify identify = new Identify();

            identify.set(AMP_FIRST_NAME, p.firstName());
            identify.set(AMP_LAST_NAME, p.lastName());
            identify.set(AMP_EMAIL, WrappedString.toStringOrDefaultValue(p.email(), "NO EMAIL"));
            identify.set(PREMISE_CITY, city);
            identify.set(PREMISE_COUNTRY, country);
            identify.set(AMP_DEVICE_YEAR_CLASS, deviceYearClass);
            // The version is absent when the Google Play services package is not installed, and
            // the property is then left out.
            if (googlePlayVersionMaybe.isPresent()) {
                identify.set(AMP_GOOGLE_PLAY_VERSION, googlePlayVersionMaybe.get().intValue());
            }

            // The creation time in milliseconds becomes a UTC day, so ctimeMs 86400000 becomes day
            // two after the epoch in "yyyy-MM-dd" form. A formatting failure is only logged, and
            // the identify still goes out without this property.
            Long ctimeMs = p.ctimeMs();
            if (null != ctimeMs) {
                try {
                    Date date = new Date(ctimeMs);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    // Uses UTC so the stored day does not depend on the device's time zone.
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String formattedDate = sdf.format(date);

                    identify.set(PREMISE_CTIME, formattedDate);
                } catch (Exception e) {
                    Timber.e(e, "Bad ctime formatting");
                }
            }
            else {
                Timber.w("Null ctime");
            }

            // Each label becomes its own boolean property, so "beta" sets
            // premise_targeting_label_beta = true. Labels no longer in the list are not cleared by
            // this call.
            List<String> labels = p.targetingLabels();
            if (null != labels) {
                for (String label : labels) {
                    identify.set(PREMISE_TARGETING_LABEL_PREFIX + label, true);
                }
            }

            // One identify call carries all of the profile properties together.
            amplitudeClient.identify(identify);
        }
    }

    /**
     * Reads the versionCode of the "com.google.android.gms" package, and returns absent after
     * logging when that package is not found.
     */
    private Optional<Integer> getGooglePlayVersion() {
        try {
            PackageManager pkManager = context.getPackageManager();
            PackageInfo pkInfo = pkManager.getPackageInfo("com.google.android.gms", 0);
            int googlePlayVersion = pkInfo.versionCode;
            return Optional.of(googlePlayVersion);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e.toString());
            return Optional.absent();
        }
    }

    /**
     * Records the enabled experiment keys: Crashlytics gets them joined by commas, so ["a","b"]
     * becomes "a,b", and Amplitude gets a JSON array. An empty list gives "" and [].
     */
    public void associateExperimentKeys(List<String> enabledExperiments){
        if(trackingEnabled) {
            Identify identify = new Identify();
            StringBuffer buf = new StringBuffer();
            for (String experimentKey : enabledExperiments) {
                // Adds a comma only before the second and later keys, so the joined string never
                // has a leading or trailing comma.
                if (buf.length() != 0) {
                    buf.append(',');
                }
                buf.append(experimentKey);
            }
            String experimentList = buf.toString();
            Crashlytics.setString("experiments", experimentList);

            JSONArray enabledExperimentsJson = new JSONArray(enabledExperiments);
            identify.set("experiments", enabledExperimentsJson);

            amplitudeClient.identify(identify);
        }
    }

    public void setUserPhone(PhoneNumber phoneNumber) {
        if (trackingEnabled) {
            Identify identify = new Identify().set(AMP_PHONE_NUMBER, phoneNumber.toString());
            amplitudeClient.identify(identify);
            Timber.d("Saving phone number in Amplitude %s", phoneNumber.toString());
        }
    }

    public void setUserCampaigns(Set<String> activeCampaignIds) {
        if (trackingEnabled) {
            // The set is copied to a String array, so Amplitude receives the IDs in the set's
            // iteration order.
            Identify identify = new Identify().set(AMP_CAMPAIGN_IDS, activeCampaignIds.toArray(new String[activeCampaignIds.size()]));
            amplitudeClient.identify(identify);
            Timber.d("Setting campaigns in Amplitude %s", activeCampaignIds.toString());
        }
    }

    public void setUserHasLocationServices(Boolean hasLocationServices) {
        if (trackingEnabled) {
            // The value is stored as the string "true" or "false"; hasLocationServices must be
            // non-null because toString is called on it.
            Identify identify = new Identify().set(AMP_HAS_LOCATION_SERVICES, hasLocationServices.toString());
            amplitudeClient.identify(identify);
            Timber.d("Setting user has location services in Amplitude %s", hasLocationServices.toString());
        }
    }

    public void setUserAccount(String account) {
        if (trackingEnabled) {
            Identify identify = new Identify().set(AMP_ACCOUNT, account);
            amplitudeClient.identify(identify);
            Timber.d("Setting user account in Amplitude %s", account);
        }
    }

    /**
     * Flips the shared static flag for all instances. log and logHandledException are not gated
     * and still reach Crashlytics.
     */
    public void disable() {
        trackingEnabled = false;
        Timber.d("Disable GA, and Amplitude tracking");
    }

    public void enable() {
        trackingEnabled = true;
        Timber.d("Enable GA, and Amplitude tracking");
    }

    /**
     * Sends the same name to Google Analytics, as both category and action, and to Amplitude. The
     * helpers check the flag again, so a disable between the two calls stops the second.
     */
    public synchronized void trackEvent(String eventName) {
        if (trackingEnabled) {
            trackGoogleAnalyticsEvent(eventName);
            trackAmplitudeEvent(eventName);
        }
    }

    private void trackGoogleAnalyticsEvent(String eventName) {
        if (trackingEnabled) {
            getGoogleAnalyticsTracker()
                    .send(new HitBuilders.EventBuilder()
                            .setCategory(eventName)
                            .setAction(eventName)
                            .build());
            Timber.d("Tracking Google Analytics event %s", eventName);
        }
    }

    private void trackAmplitudeEvent(String eventName) {
        if (trackingEnabled) {
            amplitudeClient.logEvent(eventName);
            Timber.d("Tracking Amplitude event %s", eventName);
        }
    }

    /**
     * Tracks event with additional properties via Amplitude.
     * Tracks event with additional dimensions via Google Analytics
     */
    public synchronized void trackEventWithDimension(String eventName, CustomDimension... dimensions) {
        // Sends a single Google Analytics event that carries only the dimensions that have a known
        // index. Every dimension, indexed or not, then becomes an Amplitude event property.
        if (trackingEnabled) {
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                    .setCategory(eventName)
                    .setAction(eventName);
            // Custom dimensions are set on the event builder.
            for (CustomDimension cd : dimensions) {
                // Do not set Google Analytics custom dimension if it has no known index
                if (cd.getIndex().index != CustomDimensionIndex.UNKNOWN_GA_INDEX.index) {
                    eventBuilder.setCustomDimension(cd.getIndex().index, cd.getValue());
                }
            }
            getGoogleAnalyticsTracker().send(eventBuilder.build());
            Timber.d("Google Analytics sending event with custom dimensions %s", eventName);
            // Amplitude does not use dimensions but properties
            // transforms Custom dimensions into their equivalent amplitude properties
            JSONObject eventProperties = new JSONObject();
            for (CustomDimension cd : dimensions) {
                try {
                    // Keyed by the dimension type's string; if two dimensions share a type, put
                    // replaces the value, so the later one wins.
                    eventProperties.put(cd.getType().type, cd.getValue());
                } catch (JSONException e) {
                    // A failed put goes to Crashlytics and is skipped, and the remaining
                    // dimensions are still added.
                    logHandledException(e);
                }
            }
            amplitudeClient.logEvent(eventName, eventProperties);
            Timber.d("Amplitude sending event with custom dimensions %s properties %s", eventName, eventProperties.toString());
        }
    }

    private Tracker getGoogleAnalyticsTracker() {
        return googleAnalyticsWrapper.getGoogleAnalyticsTracker();
    }

    private void initialize(Application application) {
        // Crashlytics init
        if (!Fabric.isInitialized()) {
            Fabric.with(application, new Crashlytics());
        }

        amplitudeClient.trackSessionEvents(true);
    }

    /**
     * Not gated by trackingEnabled, so exceptions are reported even while tracking is disabled.
     */
    public void logHandledException(Throwable ex) {
        Crashlytics.logException(ex);
    }

    public void log(String message) {
        Crashlytics.log(message);
    }

    /**
     * Track date of sign up event for our users
     */
    private void trackSignUpEvent() {
        // Formats with the device's default time zone, unlike the UTC creation day in
        // associateWorkerProfile.
        if (trackingEnabled) {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            String signUpDate = df.format(new Date());

            // setOnce is ignored if the property already has a value,
            // so only the first call takes effect.
            Identify identify = new Identify()
                    .setOnce(CustomDimensionType.ACCOUNT_CREATE_TIME.type, signUpDate);

            amplitudeClient.identify(identify);
        }
    }

    public Event event(String eventName) {
        return new Event(eventName);
    }

    public Event event(PremiseEvent props) {
        return new Event(props);
    }

    /**
     * Inner, non-static builder, so track() routes through the enclosing EventTracker and its
     * flag.
     */
    public class Event {
        private final String eventName;
        private final List<CustomDimension> dimensions;

        public Event(String eventName) {
            this.eventName = eventName;
            this.dimensions = new ArrayList<>();
        }

        /**
         * Takes only the event name from the enum and starts with no dimensions.
         */
        public Event(PremiseEvent props) {
            this.eventName = props.getEventName();
            this.dimensions = new ArrayList<>();
        }

        /**
         * Returns this so calls can be chained; because of the unknown index, the value is sent
         * only as an Amplitude property.
         */
        public Event withDimension(CustomDimensionType type, String value) {
            CustomDimension newDimension = new CustomDimension(
                    CustomDimensionIndex.UNKNOWN_GA_INDEX,
                    type, value);
            dimensions.add(newDimension);
            return this;
        }

        /**
         * Appends in the given order and keeps duplicates; for Amplitude the last one with the
         * same type wins.
         */
        public Event withDimensions(CustomDimension... dimensions) {
            for (CustomDimension dimension : dimensions) {
                this.dimensions.add(dimension);
            }
            return this;
        }

        /**
         * The dimension list is not cleared, so calling track again resends the same event with
         * the same dimensions.
         */
        public void track() {
            EventTracker.this.trackEventWithDimension(eventName,
                    dimensions.toArray(new CustomDimension[dimensions.size()]));
        }
    }
}
