/*
 * Fetches FAQ categories through PremiseService and picks a cache-control string from the current
 * network state; the graph builds it once with its two collaborators.
 */
package com.cyterel.app.data;

import com.cyterel.app.data.util.ConnectivityChecker;
import com.cyterel.model.AuthCookie;
import com.cyterel.model.FaqCategoryResponse;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class FaqDataManager {

    private final ConnectivityChecker connectivityChecker;
    private final PremiseService premiseService;

    @Inject
    public FaqDataManager(ConnectivityChecker connectivityChecker,
                          PremiseService premiseService) {

        this.connectivityChecker = connectivityChecker;
        this.premiseService = premiseService;
    }

    public FaqCategoryResponse fetchFaqCategories(AuthCookie authToken) {
        // isConnected is read once per call: connected yields max-age=0, and offline yields a
        // string with only-if-cached and max-stale=172800, which is 48 hours in seconds.
        String cacheControl = connectivityChecker.isConnected() ? "public, max-age=0" :
                "Cache-Control: public, only-if-cached, max-stale=172800";
        return premiseService.fetchFaqCategories(cacheControl, authToken);
    }
}
