/*
 * Stores a map in SharedPreferences by serializing each key and each value to its own JSON string.
 * The resulting string-to-string map is then serialized again into one preference string. Reading
 * parses the outer map, then decodes every key with keyClazz and every value with valueClazz into
 * a new HashMap, so entry order is not kept. Read errors give null, and write errors are logged.
 */
package com.cyterel.preferences.core;

import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.MapType;
import com.cyterel.model.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class MapLocalSetting<K, V> extends AbstractLocalSetting<Map<K, V>> {

    private final ObjectMapper objectMapper;
    /**
     * Keys are JSON-encoded too, so the key type must be one the ObjectMapper can write and read
     * back.
     */
    private final Class<K> keyClazz;
    private final Class<V> valueClazz;

    public MapLocalSetting(SharedPreferences preferences, String key, ObjectMapper objectMapper, Class<K> keyClazz, Class<V> valueClazz) {
        super(preferences, key);

        this.objectMapper = objectMapper;
        this.keyClazz = keyClazz;
        this.valueClazz = valueClazz;
    }

    @Override
    protected Map<K, V> doGet() {
        Map<K, V> mapObject = null;

        String objectString = preferences.getString(key, null);
        if (!StringUtil.isNullOrEmpty(objectString)) {
            try {
                // The outer layer is always read as String to String, whatever K and V are.
                MapType stringMapType = objectMapper.getTypeFactory().constructMapType(Map.class, String.class, String.class);
                Map<String, String> serializedMap = objectMapper.readValue(objectString, stringMapType);
                mapObject = new HashMap<K, V>();
                for (String kStr : serializedMap.keySet()) {
                    // Example with Integer keys and Boolean values: an entry 1 to true was stored
                    // as "1" to "true" and is decoded back to 1 to true.
                    mapObject.put(objectMapper.readValue(kStr, keyClazz), objectMapper.readValue(serializedMap.get(kStr), valueClazz));
                }
            } catch (Throwable t) {
                Timber.e(t, "Error getting object from preferences");
                // A single undecodable key or value discards every entry, so callers get null
                // rather than a partial map.
                mapObject = null;
            }
        }

        return mapObject;
    }

    @Override
    public void set(Map<K, V> value) {
        try {
            // Example with String keys: key "a" is stored as the text "\"a\"" with its quotes, so
            // the stored outer JSON is {"\"a\"":"true"}.
            Map<String, String> serializedValue = new HashMap<>();
            for (K k : value.keySet()) {
                serializedValue.put(objectMapper.writeValueAsString(k), objectMapper.writeValueAsString(value.get(k)));
            }
            String objectString = objectMapper.writeValueAsString(serializedValue);
            apply(preferences.edit().putString(key, objectString));
        } catch (Throwable t) {
            // A null map throws at keySet and is caught here, so the stored value is left as it
            // was.
            Timber.e(t, "Unable to write setting");
        }
    }
}
