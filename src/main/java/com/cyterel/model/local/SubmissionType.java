/*
 * Kinds of submission, with ALL as an extra value beside the three specific ones.
 */
package com.cyterel.model.local;

public enum SubmissionType {
    PHOTO,
    PRICESPOT,
    PLACE,
    ALL;
}
