/*
 * Forwards a cashout unchanged to the server's per-provider call and returns its reply. The
 * caller's thread blocks for the whole request, and any failure from the HTTP layer propagates to
 * the caller.
 */
package com.cyterel.app.data;

import com.cyterel.model.AuthCookie;
import com.cyterel.model.PaymentProviderName;
import com.cyterel.model.ProviderCashoutRequest;
import com.cyterel.model.ProviderCashoutResponse;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Cashes points out through one of the payment providers that the server config lists.
 */
@Singleton
public class ProviderDataManager {

    private final PremiseService premiseService;

    @Inject
    public ProviderDataManager(PremiseService premiseService) {
        this.premiseService = premiseService;
    }

    public ProviderCashoutResponse cashout(PaymentProviderName provider, ProviderCashoutRequest request, AuthCookie authCookie) {
        return premiseService.cashoutProvider(provider, request, authCookie);
    }
}
