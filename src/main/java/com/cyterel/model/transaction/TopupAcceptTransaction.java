/*
 * Top-up transaction subtype that Jackson selects for the JSON type "topup_success".
 */
package com.cyterel.model.transaction;

public class TopupAcceptTransaction extends TopupTransaction{

}
