/*
 * Persisted JSON wrapper around a polymorphic Searchable, with optional entity uid, display and
 * presentation strings. Jackson builds it from the "searchable" key alone. The second constructor
 * carries those strings and a database id.
 */
package com.cyterel.model.local;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonTypeIdResolver;
import com.cyterel.model.Searchable;
import com.cyterel.model.SearchableTypeIdResolver;
import com.cyterel.model.util.LocallyPersistedObject;

public class SearchableWrapper extends LocallyPersistedObject {
    /**
     * The concrete Searchable subtype is named by a "_type" property inside the searchable object,
     * and SearchableTypeIdResolver maps that name to a class.
     */
    @JsonProperty("searchable")
    @JsonTypeInfo(
            use = JsonTypeInfo.Id.CUSTOM,
            include = JsonTypeInfo.As.PROPERTY,
            property = "_type"
    )
    @JsonTypeIdResolver(SearchableTypeIdResolver.class)
    public final Searchable searchable;

    @JsonProperty("entity_uid") public final String entityUid;
    @JsonProperty("display_as") public String displayAs;
    @JsonProperty("presentation") public String presentation;

    @JsonCreator
    public SearchableWrapper(@JsonProperty("searchable") Searchable searchable) {
        // Only the searchable comes from the creator arguments; the other three fields start out
        // null.
        this.searchable = searchable;
        entityUid = null;
        displayAs = null;
        presentation = null;
    }

    @JsonIgnore
    public SearchableWrapper (Searchable searchable, String entityUid, String displayAs, String presentation, long dbId){
        this.searchable = searchable;
        this.entityUid = entityUid;
        this.displayAs = displayAs;
        this.presentation = presentation;
        // Records the database row id through the inherited setId.
        this.setId(dbId);
    }

    @JsonIgnore
    public String getSearchableType() {
        // Returns the runtime subclass name, such as that of a Place, and not "Searchable".
        return searchable.getClass().getSimpleName();
    }
}
