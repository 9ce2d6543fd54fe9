/*
 * Two update modes: fast updates, or no updates at all.
 */
package com.cyterel.location;

public enum LocationSpeed {
    FAST, NONE
}
