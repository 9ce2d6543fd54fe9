/*
 * Top-up transaction subtype that Jackson selects for the JSON type "topup_in-progress".
 */
package com.cyterel.model.transaction;

public class TopupInProgressTransaction extends TopupTransaction{

}
