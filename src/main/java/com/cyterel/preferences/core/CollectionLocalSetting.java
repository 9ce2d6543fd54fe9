/*
 * Persists a collection of values as one SharedPreferences string using two layers of JSON. Each
 * element is first serialized on its own with the supplied ObjectMapper, and the list of those
 * strings is then serialized again. Reading reverses both steps into an ArrayList, so element
 * order is kept. Any failure while reading returns null, and any failure while writing is logged.
 */
package com.cyterel.preferences.core;

import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.cyterel.model.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import timber.log.Timber;

public class CollectionLocalSetting<V> extends AbstractLocalSetting<Collection<V>> {

    /**
     * Used for both layers of encoding and decoding; must be able to map valueClazz both ways.
     */
    private final ObjectMapper objectMapper;
    private final Class<V> valueClazz;

    public CollectionLocalSetting(SharedPreferences preferences, String key, ObjectMapper objectMapper, Class<V> valueClazz) {
        super(preferences, key);

        this.objectMapper = objectMapper;
        this.valueClazz = valueClazz;
    }

    @Override
    protected Collection<V> doGet() {
        Collection<V> collectionObject = null;

        // A missing key and a stored empty string are treated the same and both yield null.
        String objectString = preferences.getString(key, null);
        if (!StringUtil.isNullOrEmpty(objectString)) {
            try {
                // The outer layer is always decoded as a list of strings, whatever V is; each
                // string is one encoded element.
                CollectionType stringCollectionType = objectMapper.getTypeFactory().constructCollectionType(List.class, String.class);
                Collection<String> serializedList = objectMapper.readValue(objectString, stringCollectionType);
                // Built only after the outer parse succeeds, so a malformed outer string never
                // produces an empty collection.
                collectionObject = new ArrayList<>();
                for (String serializedItem : serializedList) {
                    collectionObject.add(objectMapper.readValue(serializedItem, valueClazz));
                }
            } catch (Throwable t) {
                Timber.e(t, "Error getting object from preferences");
                // Drops any elements already decoded, so one bad element makes the whole value
                // null rather than a partial list.
                collectionObject = null;
            }
        }

        return collectionObject;
    }

    @Override
    public void set(Collection<V> value) {
        try {
            // Example with String values "a" and "b": the elements become "\"a\"" and "\"b\"",
            // then the stored string is ["\"a\"","\"b\""].
            Collection<String> serializedValue = new ArrayList<>();
            for (V v : value) {
                serializedValue.add(objectMapper.writeValueAsString(v));
            }
            String objectString = objectMapper.writeValueAsString(serializedValue);
            apply(preferences.edit().putString(key, objectString));
        } catch (Throwable t) {
            // A null collection throws in the loop and lands here, so nothing is written and the
            // old value stays.
            Timber.e(t, "Unable to write setting");
        }
    }
}
