/*
 * Keeps a synchronized cache from filter-argument lists to results. Keys match by element-wise
 * List equality, so any list with the same strings in the same order finds the entry.
 */
package com.cyterel.app.data.util;

import com.cyterel.guava_lite.Optional;
import com.cyterel.model.local.SearchableWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Caches the searchables found for each presentation (obs type) filter, until the stored tasks
 * are cleared.
 */
@Singleton
public class SearchableUtil {

    private final Map<List<String>, List<SearchableWrapper>> obsTypeQueryCache = new HashMap<>();

    @Inject
    public SearchableUtil() {
    }

    public synchronized Optional<List<SearchableWrapper>> getCachedResult(List<String> filterArgs) {
        // Returns absent on a miss.
        return Optional.fromNullable(obsTypeQueryCache.get(filterArgs));
    }

    public synchronized void cacheResult(List<String> filterArgs, List<SearchableWrapper> result) {
        // Copies the key so that the caller later changing its list cannot alter the stored key's
        // hash and make the entry unreachable.
        obsTypeQueryCache.put(new ArrayList<>(filterArgs), result);
    }

    public synchronized void clearSearchableObsTypeQueryCache() {
        obsTypeQueryCache.clear();
    }
}
