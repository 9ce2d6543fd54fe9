/*
 * Observation transaction subtype that Jackson selects for the JSON type "observation_pending".
 */
package com.cyterel.model.transaction;

public class ObservationInProgressTransaction extends ObservationTransaction
{

}
