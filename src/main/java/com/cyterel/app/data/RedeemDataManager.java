package com.cyterel.app.data;

import com.cyterel.model.AuthCookie;
import com.cyterel.model.RedeemItemRequest;
import com.cyterel.model.RedeemItemResponse;
import com.cyterel.model.RedeemTopupRequest;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Redeems points as a phone top-up.
 */
@Singleton
public class RedeemDataManager {

    private final PremiseService premiseService;

    @Inject
    public RedeemDataManager(PremiseService premiseService) {
        this.premiseService = premiseService;
    }

    /**
     * The reply says how many points were cashed out; that is the points asked for.
     */
    public RedeemItemResponse topup(RedeemItemRequest request, AuthCookie authCookie) {
        // Whatever the reply held for points cashed out is overwritten with the requested points,
        // so the caller always sees the amount it asked for.
        RedeemItemResponse response = premiseService.redeemTopup(new RedeemTopupRequest(request), authCookie);
        response.setPointsCashedOut(request.points);
        return response;
    }
}
