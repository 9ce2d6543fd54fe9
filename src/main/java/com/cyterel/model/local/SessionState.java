/*
 * The two login states a session can be in.
 */
package com.cyterel.model.local;

public enum SessionState {
    LOGGED_IN,
    LOGGED_OUT
}
