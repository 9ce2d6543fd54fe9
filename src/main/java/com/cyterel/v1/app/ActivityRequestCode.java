package com.cyterel.v1.app;

/**
 * Request codes of the activities started for a result; the ordinal is the code.
 */
public enum ActivityRequestCode {
    /**
     * The ordinal is the code, so inserting or reordering constants changes the codes.
     */
    PAYPAL_ACCOUNT_EDIT_ACTIVITY,
    PHONE_NUMBER_EDIT_ACTIVITY,
    PROVIDER_ACCOUNT_EDIT_ACTIVITY
}
