/*
 * Observation transaction subtype that Jackson selects for the JSON type "observation_reject".
 */
package com.cyterel.model.transaction;

public class ObservationRejectTransaction extends ObservationTransaction
{

}
