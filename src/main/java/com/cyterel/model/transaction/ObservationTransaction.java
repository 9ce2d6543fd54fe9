/*
 * Abstract grouping of the three observation subtypes under PointsTransaction; it adds no fields.
 */
package com.cyterel.model.transaction;

public abstract class ObservationTransaction extends PointsTransaction
{

}
