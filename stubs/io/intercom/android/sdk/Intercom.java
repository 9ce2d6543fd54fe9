// Stand-in for Intercom (a messaging service that can't be reached here): it keeps the registered
// user, their attributes and the launcher's visibility; the composer and list open nothing.
package io.intercom.android.sdk;

import io.intercom.android.sdk.identity.Registration;

import java.util.HashMap;
import java.util.Map;

public class Intercom {

    public enum Visibility { VISIBLE, GONE }

    private static final Intercom CLIENT = new Intercom();

    private Registration registration;
    private final Map<String, Object> userAttributes = new HashMap<>();
    private Visibility launcherVisibility = Visibility.GONE;

    public static Intercom client() {
        return CLIENT;
    }

    public synchronized void registerIdentifiedUser(Registration registration) {
        this.registration = registration;
    }

    public synchronized void updateUser(Map<String, ?> attributes) {
        userAttributes.putAll(attributes);
    }

    public synchronized void setLauncherVisibility(Visibility visibility) {
        launcherVisibility = visibility;
    }

    /**
     * In this stub, this and the list below open no screen.
     */
    public void displayMessageComposer() {
    }

    public void displayConversationsList() {
    }

    public synchronized void reset() {
        registration = null;
        userAttributes.clear();
    }
}
