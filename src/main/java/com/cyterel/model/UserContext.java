/*
 * Immutable, parcelable set of four optional keys (category, place, polygon and search context),
 * read from and written to JSON with unknown keys ignored. Two factories build it: one takes all
 * four values as they appear in JSON, and the other takes only an optional Place and keeps its
 * uuid.
 */
package com.cyterel.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.local.search.SearchContext;

import auto.parcel.AutoParcel;

@AutoParcel
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class UserContext extends Searchable implements Parcelable {

    /**
     * Shared instance with all four keys absent.
     */
    public static UserContext UNRESTRICTED = create(Optional.absent(), Optional.absent(), Optional.absent(),
        Optional.absent());

    @JsonCreator
    public static UserContext create(
        @JsonProperty("category_uid") Optional<CategoryUid> categoryUid,
        @JsonProperty("place_uuid") Optional<PlaceUuid> placeUuid,
        @JsonProperty("polygon_uuid") Optional<PolygonUuid> polygonUuid,
        @JsonProperty("search_context") Optional<SearchContext> searchContext) {
        return new AutoParcel_UserContext(categoryUid, placeUuid, polygonUuid, searchContext);
    }

    /**
     * Keeps only the place's uuid; category, polygon and search context are absent. An absent
     * place gives the same values as UNRESTRICTED.
     */
    public static UserContext create(Optional<Place> placeOptional) {
        Optional<PlaceUuid> placeUuidOptional = Optional.absent();
        if (placeOptional.isPresent()) {
            placeUuidOptional = Optional.of(placeOptional.get().uuid());
        }
        return new AutoParcel_UserContext(
                Optional.absent(),
                placeUuidOptional,
                Optional.absent(),
                Optional.absent());
    }

    @JsonProperty("category_uid")
    public abstract Optional<CategoryUid> categoryUid();

    @JsonProperty("place_uuid")
    public abstract Optional<PlaceUuid> placeUuid();

    @JsonProperty("polygon_uuid")
    public abstract Optional<PolygonUuid> polygonUuid();

    @JsonProperty("search_context")
    public abstract Optional<SearchContext> searchContext();
}
