/*
 * Two-valued connection state: connected or disconnected.
 */
package com.cyterel.model;

public enum ConnectionStatus {
    CONNECTED,
    DISCONNECTED
}
