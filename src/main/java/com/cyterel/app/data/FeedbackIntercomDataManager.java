/*
 * Connects the signed-in worker to the Intercom messaging SDK and exposes its screens through
 * FeedbackDataManagerIface. setupSessionData registers the user by username and optional email,
 * then sends the city, country, display name, creation time in seconds and one flag per targeting
 * label as custom attributes. The bubble, composer and conversation-list calls go straight to the
 * Intercom client singleton, and both open calls record an analytics event first. clearData hides
 * the bubble and resets the client, so setupSessionData has to run again before a user is
 * identified.
 */
package com.cyterel.app.data;

import android.annotation.TargetApi;
import android.app.Application;
import android.os.Build.VERSION_CODES;

import com.cyterel.analytics.EventTracker;
import com.cyterel.analytics.PremiseEvent;
import com.cyterel.app.data.annotations.AppLogoRes;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.City;
import com.cyterel.model.Country;
import com.cyterel.model.WorkerEmail;
import com.cyterel.model.WorkerProfile;
import com.cyterel.preferences.GcmToken;
import com.cyterel.preferences.core.StringLocalSetting;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.identity.Registration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

@TargetApi(VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
public class FeedbackIntercomDataManager implements FeedbackDataManagerIface {

    private final Application application;
    private final EventTracker eventTracker;
    private final StringLocalSetting gcmTokenSetting;
    private final int appLogoRes;

    /**
     * Keys of the custom attribute map sent by updateUser; the targeting prefix is joined with
     * each label to make one key per label.
     */
    private static final String NAME = "name";
    private static final String PREMISE_TARGETING_LABEL_PREFIX = "premise_targeting_label_";
    private static final String PREMISE_CTIME = "premise_ctime_at";
    private static final String PREMISE_CITY = "premise_city";
    private static final String PREMISE_COUNTRY = "premise_country";

    @Inject
    public FeedbackIntercomDataManager(Application application,
                                       EventTracker eventTracker,
                                       @GcmToken StringLocalSetting gcmTokenSetting,
                                       @AppLogoRes int appLogoRes) {

        this.application = application;
        this.eventTracker = eventTracker;
        this.gcmTokenSetting = gcmTokenSetting;
        this.appLogoRes = appLogoRes;
    }

    @Override
    public void setupSessionData(WorkerProfile workerProfile) {
        Timber.d("Initializing Intercom identified user..");

        Registration registration = new Registration();

        registration = registration.withUserId(workerProfile.username().toString());

        WorkerEmail email = workerProfile.email();

        // Email is optional; without it the user is registered by user id alone.
        if (email != null) {
            registration = registration.withEmail(email.toString());
        }

        Optional<City> cityOptional = Optional.fromNullable(workerProfile.cityFull());
        Optional<Country> countryOptional = Optional.fromNullable(workerProfile.countryFull());
        Optional<String> nameOptional = Optional.fromNullable(workerProfile.displayName());

        // A missing city, country or name is sent as an empty string rather than left out, so all
        // three keys are always in the map.
        String cityToLog = cityOptional.isPresent() ? cityOptional.get().name() : "";
        String countryToLog = countryOptional.isPresent() ? countryOptional.get().name() : "";
        String nameToLog = nameOptional.isPresent() ? nameOptional.get() : "";

        Map<String, Object> userAttrs = new HashMap();
        userAttrs.put(PREMISE_CITY, cityToLog);
        userAttrs.put(PREMISE_COUNTRY, countryToLog);
        userAttrs.put(NAME, nameToLog);

        // Milliseconds become whole seconds by long division, e.g. 1234567 ms gives 1234; a null
        // time leaves the key out entirely.
        Long ctimeMs = workerProfile.ctimeMs();
        if (ctimeMs != null) {
            userAttrs.put(PREMISE_CTIME, ctimeMs / 1000);
        }

        // Each label becomes its own key with value true, e.g. "beta" gives
        // "premise_targeting_label_beta" → true; duplicate labels collapse into one key, and
        // labels not in the list are not set to false.
        List<String> targetLabels = workerProfile.targetingLabels();
        if (targetLabels != null) {
            for (String targetingLabel : targetLabels) {
                userAttrs.put(PREMISE_TARGETING_LABEL_PREFIX + targetingLabel, true);
            }
        }

        // The user is registered first and the attribute map is sent after it.
        Intercom.client().registerIdentifiedUser(registration);
        Intercom.client().updateUser(userAttrs);
    }

    @Override
    public void setBubbleVisibility(boolean visible) {
        // Hiding uses GONE, so the launcher takes no space rather than only becoming invisible.
        if (visible) {
            Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE);
        } else {
            Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE);
        }
    }

    @Override
    public void openMessageComposer() {
        Timber.d("Opening Intercom feedback..");

        // The event is tracked before the composer opens, so it is recorded even if the screen
        // never appears.
        eventTracker.trackEvent(PremiseEvent.FEEDBACK_INTERCOM_NEW_CONVO.getEventName());

        Intercom.client().displayMessageComposer();
    }

    @Override
    public void openConversationList() {
        Timber.d("Opening Intercom feedback..");

        eventTracker.trackEvent(PremiseEvent.FEEDBACK_INTERCOM_VIEW_CONVO_LIST.getEventName());

        Intercom.client().displayConversationsList();
    }

    @Override
    public void clearData() {
        // The bubble is hidden before the reset, so no launcher is left showing once the user is
        // cleared.
        setBubbleVisibility(false);
        Intercom.client().reset();
    }
}
