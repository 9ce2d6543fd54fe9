/*
 * Abstract JSON- and Parcel-facing type for a search's context, currently one optional recommended
 * filter; Jackson builds it through create, which returns an AutoParcel_SearchContext.
 */
package com.cyterel.model.local.search;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.guava_lite.Optional;

@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class SearchContext implements Parcelable {

    /**
     * Shared instance whose filter is set to true.
     */
    public static final SearchContext FILTER_RECOMMENDED = SearchContext.create(Optional.of(true));

    @JsonCreator
    public static SearchContext create(@JsonProperty("recommended_filter")Optional<Boolean> recommendedFilter) {
        return new AutoParcel_SearchContext(recommendedFilter);
    }

    @JsonProperty("recommended_filter")
    public abstract Optional<Boolean> recommmendedFilter();
}
