/*
 * Observation transaction subtype that Jackson selects for the JSON type "observation_accept".
 */
package com.cyterel.model.transaction;

public class ObservationAcceptTransaction extends ObservationTransaction
{

}
