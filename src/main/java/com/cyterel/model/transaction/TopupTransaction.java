/*
 * Abstract grouping of the three top-up subtypes; it adds no fields or behavior.
 */
package com.cyterel.model.transaction;

public abstract class TopupTransaction extends PointsTransaction{

}
