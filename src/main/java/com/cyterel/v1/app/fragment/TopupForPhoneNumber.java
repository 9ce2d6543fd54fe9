/*
 * Pairs a top-up response with its phone number in two final public fields that the constructor
 * sets once.
 */
package com.cyterel.v1.app.fragment;

import com.cyterel.app.data.redeem.TopUpResponse;
import com.cyterel.model.PhoneNumber;

public class TopupForPhoneNumber {
    public final TopUpResponse response;
    public final PhoneNumber phoneNumber;

    public TopupForPhoneNumber(final TopUpResponse response, final PhoneNumber phoneNumber) {
        this.response = response;
        this.phoneNumber = phoneNumber;
    }
}
