// Stand-in for Amplitude's Identify (a service that can't be reached here): it collects the
// "$set" and "$setOnce" user property operations that the client is handed.
package com.amplitude.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Identify {

    private final JSONObject userPropertiesOperations = new JSONObject();

    public Identify set(String property, Object value) {
        return add("$set", property, value);
    }

    public Identify setOnce(String property, Object value) {
        return add("$setOnce", property, value);
    }

    public JSONObject getUserPropertiesOperations() {
        return userPropertiesOperations;
    }

    private Identify add(String operation, String property, Object value) {
        try {
            JSONObject properties = userPropertiesOperations.optJSONObject(operation);
            if (properties == null) {
                properties = new JSONObject();
                userPropertiesOperations.put(operation, properties);
            }
            // A property reused across operations isn't skipped, unlike Amplitude's Identify.
            properties.put(property, value instanceof Object[] ? new org.json.JSONArray(java.util.Arrays.asList((Object[]) value)) : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }
}
