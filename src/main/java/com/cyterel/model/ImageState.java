/*
 * Outcomes for an image, ranging from present to absent, and including unparsable, invalid and
 * empty files.
 */
package com.cyterel.model;

public enum ImageState {
    PRESENT,
    NOT_REQUIRED,
    UNPARSABLE,
    INVALID_FILE,
    EMPTY_FILE,
    ABSENT;
}
