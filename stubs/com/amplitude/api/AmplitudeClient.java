// Stand-in for Amplitude's Android client (a service that can't be reached here): it keeps the
// user, the identify operations and the events it is given in memory, and sends nothing.
package com.amplitude.api;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AmplitudeClient {

    private final List<String> loggedEvents = new ArrayList<>();
    private String userId;
    private boolean trackingSessionEvents;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void identify(Identify identify) {
        loggedEvents.add("$identify " + identify.getUserPropertiesOperations());
    }

    public void logEvent(String eventType) {
        logEvent(eventType, null);
    }

    /**
     * Events are only kept in memory; Amplitude's client uploads them.
     */
    public void logEvent(String eventType, JSONObject eventProperties) {
        loggedEvents.add(eventProperties == null ? eventType : eventType + " " + eventProperties);
    }

    public AmplitudeClient trackSessionEvents(boolean trackingSessionEvents) {
        this.trackingSessionEvents = trackingSessionEvents;
        return this;
    }
}
