/*
 * Top-up transaction subtype that Jackson selects for the JSON type "topup_failure".
 */
package com.cyterel.model.transaction;

public class TopupRejectTransaction extends TopupTransaction{

}
