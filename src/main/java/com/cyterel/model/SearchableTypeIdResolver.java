package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.DatabindContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.jsontype.impl.TypeIdResolverBase;

import java.io.IOException;

/**
 * Names each persisted {@link Searchable} by its model type (Place, Polygon, Item, Category,
 * UserContext), whichever generated class holds it, and reads that name back as the model type,
 * whose creator builds the value.
 */
public class SearchableTypeIdResolver extends TypeIdResolverBase {

    private static final String GENERATED_PREFIX = "AutoParcel_";

    @Override
    public String idFromValue(Object value) {
        return idFromValueAndType(value, value.getClass());
    }

    @Override
    public String idFromValueAndType(Object value, Class<?> suggestedType) {
        // Strips the generated-class prefix so the id names the model type. AutoParcel_Place is
        // written as Place.
        String name = suggestedType.getSimpleName();
        return name.startsWith(GENERATED_PREFIX) ? name.substring(GENERATED_PREFIX.length()) : name;
    }

    @Override
    public JavaType typeFromId(DatabindContext context, String id) throws IOException {
        // Takes ids with or without the prefix. Both resolve to the class of that name in
        // Searchable's package, so Place becomes com.cyterel.model.Place.
        String name = id.startsWith(GENERATED_PREFIX) ? id.substring(GENERATED_PREFIX.length()) : id;
        try {
            Class<?> type = Class.forName(Searchable.class.getPackage().getName() + "." + name);
            // A class in that package that isn't a Searchable is refused.
            if (!Searchable.class.isAssignableFrom(type)) {
                throw new IOException("Not a searchable type: " + id);
            }
            return context.constructType(type);
        } catch (ClassNotFoundException e) {
            // An unknown name surfaces as an IOException, so the whole read fails.
            throw new IOException("Unknown searchable type: " + id, e);
        }
    }

    @Override
    public JsonTypeInfo.Id getMechanism() {
        return JsonTypeInfo.Id.CUSTOM;
    }
}
