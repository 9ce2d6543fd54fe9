/*
 * Passes PayPal account saves and cashout requests straight to PremiseService with the caller's
 * auth token. Each method returns the service's response unchanged and runs on the caller's
 * thread, adding no caching or state of its own.
 */
package com.cyterel.app.data;

import com.cyterel.model.AuthCookie;
import com.cyterel.model.PaypalAccountRequest;
import com.cyterel.model.PaypalAccountResponse;
import com.cyterel.model.PaypalCashoutRequest;
import com.cyterel.model.PaypalCashoutResponse;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class PaypalDataManager {

    private static final String TAG = PaypalDataManager.class.getSimpleName();

    /**
     * The only dependency; both public methods delegate to it.
     */
    private final PremiseService premiseService;

    @Inject
    public PaypalDataManager(PremiseService premiseService) {
        this.premiseService = premiseService;
    }
    /**
     * Uploads user's paypal account data to the server
     * @return response data
     */
    public PaypalAccountResponse saveUserAccountDetails(PaypalAccountRequest paypalAccountRequest, AuthCookie authToken) {
        return premiseService.savePaypalUserData(paypalAccountRequest, authToken);
    }

    /**
     * Cashout user's cash using Paypal
     * @return response data
     */
    public PaypalCashoutResponse cashoutWithPaypal(PaypalCashoutRequest paypalCashoutRequest, AuthCookie authToken) {
        return premiseService.cashoutPaypal(paypalCashoutRequest, authToken);
    }
}
